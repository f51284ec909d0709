/*
 * Holds typed references to every named view of the edit-user-list form, plus a @Bindable
 * view-model field. A concrete subclass passes all views through the protected constructor and
 * implements setViewModel. The views cover form inputs, privacy switch, cover image, toolbar,
 * save/cancel and a loading overlay. getViewModel returns whatever was last stored in the field.
 * The inflate methods take no parent and return a detached root view. The caller must put
 * getRoot() on screen itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

public abstract class EditUserListBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView saveButton;
    @NonNull
    public final ButtonView cancelButton;
    /**
     * formContainer and loadingContainer are separate containers, so form and loading states can
     * be shown or hidden independently.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout formContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loadingContainer;
    /**
     * Each TextInputEditText sits inside the matching TextInputLayout below (nameLayout,
     * descriptionLayout), which is where hints and errors are shown.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText descriptionInput;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final ThumbnailImageView coverImage;
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat privacySwitch;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout descriptionLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Protected so the subclass's setViewModel can store into it; null until that setter runs.
     */
    @Bindable
    protected EditUserListViewModel viewModel;

    /**
     * Arguments are positional and assigned to fields of the same name, so a subclass must pass
     * views in exactly this order or the fields will point at the wrong widgets.
     */
    protected EditUserListBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonView saveButton,
            ButtonView cancelButton, androidx.constraintlayout.widget.ConstraintLayout formContainer, androidx.constraintlayout.widget.ConstraintLayout loadingContainer,
            com.google.android.material.textfield.TextInputEditText nameInput,
            com.google.android.material.textfield.TextInputEditText descriptionInput,
            AppCompatImageButton backButton,
            ThumbnailImageView coverImage,
            NotTouchableLoadingView loadingView,
            com.google.android.material.appbar.AppBarLayout appBar,
            androidx.core.widget.NestedScrollView scrollView,
            androidx.appcompat.widget.SwitchCompat privacySwitch,
            com.google.android.material.textfield.TextInputLayout descriptionLayout,
            com.google.android.material.textfield.TextInputLayout nameLayout,
            androidx.appcompat.widget.Toolbar toolbar,
            AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.formContainer = formContainer;
        this.loadingContainer = loadingContainer;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.loadingView = loadingView;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.privacySwitch = privacySwitch;
        this.descriptionLayout = descriptionLayout;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Implementations are expected to store the value in viewModel so getViewModel can return it.
     */
    public abstract void setViewModel(@Nullable EditUserListViewModel viewModel);

    /**
     * Returns the stored field directly; null before setViewModel has been called.
     */
    public EditUserListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Delegates with the default binding component; the result is not attached to any parent.
     */
    public static EditUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root with attachToRoot false means the layout's root layout parameters
        // are not resolved against a parent here.
        return ViewDataBinding.<EditUserListBinding>inflateInternal(inflater, R.layout.activity_edit_user_list,
                null, false, component);
    }
}
