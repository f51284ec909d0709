/*
 * Two-way binding for an invitation item, where an InvitationItemViewModel drives an email field
 * (codeInput inside codeLayout) and two images. Five LiveData values are observed in slots 0 to 4:
 * email read-only state, hint, forward visibility, remove visibility and email error. When they
 * emit they set bits 1 to 16 of dirtyFlags; bit 32 marks a new view model and bit 64 a full
 * invalidation. executeBindings re-reads only the sources whose mask matches the taken bits and
 * passes the LiveData objects to binding adapters. Text typed into codeInput flows back to the
 * view model's setEmail through emailListener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class InvitationItemBinding extends ItemInvitationsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Inverse side of the email binding: on each text change it reads codeInput as a String and
     * hands it to setEmail, and with no view model set the text is dropped. It is attached to
     * codeInput only in a pass where bit 64 is set.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            java.lang.String email = TextViewBindingAdapter.getTextString(codeInput);
            velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setEmail(email);
            }
        }
    };
    // runtime
    private long dirtyFlags = -1;

    public InvitationItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots, as the casts in the private constructor read them: 0 root, 1 codeLayout, 2
        // codeInput, 3 iconImage and 4 coverImage.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }

    private InvitationItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 here is the observed-field count, one per LiveData handled in onFieldChange.
        super(bindingComponent, view, 5,
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[1]);
        this.coverImage.setTag(null);
        this.iconImage.setTag(null);
        this.codeInput.setTag(null);
        this.codeLayout.setTag(null);
        // The root is not passed to the base constructor, so this class keeps its own reference
        // and clears its tag here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeEmailReadOnly(LiveData<Boolean> EmailReadOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromptEmail(LiveData<Integer> PromptEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityForward(LiveData<Integer> VisibilityForward, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityRemove(LiveData<Integer> VisibilityRemove, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Error changes get bit 16, which is only in mask 0x70, so an error emission touches the error
     * display of codeInput and codeLayout and nothing else.
     */
    private boolean onChangeEmailError(LiveData<Integer> EmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; slots 0
        // to 4 must stay aligned with bits 1, 2, 4, 8 and 16.
        switch (localFieldId) {
            case 0:
                return onChangeEmailReadOnly((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangePromptEmail((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeVisibilityForward((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeVisibilityRemove((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeEmailError((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(InvitationItemViewModel InvitationItemViewModel) {
        this.mViewModel = InvitationItemViewModel;
        synchronized (this) {
            // Bit 32 is in every per-source mask, so a new view model rereads all six sources,
            // including the plain email string.
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelEmail = null;
        java.lang.Integer viewModelEmailErrorGetValue = null;
        LiveData<java.lang.Integer> viewModelEmailError = null;
        java.lang.Integer viewModelVisibilityForwardGetValue = null;
        java.lang.Boolean viewModelEmailReadOnlyGetValue = null;
        java.lang.Integer viewModelPromptEmailGetValue = null;
        java.lang.Integer viewModelVisibilityRemoveGetValue = null;
        LiveData<java.lang.Boolean> viewModelEmailReadOnly = null;
        LiveData<java.lang.Integer> viewModelPromptEmail = null;
        LiveData<java.lang.Integer> viewModelVisibilityForward = null;
        LiveData<java.lang.Integer> viewModelVisibilityRemove = null;
        InvitationItemViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits, so the reading block runs whenever any flag is set.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailReadOnly
                            viewModelEmailReadOnly = viewModel.getEmailReadOnly();
                        }
                        // Points slot 0's observer at the current LiveData, or drops it when there
                        // is no view model, so a replaced model's emissions stop dirtying this
                        // binding; slots 1 to 4 below follow the same pattern.
                        updateLiveDataRegistration(0, viewModelEmailReadOnly);


                    if (viewModelEmailReadOnly != null) {
                        // read viewModel.emailReadOnly.getValue()
                        viewModelEmailReadOnlyGetValue = viewModelEmailReadOnly.getValue();
                    }
                }
                // email comes from a plain getter, not LiveData, so its mask is just 32 and 64.
                // The text is pushed into codeInput only when the view model is replaced or
                // everything is invalidated, and typing does not cause it to be re-read here.
                if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.promptEmail
                            viewModelPromptEmail = viewModel.getPromptEmail();
                        }
                        updateLiveDataRegistration(1, viewModelPromptEmail);


                    if (viewModelPromptEmail != null) {
                        // read viewModel.promptEmail.getValue()
                        viewModelPromptEmailGetValue = viewModelPromptEmail.getValue();
                    }
                }
                // For example, if visibilityForward emits, flags are 4. 4 & 0x64 is nonzero, so
                // the source is re-registered and coverImage's visibility rebound, while 4 & 0x68
                // and 4 & 0x70 are zero, so iconImage and the error views keep their state.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilityForward
                            viewModelVisibilityForward = viewModel.getVisibilityForward();
                        }
                        updateLiveDataRegistration(2, viewModelVisibilityForward);


                    if (viewModelVisibilityForward != null) {
                        // read viewModel.visibilityForward.getValue()
                        viewModelVisibilityForwardGetValue = viewModelVisibilityForward.getValue();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibilityRemove
                            viewModelVisibilityRemove = viewModel.getVisibilityRemove();
                        }
                        updateLiveDataRegistration(3, viewModelVisibilityRemove);


                    if (viewModelVisibilityRemove != null) {
                        // read viewModel.visibilityRemove.getValue()
                        viewModelVisibilityRemoveGetValue = viewModelVisibilityRemove.getValue();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailError
                            viewModelEmailError = viewModel.getEmailError();
                        }
                        updateLiveDataRegistration(4, viewModelEmailError);


                    if (viewModelEmailError != null) {
                        // read viewModel.emailError.getValue()
                        viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // coverImage's visibility follows visibilityForward and iconImage's follows
            // visibilityRemove, and each adapter gets the LiveData object, not its value.
            app.records.binding.ViewBindingsKt.bindVisibility(this.coverImage, viewModelVisibilityForward);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            app.records.binding.ViewBindingsKt.bindVisibility(this.iconImage, viewModelVisibilityRemove);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            app.records.binding.ViewBindingsKt.bindReadOnly(this.codeInput, viewModelEmailReadOnly);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // One error source feeds two adapters, one on the edit text and one on its surrounding
            // layout, so both refresh together.
            app.records.binding.ViewBindingsKt.bindEditTextError(this.codeInput, viewModelEmailError);
            app.records.binding.ViewBindingsKt.bindInputError(this.codeLayout, viewModelEmailError);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // 0x40 holds only the invalidateAll bit, so the watcher is installed in the first pass
            // and not replaced when the view model changes. emailListener reads mViewModel at call
            // time, so it still reaches the current model.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, emailListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            app.records.binding.ViewBindingsKt.bindHint(this.codeLayout, viewModelPromptEmail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 64 alone; every mask in executeBindings includes it, so all views
            // refresh and the text watcher is attached.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((InvitationItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
