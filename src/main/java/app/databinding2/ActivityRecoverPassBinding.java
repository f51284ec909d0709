/*
 * Holds typed references to the views of the recover-password activity layout, plus a slot for its
 * view model, and inflates that layout through the AndroidX data binding library. Both inflate
 * overloads end in inflateInternal with the fixed layout resource, no parent and no attachment. A
 * concrete subclass must supply setViewModel to store the model and trigger binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel;

public abstract class ActivityRecoverPassBinding extends ViewDataBinding {

    /**
     * Protected so the subclass that implements setViewModel can store the model here and read it
     * when it binds.
     */
    protected RecoverPassViewModel viewModel;

    public final ButtonView submitButton;
    public final ConstraintLayout formLayout;
    public final AppCompatEditText emailEditText;
    public final AppCompatImageView iconImage;
    public final NotTouchableLoadingView loadingView;
    public final TextInputLayout emailInputLayout;
    public final AppCompatTextView messageText;

    /**
     * Passes the component, the root view and the count of observed fields to ViewDataBinding,
     * then keeps each view reference in a final field for the life of the binding.
     */
    protected ActivityRecoverPassBinding(Object bindingComponent,
            View root, int localFieldCount,
            ButtonView submitButton,
            ConstraintLayout formLayout,
            AppCompatEditText emailEditText,
            AppCompatImageView iconImage,
            NotTouchableLoadingView loadingView,
            TextInputLayout emailInputLayout,
            AppCompatTextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.emailEditText = emailEditText;
        this.iconImage = iconImage;
        this.loadingView = loadingView;
        this.emailInputLayout = emailInputLayout;
        this.messageText = messageText;
    }

    public abstract void setViewModel(RecoverPassViewModel viewModel);

    public static ActivityRecoverPassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecoverPassBinding inflate(LayoutInflater inflater,
            Object component) {
        // With a null parent and attachToRoot false, the root comes back detached, so the caller
        // must attach it, for example by setting it as the activity content.
        return (ActivityRecoverPassBinding)inflateInternal(inflater, R.layout.activity_recover_pass, null,
                false, component);
    }
}
