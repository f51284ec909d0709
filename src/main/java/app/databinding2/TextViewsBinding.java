/*
 * Abstract binding base that holds six AppCompatTextView references, set once by the constructor
 * and exposed as public final fields for subclasses and callers.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatTextView textFirst;
    public final androidx.appcompat.widget.AppCompatTextView textFifth;
    public final androidx.appcompat.widget.AppCompatTextView textFourth;
    public final androidx.appcompat.widget.AppCompatTextView textSecond;
    public final androidx.appcompat.widget.AppCompatTextView textSixth;
    public final androidx.appcompat.widget.AppCompatTextView textThird;

    /**
     * Takes the six views in first-to-sixth order and stores each under its matching field.
     * localFieldCount is passed unchanged to ViewDataBinding as the number of observed fields the
     * subclass will use.
     */
    protected TextViewsBinding(Object bindingComponent, View p, int localFieldCount,
                               androidx.appcompat.widget.AppCompatTextView textFirst, androidx.appcompat.widget.AppCompatTextView textSecond, androidx.appcompat.widget.AppCompatTextView textThird,
                               androidx.appcompat.widget.AppCompatTextView textFourth, androidx.appcompat.widget.AppCompatTextView textFifth, androidx.appcompat.widget.AppCompatTextView textSixth) {
        super(bindingComponent, p, localFieldCount);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }
}
