/*
 * Holds three edit texts, each paired with its input layout; a subclass constructor sets them
 * once, and there is no inflate method or view model. The first and third layouts are
 * TextInputLayoutError while the second is a plain material TextInputLayout. Code that uses
 * members only found on TextInputLayoutError therefore works on the first and third fields only.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import velvitro.reader.utils.widgets.TextInputLayoutError;

public abstract class FormFieldsBinding extends ViewDataBinding {
    public final AppCompatEditText firstEditText;
    public final AppCompatEditText secondEditText;
    public final AppCompatEditText thirdEditText;
    public final TextInputLayoutError firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextInputLayoutError thirdInputLayout;

    /**
     * Three AppCompatEditText parameters come in a row, followed by the layouts, so a mix-up in
     * the order still compiles.
     */
    protected FormFieldsBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatEditText firstEditText, AppCompatEditText secondEditText, AppCompatEditText thirdEditText,
            TextInputLayoutError firstInputLayout, TextInputLayout secondInputLayout,
            TextInputLayoutError thirdInputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
    }
}
