/*
 * Binds the edit-list screen to its view model. executeBindings copies and clears the dirty flags,
 * reads the model once and refreshes each view only when its own bit, the new-model bit 16 or the
 * full-rebind bit 32 is set. Four LiveData values are re-registered on slots 0 to 3 whenever they
 * are reloaded. Their changes come back through onFieldChange and the matching onChange method,
 * which sets that field's bit. Clicks on the save, cancel and back buttons go through
 * ItemClickListener to onItemClick, which looks up the current view model at click time. Name and
 * description are read as plain values, so only a new model or a full rebind refreshes them.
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
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ItemClickListener;
import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

/**
 * Binding for the edit-list screen. Four LiveData fields are observed under slots 0 to 3 with bits
 * 1 to 8. Bit 16 marks a new view model and bit 32 a full rebind.
 */
public class EditUserListBindingImpl extends EditUserListBinding implements ItemClickListener.ClickCallback {
    
    /**
     * No included layouts, so mapBindings receives null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers only the id-only views in slots 8 to 15; slots 0 to 7 hold views with binding
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created once in the constructor and attached only during the full-rebind pass.
     */
    private final View.OnClickListener onCancelClickListener;
    private final View.OnClickListener onCoverClickListener;
    private final View.OnClickListener onSaveClickListener;

    /**
     * Every access is inside synchronized(this), because LiveData callbacks, setViewModel and the
     * bind pass all touch it.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These views carry no binding expressions. Indices 8 to 15 stay within the array size of
        // 16 passed to mapBindings.
        sViewsWithIds.put(R.id.main_appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.nsvMain, 10);
        sViewsWithIds.put(R.id.clData, 11);
        sViewsWithIds.put(R.id.tilListName, 12);
        sViewsWithIds.put(R.id.tilDescription, 13);
        sViewsWithIds.put(R.id.tvPromptSwitchPublicList, 14);
        sViewsWithIds.put(R.id.loadingView, 15);
    }

    public EditUserListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, indexed by the private constructor's casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }

    private EditUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves observable slots 0 to 3 for the four LiveData values.
        super(bindingComponent, root, 4, (ButtonView) bindings[7],
                (ButtonView) bindings[6], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[0], (TextInputEditText)
                bindings[4], (TextInputEditText) bindings[3], (AppCompatImageButton)
                bindings[2],  (ThumbnailImageView) bindings[1], (NotTouchableLoadingView)
                bindings[15], (AppBarLayout) bindings[8], (NestedScrollView) bindings[10],
                (SwitchCompat) bindings[5], (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[12], (Toolbar) bindings[9],
                (AppCompatTextView) bindings[14]);

        // All bits set until invalidateAll replaces them with 32 at the end of the constructor.
        this.mDirtyFlags = -1L;

        // Mapping tags are cleared on every view with expressions, and setRootTag then ties the
        // root to this binding.
        this.saveButton.setTag((Object)null);
        this.cancelButton.setTag((Object)null);
        this.formContainer.setTag((Object)null);
        this.nameInput.setTag((Object)null);
        this.descriptionInput.setTag((Object)null);
        this.backButton.setTag((Object)null);
        this.coverImage.setTag((Object)null);
        this.privacySwitch.setTag((Object)null);

        setRootTag(root);

        // The ids are dispatched back to onItemClick
        this.onCancelClickListener = new ItemClickListener(this,3);
        // ItemClickListener passes these ids back to onItemClick: 1 cover, 2 save, 3 cancel.
        this.onCoverClickListener = new ItemClickListener(this,1);
        this.onSaveClickListener = new ItemClickListener(this,2);

        // Must come after the listeners exist, because the first pass attaches them through bit
        // 32.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Unknown ids fall out of the switch and do nothing.
        switch(sourceId) {
            case 1: {
                // The view model is read at click time. A click before setViewModel does nothing.
                EditUserListViewModel model = this.viewModel;
                if (model != null) {
                    model.onClickSelectCover();
                }

                return;
            }
            case 2: {
                EditUserListViewModel model = this.viewModel;
                // Saving needs the view model, both text fields with non-null text, and the
                // switch. If any is missing the click is ignored without calling onClickSaveList.
                if (model == null) return;

                AppCompatEditText descriptionText = this.descriptionInput;
                if (descriptionText != null) {
                    descriptionText.getText();
                    if (this.descriptionInput.getText() != null) {
                        this.descriptionInput.getText().toString();
                        AppCompatEditText nameText = this.nameInput;
                        if (nameText != null) {
                            nameText.getText();
                            if (this.nameInput.getText() != null) {
                                this.nameInput.getText().toString();
                                CompoundButton privacyButton = this.privacySwitch;
                                if (privacyButton != null) {
                                    privacyButton.isChecked();
                                    model.onClickSaveList(this.descriptionInput.getText().toString(),
                                            this.nameInput.getText().toString(), this.privacySwitch.isChecked());
                                }
                            }
                        }
                    }
                }
                return;
            }
            // The last case needs no return, since nothing follows the switch.
            case 3: {
                EditUserListViewModel model = this.viewModel;
                if (model != null) {
                    model.onClickCancel();
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object objectContext, int fieldId) {
        // Case numbers must equal the slots passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelChangeCoverVisibility((LiveData)objectContext, fieldId);
            case 1:
                return this.onChangeViewModelMutableListPublic((LiveData)objectContext, fieldId);
            case 2:
                return this.onChangeViewModelCoverVisibility((LiveData)objectContext, fieldId);
            case 3:
                return this.onChangeViewModelCoverUrl((LiveData)objectContext, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 1 tracks slot 0; it is tested by mask 49 in executeBindings.
     */
    private boolean onChangeViewModelChangeCoverVisibility(LiveData<Integer> liveDataObjInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Bit 2 tracks slot 1; it is tested by mask 50.
     */
    private boolean onChangeViewModelMutableListPublic(LiveData<Boolean> objDataObjBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 tracks slot 2; it is tested by mask 52.
     */
    private boolean onChangeViewModelCoverVisibility(LiveData<Integer> liveDataObjInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 tracks slot 3; it is tested by mask 56.
     */
    private boolean onChangeViewModelCoverUrl(LiveData<String> liveDataObjString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(EditUserListViewModel viewModel) {
        // The field is written before the bit is set, so the pass that sees bit 16 reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        // 5 is the generated property id of viewModel.
        this.notifyPropertyChanged(5);
        // The model is read later, in the scheduled executeBindings pass, not during this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData<Integer> changeCoverVisibility;
        LiveData<Boolean> mutableListPublic;
        LiveData<Integer> coverVisibility;
        String listDescription;
        LiveData<String> coverUrl;
        String listName;

        long flags;

        synchronized(this) {
            // The flags are copied and cleared under the lock so that changes made during binding
            // schedule another pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local, so every branch of this pass uses the same model even if
        // setViewModel runs meanwhile.
        EditUserListViewModel viewModel = this.viewModel;

        // 63 covers bits 1 to 32. 49 is 1 plus 16 plus 32: the field's own bit, a new view model,
        // or a full rebind.
        if ((63L & flags) != 0L) {
            // For example, a coverUrl change sets only 8; 8 & 49 is 0, so this LiveData is not
            // re-read, while 8 & 56 is 8 and the cover URL branch runs.
            if ((flags & 49L) != 0L) {
                changeCoverVisibility = viewModel != null?viewModel.getChangeCoverVisibility():null;
                // Moves slot 0 onto the current LiveData, so a new model's value is observed in
                // place of the old one; a null value leaves nothing observed on that slot.
                this.updateLiveDataRegistration(0, changeCoverVisibility);
                if (changeCoverVisibility != null) {
                    changeCoverVisibility.getValue();
                }
            } else {
                changeCoverVisibility = null;
            }

            // 50 is 2 plus 16 plus 32: this field's own bit, a new model, or a full rebind.
            if ((flags & 50L) != 0L) {
                mutableListPublic = viewModel != null?viewModel.getMutableListPublic():null;
                this.updateLiveDataRegistration(1, mutableListPublic);
                if (mutableListPublic != null) {
                    mutableListPublic.getValue();
                }
            } else {
                mutableListPublic = null;
            }

            // 52 is 4 plus 16 plus 32, for the cover visibility LiveData on slot 2.
            if ((flags & 52L) != 0L) {
                coverVisibility = viewModel != null?viewModel.getCoverVisibility():null;
                this.updateLiveDataRegistration(2, coverVisibility);
                if (coverVisibility != null) {
                    coverVisibility.getValue();
                }
            } else {
                coverVisibility = null;
            }

            // 48 is a new view model or a full rebind. Name and description are plain values, so
            // only those two events refresh them.
            if ((flags & 48L) != 0L && viewModel != null) {
                listDescription = viewModel.getListDescription();
                listName = viewModel.getListName();
            } else {
                listDescription = null;
                listName = null;
            }

            // 56 is 8 plus 16 plus 32, for the cover URL LiveData on slot 3.
            if ((flags & 56L) != 0L) {
                coverUrl = viewModel != null?viewModel.getCoverUrl():null;
                this.updateLiveDataRegistration(3, coverUrl);
                if (coverUrl != null) {
                    coverUrl.getValue();
                }
            } else {
                coverUrl = null;
            }
        } else {
            // With no bit in 63 set, every mask below also misses, so these nulls are never passed
            // to a view.
            listName = null;
            changeCoverVisibility = null;
            mutableListPublic = null;
            coverVisibility = null;
            listDescription = null;
            coverUrl = null;
        }

        // The listeners never change, so they are attached only on a full rebind (bit 32).
        if ((flags & 32L) != 0L) {
            // Bit 32 only comes from invalidateAll, so the listeners are set on the first pass and
            // after each full invalidation.
            this.saveButton.setOnClickListener(onSaveClickListener);
            this.cancelButton.setOnClickListener(onCancelClickListener);
            this.backButton.setOnClickListener(onCoverClickListener);
        }

        if ((48L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, listDescription);
            TextViewBindingAdapter.setText(this.descriptionInput, listName);
        }

        if ((49L & flags) != 0L) {
            // The LiveData object itself is passed, not its value; with no model it is null.
            ViewBindingsKt.bindVisibility(this.backButton, changeCoverVisibility);
        }

        if ((52L & flags) != 0L) {
            // Runs for a slot 2 change, a new model, or a full rebind.
            ViewBindingsKt.bindVisibility(this.coverImage, coverVisibility);
        }

        if ((56L & flags) != 0L) {
            // The null arguments leave the adapter's other optional attributes unset.
            ViewBindingsKt.bindGlideImage(this.coverImage, null, coverUrl, null, null, null, null, null, null, null);
        }

        if ((50L & flags) != 0L) {
            // The LiveData is passed as is; with no model it is null.
            ViewBindingsKt.bindChecked(this.privacySwitch, mutableListPublic);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only local flags count, because this layout has no included bindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 forces the full pass, including the one-time listener setup.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 matches the property id sent by setViewModel; any other id is rejected with false.
        if (5 == variableId) {
            setViewModel((EditUserListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
