/*
 * Connects the list edit layout to an EditUserListViewModel. Four LiveData fields (change-cover
 * visibility, public flag, cover visibility and cover URL) and two plain strings (list name and
 * description) feed the views, and three buttons send clicks back to the model. Observer callbacks
 * and setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits, re-reads only the sources whose masks match and pushes the values into the views.
 * Every bit update happens under the instance lock, and the views show model data only after a
 * pass that runs once a model is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import app.listeners.ItemClickListener;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

/**
 * Binds the list edit screen. It implements ClickCallback so that one set of listeners, told apart
 * by source id, sends the save, cancel and cover clicks to the model.
 */
public class EditUserListBindingLargeImpl extends EditUserListBinding
        implements ItemClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots in the bindings array, for views that have an id but no
     * binding expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    private final View.OnClickListener saveListener;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener selectCoverListener;
    /**
     * All bits start set, so the first pass binds every view.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 8 to 15 are filled by id lookup. Slots 0 to 7 come from tagged views and are cast
        // in the private constructor below.
        sViewsWithIds.put(R.id.main_appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.nsvMain, 10);
        sViewsWithIds.put(R.id.clData, 11);
        sViewsWithIds.put(R.id.tilListName, 12);
        sViewsWithIds.put(R.id.tilDescription, 13);
        sViewsWithIds.put(R.id.tvPromptSwitchPublicList, 14);
        sViewsWithIds.put(R.id.loadingView, 15);
    }

    public EditUserListBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, one slot for each view index from 0 to 15. The
        // mapped array goes straight to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root ConstraintLayout, and slots 1 to 7 are the views with expressions, passed
     * in the superclass's field order.
     */
    private EditUserListBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // 4 observed fields use local ids 0 to 3. Indexes 8 to 15 are views with ids that carry no
        // expressions.
        super(bindingComponent, root, 4, (ButtonView) b[7], (ButtonView) b[6], (ConstraintLayout) b[11], (ConstraintLayout) b[0], (TextInputEditText) b[4], (TextInputEditText) b[3], (AppCompatImageButton) b[2], (ThumbnailImageView) b[1], (NotTouchableLoadingView) b[15], (AppBarLayout) b[8], (NestedScrollView) b[10], (SwitchCompat) b[5], (TextInputLayout) b[13], (TextInputLayout) b[12], (Toolbar) b[9], (AppCompatTextView) b[14]);
        // Clears the binding tags that mapBindings read to find these views. setRootTag then links
        // this binding to the root view.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.loadingContainer.setTag(null);
        this.descriptionInput.setTag(null);
        this.nameInput.setTag(null);
        this.backButton.setTag(null);
        this.coverImage.setTag(null);
        this.privacySwitch.setTag(null);
        setRootTag(root);
        // Source ids 1 to 3 must match the cases in onClick.
        this.saveListener = new ItemClickListener(this, 2);
        this.cancelListener = new ItemClickListener(this, 3);
        this.selectCoverListener = new ItemClickListener(this, 1);
        // Replaces the initial -1 with 32 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which the observer callbacks, setViewModel and the rebind
        // pass all write.
        synchronized (this) {
            // Any set bit means a pass is still owed. This includes the full-rebind bit left from
            // construction until the first pass clears it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 5, the full-rebind bit, and it is part of every field mask (48 = 32 + 16).
            // It is also the only bit that installs the click listeners below.
            this.mDirtyFlags = 32L;
        }
        // requestRebind runs outside the lock and schedules executeBindings rather than binding
        // here.
        requestRebind();
    }

    /**
     * Public state is bit 1 even though it is registered at local id 1. Change-cover visibility
     * uses bit 0.
     */
    private boolean onChangeMutableListPublic(LiveData<Boolean> remoteArg0EditUserListViewModelListPublic, int fieldId) {
        // Only fieldId 0, a new value of the whole LiveData, marks the binding dirty. Returning
        // false tells the caller that nothing was invalidated.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeChangeCoverVisibility(LiveData<Integer> remoteArg0EditUserListViewModelChangeCoverVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 0, which mask 49 tests to rebind the image button's visibility.
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeCoverVisibility(LiveData<Integer> remoteArg0EditUserListViewModelCoverVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 2, which mask 52 tests to rebind the cover image's visibility.
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeCoverUrl(LiveData<String> remoteArg0EditUserListViewModelCoverUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 3, which mask 56 tests to reload the cover image.
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings.
        // Indexes 0 to 3 go to the four handlers, and any other index is ignored.
        if (localFieldId == 0) {
            return onChangeChangeCoverVisibility((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeMutableListPublic((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeCoverVisibility((LiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeCoverUrl((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(EditUserListViewModel model) {
        // The field is written before the lock is taken. Only the dirty bit is set under the lock.
        this.viewModel = model;
        synchronized (this) {
            // Bit 4 (16) is in every mask, so changing the model redraws all views but does not
            // reinstall the listeners.
            this.mDirtyFlags |= 16L;
        }
        // 5 is the same variable id that setVariable accepts for the model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<Integer> remoteArg0EditUserListViewModelChangeCoverVisibility;
        LiveData<Boolean> remoteArg0EditUserListViewModelListPublic;
        LiveData<String> remoteArg0EditUserListViewModelCoverUrl;
        LiveData<Integer> remoteArg0EditUserListViewModelCoverVisibility;
        String remoteArg0EditUserListViewModelListName;
        String remoteArg0EditUserListViewModelListDescription;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets a fresh bit and causes another pass, so it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once into a local so the whole pass works with the same model even if
        // setViewModel runs meanwhile.
        EditUserListViewModel viewModel = this.viewModel;
        // 63 covers bits 0 to 5, every bit this binding uses.
        if ((63 & dirtyFlags) == 0) {
            // When no relevant bit is set, every value stays null and none of the view blocks
            // below run.
            remoteArg0EditUserListViewModelListName = null;
            remoteArg0EditUserListViewModelChangeCoverVisibility = null;
            remoteArg0EditUserListViewModelListPublic = null;
            remoteArg0EditUserListViewModelCoverVisibility = null;
            remoteArg0EditUserListViewModelListDescription = null;
            remoteArg0EditUserListViewModelCoverUrl = null;
        } else {
            // Example: a cover URL change sets only bit 3, so dirtyFlags is 8. 8 & 49, 8 & 50 and
            // 8 & 52 are all 0, while 8 & 56 is 8. So only the URL LiveData is re-read, and only
            // the image load below runs again.
            if ((dirtyFlags & 49) == 0) {
                remoteArg0EditUserListViewModelChangeCoverVisibility = null;
            } else {
                if (viewModel != null) {
                    remoteArg0EditUserListViewModelChangeCoverVisibility = viewModel.getChangeCoverVisibility();
                } else {
                    remoteArg0EditUserListViewModelChangeCoverVisibility = null;
                }
                // Moves the observer at local id 0 onto the current LiveData, or drops it when the
                // value is null, so a replaced model stops notifying this binding.
                updateLiveDataRegistration(0, remoteArg0EditUserListViewModelChangeCoverVisibility);
                if (remoteArg0EditUserListViewModelChangeCoverVisibility != null) {
                    remoteArg0EditUserListViewModelChangeCoverVisibility.getValue();
                }
            }
            if ((dirtyFlags & 50) == 0) {
                remoteArg0EditUserListViewModelListPublic = null;
            } else {
                if (viewModel != null) {
                    remoteArg0EditUserListViewModelListPublic = viewModel.getMutableListPublic();
                } else {
                    remoteArg0EditUserListViewModelListPublic = null;
                }
                // Registered at local id 1, which onFieldChange routes to
                // onChangeMutableListPublic.
                updateLiveDataRegistration(1, remoteArg0EditUserListViewModelListPublic);
                if (remoteArg0EditUserListViewModelListPublic != null) {
                    remoteArg0EditUserListViewModelListPublic.getValue();
                }
            }
            if ((dirtyFlags & 52) == 0) {
                remoteArg0EditUserListViewModelCoverVisibility = null;
            } else {
                if (viewModel != null) {
                    remoteArg0EditUserListViewModelCoverVisibility = viewModel.getCoverVisibility();
                } else {
                    remoteArg0EditUserListViewModelCoverVisibility = null;
                }
                updateLiveDataRegistration(2, remoteArg0EditUserListViewModelCoverVisibility);
                if (remoteArg0EditUserListViewModelCoverVisibility != null) {
                    remoteArg0EditUserListViewModelCoverVisibility.getValue();
                }
            }
            // Name and description are plain values, not observed, so they are refreshed only when
            // the model is set or on a full invalidate (mask 48).
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                remoteArg0EditUserListViewModelListDescription = viewModel.getListDescription();
                remoteArg0EditUserListViewModelListName = viewModel.getListName();
            } else {
                remoteArg0EditUserListViewModelListDescription = null;
                remoteArg0EditUserListViewModelListName = null;
            }
            if ((dirtyFlags & 56) == 0) {
                remoteArg0EditUserListViewModelCoverUrl = null;
            } else {
                // A null model gives a null LiveData, which clears the registration at id 3 and
                // passes null to the image binding.
                remoteArg0EditUserListViewModelCoverUrl = viewModel != null ? viewModel.getCoverUrl() : null;
                updateLiveDataRegistration(3, remoteArg0EditUserListViewModelCoverUrl);
                if (remoteArg0EditUserListViewModelCoverUrl != null) {
                    remoteArg0EditUserListViewModelCoverUrl.getValue();
                }
            }
        }
        // Listeners are set only on a full invalidate, once, because they never change.
        if ((32 & dirtyFlags) != 0) {
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.saveButton.setOnClickListener(this.saveListener);
            // The image button in slot 2 gets the cover listener, so tapping it calls
            // onClickSelectCover. Its visibility follows the change-cover LiveData further down.
            this.backButton.setOnClickListener(this.selectCoverListener);
        }
        if ((dirtyFlags & 48) != 0) {
            // On a full pass with a null model, both inputs receive null text.
            TextViewBindingAdapter.setText(this.descriptionInput, remoteArg0EditUserListViewModelListDescription);
            TextViewBindingAdapter.setText(this.nameInput, remoteArg0EditUserListViewModelListName);
        }
        if ((dirtyFlags & 49) != 0) {
            ViewBindingsKt.bindVisibility(this.backButton, remoteArg0EditUserListViewModelChangeCoverVisibility);
        }
        if ((dirtyFlags & 52) != 0) {
            ViewBindingsKt.bindVisibility(this.coverImage, remoteArg0EditUserListViewModelCoverVisibility);
        }
        if ((56 & dirtyFlags) != 0) {
            // Only the URL argument is supplied. The other image options are left null.
            ViewBindingsKt.bindGlideImage(this.coverImage, null, remoteArg0EditUserListViewModelCoverUrl, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 50) != 0) {
            // The switch is set from the public flag only when that flag, the model or the
            // full-rebind bit changes. Between those passes, user toggles stay on the switch and
            // are read at save time.
            ViewBindingsKt.bindChecked(this.privacySwitch, remoteArg0EditUserListViewModelListPublic);
        }
    }


    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        EditUserListViewModel viewModel;
        int i = 0;
        // sourceId is the id each ItemClickListener was built with: 1 for cover, 2 for save and 3
        // for cancel. Any other id falls to default and does nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                // A click before setViewModel finds a null model and returns without acting.
                i = ((viewModel != null) ? 1 : 0);
                if (i != 0) {
                    viewModel.onClickSelectCover();
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                i = ((viewModel != null) ? 1 : 0);
                if (i != 0) {
                    // The list is saved only when both text fields and the switch are present
                    AppCompatEditText nameText = this.nameInput;
                    // Each nested check needs the view and its text to be non-null. If any check
                    // fails, the click returns without calling onClickSaveList.
                    if (nameText != null) {
                        nameText.getText();
                        if (this.nameInput.getText() != null) {
                            this.nameInput.getText().toString();
                            AppCompatEditText descriptionText = this.descriptionInput;
                            if (descriptionText != null) {
                                descriptionText.getText();
                                if (this.descriptionInput.getText() != null) {
                                    this.descriptionInput.getText().toString();
                                    CompoundButton publicButton = this.privacySwitch;
                                    if (publicButton != null) {
                                        publicButton.isChecked();
                                        // The fields' current text and switch state are sent, not
                                        // the model's values, so user edits are what gets saved.
                                        viewModel.onClickSaveList(this.nameInput.getText().toString(),
                                                this.descriptionInput.getText().toString(),
                                                this.privacySwitch.isChecked());
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                i = ((viewModel != null) ? 1 : 0);
                if (i != 0) {
                    viewModel.onClickCancel();
                    return;
                }
                return;
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the model, is handled, and a value of the wrong type fails the cast.
        // Returning false tells the caller that this binding has no such variable.
        if (5 == variableId) {
            setViewModel((EditUserListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
