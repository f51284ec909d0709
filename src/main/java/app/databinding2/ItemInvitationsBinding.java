/*
 * Binds an invitation item, made of two images and a code entry field, to an
 * InvitationItemViewModel. inflate forwards to inflateWithComponent with the default binding
 * component, and that method inflates the invitations item layout and casts it to this type. The
 * constructor keeps the four views as final fields, and the model is left to a subclass's
 * setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel;

public abstract class ItemInvitationsBinding extends ViewDataBinding {

    public final AppCompatImageView coverImage;
    public final AppCompatImageView iconImage;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    protected InvitationItemViewModel mViewModel;

    public static ItemInvitationsBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemInvitationsBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent false, parent only supplies layout parameters and the item is
        // returned unattached. With true, it is added to parent at once.
        ItemInvitationsBinding itemInvitationsBinding = (ItemInvitationsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_invitations, parent, attachToParent, bindingComponent);
        return itemInvitationsBinding;
    }

    protected ItemInvitationsBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , AppCompatImageView coverImage
            , AppCompatImageView iconImage
            , TextInputEditText codeInput
            , TextInputLayout codeLayout) {
        // Each view argument is stored as passed, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
    }

    public abstract void setViewModel(InvitationItemViewModel viewModel);
}
