/*
 * Declares the view fields and the view-model variable for the change-password layout, along with
 * static inflate helpers. A concrete subclass supplies the mapped views through the constructor
 * and implements setViewModel. The inflate methods create the layout without a parent and return
 * the binding typed as this class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel;

public abstract class ChangePassBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView negativeButton;
    @NonNull
    public final ButtonView positiveButton;
    /**
     * Unlike the other fields, the included toolbar binding is marked nullable, so callers must
     * check it for null before use.
     */
    @Nullable
    public final FormFieldsBinding toolbarLayout;
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    @NonNull
    public final CircleUserPhoto userPhoto;
    @Bindable
    protected ChangePassViewModel mViewModel;

    protected ChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonView negativeButton
        , ButtonView positiveButton
        , FormFieldsBinding toolbarLayout
        , NotTouchableLoadingView loadingView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView messageText
        , CircleUserPhoto userPhoto
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.toolbarLayout = toolbarLayout;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.userPhoto = userPhoto;
    }

    @NonNull
    public static ChangePassBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component when none is given.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and attachToRoot is false, so the layout's own root is returned
        // unattached and its root layout params are not resolved against a parent.
        return ViewDataBinding.<ChangePassBinding>inflateInternal(inflater, R.layout.activity_changed_pass, null, false, component);
    }

    /**
     * The subclass decides how storing the view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ChangePassViewModel ViewModel);
}
