/*
 * Binds one user-list row to an ItemUserListViewModel: a title, a public/private subtitle, element
 * and follower counts, a records view and an included empty-state layout. setViewModel or
 * invalidateAll set a bit in mDirtyFlags and schedule a rebind; executeBindings then snapshots and
 * clears the bits, re-reads only the LiveData whose bit or a common bit is set, registers
 * observers on them through updateLiveDataRegistration, and writes only the affected views. When
 * an observed LiveData changes, onFieldChange maps its slot to a bit and the cycle repeats. The
 * included binding is invalidated, checked and executed together with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import java.util.List;

import app.records.binding.ViewBindingsKt;
import app.records.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel;

public class ItemUserListBinding extends UserListItemBinding {

    /**
     * Both tables are filled by the static block below; Java runs it when the class initializes,
     * before any constructor passes them to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 1 is the included empty-view binding, 2 through 1024 are LiveData slots 1 to 10
     * in the order of the onChange methods, 2048 marks a new view model and 4096 a full
     * invalidation. Starts all-ones; the constructor's invalidateAll replaces it with 4096.
     */
    private long mDirtyFlags = -1L;

    public ItemUserListBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 5 the text and records views, 6 the included layout and
        // 7 the clInfo view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemUserListBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The 11 passed here matches the local field slots 0 to 10 that onFieldChange handles.
        super(bindingComponent, root, 11, (ConstraintLayout) b[7], (ConstraintLayout) b[0], (RecyclerRecordsView) b[5], (AppCompatTextView) b[3], (AppCompatTextView) b[4], (AppCompatTextView) b[2], (AppCompatTextView) b[1], (CardContentBinding) b[6]);
        // mapBindings found these views through their binding tags; with the views now held in
        // fields, the tags are cleared.
        this.layoutContent.setTag(null);
        this.recordsView.setTag(null);
        this.countView.setTag(null);
        this.actionView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Links the included binding to this one as its container before invalidateAll below
        // reaches into includedItem.
        setContainedBinding(this.includedItem);
        setRootTag(root);
        invalidateAll();
    }


    static {
        // The empty view layout is included at binding slot 6
        ViewDataBinding.IncludedLayouts i = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = i;
        // Index 0 means the include sits under the root view; its binding is created from
        // view_empty_lists.
        i.setIncludes(0, new String[]{"view_empty_lists"}, new int[]{6}, new int[]{R.layout.view_empty_lists});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // clInfo is found by its id into slot 7, the last of the eight.
        sparseIntArray.put(R.id.clInfo, 7);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: the included binding keeps its own flags, so pending work on
        // either side counts.
        return this.includedItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: every mask in executeBindings contains 4096, so any bits set
            // before are covered anyway. For example, a pending 1024 (name) is replaced by 4096,
            // and the 7168 test for the title still passes.
            this.mDirtyFlags = 4096L;
        }
        // Invalidating the included binding as well means its next execution, driven from
        // executeBindings, rebinds all of it.
        this.includedItem.invalidateAll();
        requestRebind();
    }

    private boolean onChangeEmptyView(CardContentBinding remoteArg0UserListViewModelEmptyView, int fieldId) {
        // Only fieldId 0 marks bit 1; any other property id of the included binding returns false
        // and leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeVisibilityRecords(LiveData<Integer> remoteArg0UserListViewModelGetVisibilityRecords, int fieldId) {
        // The same rule holds for each LiveData handler: fieldId 0 sets that slot's bit and
        // returns true, anything else is ignored. Here slot 1 maps to bit 2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeNavigateContentDescription(LiveData<String> remoteArg0UserListViewModelGetNavigateContentDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> remoteArg0UserListViewModelGetRecords, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeVisibilityFollowers(LiveData<Integer> remoteArg0UserListViewModelGetVisibilityFollowers, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeVisibilityEmptyView(LiveData<Integer> remoteArg0UserListViewModelGetVisibilityEmptyView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangePrivate(LiveData<Boolean> remoteArg0UserListViewModelGetPrivate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeFollowers(LiveData<Integer> remoteArg0UserListViewModelGetFollowers, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeElements(LiveData<Integer> remoteArg0UserListViewModelGetElements, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onChangeVisibilityPrivate(LiveData<Integer> remoteArg0UserListViewModelGetVisibilityPrivate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    private boolean onChangeName(LiveData<String> remoteArg0UserListViewModelGetName, int fieldId) {
        // Slot 10, the highest, maps to bit 1024; the slot bits stop just below 2048, which
        // setViewModel uses.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of each updateLiveDataRegistration call in
        // executeBindings, so a new LiveData needs a new slot, a new bit and a mask entry chosen
        // together. Unknown slots return false.
        if (localFieldId == 0) {
            return onChangeEmptyView((CardContentBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeVisibilityRecords((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeNavigateContentDescription((LiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeRecords((LiveData) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeVisibilityFollowers((LiveData) object, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeVisibilityEmptyView((LiveData) object, fieldId);
        }
        if (localFieldId == 6) {
            return onChangePrivate((LiveData) object, fieldId);
        }
        if (localFieldId == 7) {
            return onChangeFollowers((LiveData) object, fieldId);
        }
        if (localFieldId == 8) {
            return onChangeElements((LiveData) object, fieldId);
        }
        if (localFieldId == 9) {
            return onChangeVisibilityPrivate((LiveData) object, fieldId);
        }
        if (localFieldId == 10) {
            return onChangeName((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock, so a change arriving while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemUserListViewModel viewModel = this.itemViewModel;
        // The name value starts null because only the block guarded by 7168 assigns it, and only
        // when bit 1024, 2048 or 4096 is set.
        String remoteArg0UserListViewModelNameValue = null;
        LiveData<Integer> remoteArg0UserListViewModelVisibilityRecords;
        String remoteArg0UserListViewModelNavigateContentDescriptionValue;
        LiveData<List<RecordAdapterModel>> remoteArg0UserListViewModelRecords;
        LiveData<Integer> remoteArg0UserListViewModelVisibilityFollowers;
        LiveData<Integer> remoteArg0UserListViewModelVisibilityEmptyView;
        String remoteArg0UserListViewModelPrivateString;
        String remoteArg0UserListViewModelFollowersString;
        String remoteArg0UserListViewModelElementsString;
        LiveData<Integer> remoteArg0UserListViewModelVisibilityPrivate;
        // 8190 is every bit from 2 to 4096, that is all bits except 1. If only the included
        // binding changed, all locals stay null, every later mask test fails, and the pass only
        // executes the included binding.
        if ((8190 & dirtyFlags) == 0) {
            remoteArg0UserListViewModelNameValue = null;
            remoteArg0UserListViewModelFollowersString = null;
            remoteArg0UserListViewModelElementsString = null;
            remoteArg0UserListViewModelVisibilityRecords = null;
            remoteArg0UserListViewModelNavigateContentDescriptionValue = null;
            remoteArg0UserListViewModelVisibilityPrivate = null;
            remoteArg0UserListViewModelRecords = null;
            remoteArg0UserListViewModelVisibilityFollowers = null;
            remoteArg0UserListViewModelVisibilityEmptyView = null;
            remoteArg0UserListViewModelPrivateString = null;
        } else {
            // Each mask is 6144 (2048 plus 4096) plus one slot bit: 6146 re-reads
            // visibilityRecords when its LiveData fired, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 6146) == 0) {
                remoteArg0UserListViewModelVisibilityRecords = null;
            } else {
                // A null view model makes each read below null, and that null is what the binding
                // helpers later receive.
                if (viewModel != null) {
                    remoteArg0UserListViewModelVisibilityRecords = viewModel.getVisibilityRecords();
                } else {
                    remoteArg0UserListViewModelVisibilityRecords = null;
                }
                // Registering on slot 1 keeps an observer on the current LiveData; with a null
                // model the null argument drops the observer that slot held.
                updateLiveDataRegistration(1, remoteArg0UserListViewModelVisibilityRecords);
                if (remoteArg0UserListViewModelVisibilityRecords != null) {
                    remoteArg0UserListViewModelVisibilityRecords.getValue();
                }
            }
            if ((dirtyFlags & 6148) == 0) {
                remoteArg0UserListViewModelNavigateContentDescriptionValue = null;
            } else {
                LiveData<String> remoteArg0UserListViewModelNavigateContentDescription;
                if (viewModel != null) {
                    remoteArg0UserListViewModelNavigateContentDescription = viewModel.getNavigateContentDescription();
                } else {
                    remoteArg0UserListViewModelNavigateContentDescription = null;
                }
                updateLiveDataRegistration(2, remoteArg0UserListViewModelNavigateContentDescription);
                if (remoteArg0UserListViewModelNavigateContentDescription != null) {
                    remoteArg0UserListViewModelNavigateContentDescriptionValue = remoteArg0UserListViewModelNavigateContentDescription.getValue();
                } else {
                    remoteArg0UserListViewModelNavigateContentDescriptionValue = null;
                }
            }
            if ((dirtyFlags & 6152) == 0) {
                remoteArg0UserListViewModelRecords = null;
            } else {
                if (viewModel != null) {
                    remoteArg0UserListViewModelRecords = viewModel.getRecords();
                } else {
                    remoteArg0UserListViewModelRecords = null;
                }
                updateLiveDataRegistration(3, remoteArg0UserListViewModelRecords);
                if (remoteArg0UserListViewModelRecords != null) {
                    remoteArg0UserListViewModelRecords.getValue();
                }
            }
            // Follower visibility is read here and later applied to actionView, the view that
            // shows the follower text.
            if ((dirtyFlags & 6160) == 0) {
                remoteArg0UserListViewModelVisibilityFollowers = null;
            } else {
                if (viewModel != null) {
                    remoteArg0UserListViewModelVisibilityFollowers = viewModel.getVisibilityFollowers();
                } else {
                    remoteArg0UserListViewModelVisibilityFollowers = null;
                }
                updateLiveDataRegistration(4, remoteArg0UserListViewModelVisibilityFollowers);
                if (remoteArg0UserListViewModelVisibilityFollowers != null) {
                    remoteArg0UserListViewModelVisibilityFollowers.getValue();
                }
            }
            // Empty-view visibility is read here but later applied to the included layout's root.
            if ((dirtyFlags & 6176) == 0) {
                remoteArg0UserListViewModelVisibilityEmptyView = null;
            } else {
                if (viewModel != null) {
                    remoteArg0UserListViewModelVisibilityEmptyView = viewModel.getVisibilityEmptyView();
                } else {
                    remoteArg0UserListViewModelVisibilityEmptyView = null;
                }
                updateLiveDataRegistration(5, remoteArg0UserListViewModelVisibilityEmptyView);
                if (remoteArg0UserListViewModelVisibilityEmptyView != null) {
                    remoteArg0UserListViewModelVisibilityEmptyView.getValue();
                }
            }
            if ((dirtyFlags & 6208) == 0) {
                remoteArg0UserListViewModelPrivateString = null;
            } else {
                LiveData<Boolean> remoteArg0UserListViewModelPrivate;
                if (viewModel != null) {
                    remoteArg0UserListViewModelPrivate = viewModel.getPrivate();
                } else {
                    remoteArg0UserListViewModelPrivate = null;
                }
                updateLiveDataRegistration(6, remoteArg0UserListViewModelPrivate);
                // safeUnbox turns a null model, LiveData or value into false, so the subtitle
                // falls back to LISTS_PUBLIC; only a true value selects LISTS_PRIVATE.
                boolean isRemoteArg3UserListViewModelPrivateValue = ViewDataBinding.safeUnbox(remoteArg0UserListViewModelPrivate != null ? remoteArg0UserListViewModelPrivate.getValue() : null);
                if ((dirtyFlags & 6208) != 0) {
                    dirtyFlags = dirtyFlags | (isRemoteArg3UserListViewModelPrivateValue ? 16384 : 8192);
                }
                // The text is fetched through subtitleView's resources, the view that later shows
                // it.
                remoteArg0UserListViewModelPrivateString = isRemoteArg3UserListViewModelPrivateValue ? this.subtitleView.getResources().getString(R.string.LISTS_PRIVATE) : this.subtitleView.getResources().getString(R.string.LISTS_PUBLIC);
            }
            if ((dirtyFlags & 6272) == 0) {
                remoteArg0UserListViewModelFollowersString = null;
            } else {
                LiveData<Integer> remoteArg0UserListViewModelFollowers;
                if (viewModel != null) {
                    remoteArg0UserListViewModelFollowers = viewModel.getFollowers();
                } else {
                    remoteArg0UserListViewModelFollowers = null;
                }
                updateLiveDataRegistration(7, remoteArg0UserListViewModelFollowers);
                Integer remoteArg0UserListViewModelFollowersValue;
                if (remoteArg0UserListViewModelFollowers != null) {
                    remoteArg0UserListViewModelFollowersValue = remoteArg0UserListViewModelFollowers.getValue();
                } else {
                    remoteArg0UserListViewModelFollowersValue = null;
                }
                // The Integer is unboxed with safeUnbox, so a null model, a null LiveData or a
                // null value counts as zero here.
                this.actionView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(remoteArg0UserListViewModelFollowersValue), ViewDataBinding.safeUnbox(remoteArg0UserListViewModelFollowersValue));
                // The count serves twice: it picks the plural form of LISTS_FOLLOWERS and is the
                // value formatted into it.
                remoteArg0UserListViewModelFollowersString = this.actionView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(remoteArg0UserListViewModelFollowersValue), ViewDataBinding.safeUnbox(remoteArg0UserListViewModelFollowersValue));
            }
            if ((dirtyFlags & 6400) == 0) {
                remoteArg0UserListViewModelElementsString = null;
            } else {
                LiveData<Integer> remoteArg0UserListViewModelElements;
                if (viewModel != null) {
                    remoteArg0UserListViewModelElements = viewModel.getElements();
                } else {
                    remoteArg0UserListViewModelElements = null;
                }
                updateLiveDataRegistration(8, remoteArg0UserListViewModelElements);
                Integer remoteArg0UserListViewModelElementsValue;
                if (remoteArg0UserListViewModelElements != null) {
                    remoteArg0UserListViewModelElementsValue = remoteArg0UserListViewModelElements.getValue();
                } else {
                    remoteArg0UserListViewModelElementsValue = null;
                }
                // The same unboxing applies: a null elements count counts as zero.
                this.countView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(remoteArg0UserListViewModelElementsValue), ViewDataBinding.safeUnbox(remoteArg0UserListViewModelElementsValue));
                // Count text is built like the follower text, from LISTS_ITEMS and countView's
                // resources.
                remoteArg0UserListViewModelElementsString = this.countView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(remoteArg0UserListViewModelElementsValue), ViewDataBinding.safeUnbox(remoteArg0UserListViewModelElementsValue));
            }
            if ((dirtyFlags & 6656) == 0) {
                remoteArg0UserListViewModelVisibilityPrivate = null;
            } else {
                if (viewModel != null) {
                    remoteArg0UserListViewModelVisibilityPrivate = viewModel.getVisibilityPrivate();
                } else {
                    remoteArg0UserListViewModelVisibilityPrivate = null;
                }
                updateLiveDataRegistration(9, remoteArg0UserListViewModelVisibilityPrivate);
                if (remoteArg0UserListViewModelVisibilityPrivate != null) {
                    remoteArg0UserListViewModelVisibilityPrivate.getValue();
                }
            }
            if ((dirtyFlags & 7168) != 0) {
                LiveData<String> remoteArg0UserListViewModelName;
                if (viewModel != null) {
                    remoteArg0UserListViewModelName = viewModel.getName();
                } else {
                    remoteArg0UserListViewModelName = null;
                }
                updateLiveDataRegistration(10, remoteArg0UserListViewModelName);
                if (remoteArg0UserListViewModelName != null) {
                    remoteArg0UserListViewModelNameValue = remoteArg0UserListViewModelName.getValue();
                }
            }
        }
        // View updates reuse the read masks, so each view is written only when its source was
        // re-read. Example: only the name LiveData firing gives dirtyFlags 1024; 8190 & 1024 is
        // nonzero, only 7168 matches, and only titleView's text is set.
        if ((dirtyFlags & 6152) != 0) {
            // Records and their visibility are separate LiveData with separate bits, so the list
            // content and its visibility update independently.
            ViewBindingsKt.bindRecords(this.recordsView, remoteArg0UserListViewModelRecords);
        }
        if ((dirtyFlags & 6146) != 0) {
            ViewBindingsKt.bindVisibility(this.recordsView, remoteArg0UserListViewModelVisibilityRecords);
        }
        if ((dirtyFlags & 6400) != 0) {
            TextViewBindingAdapter.setText(this.countView, remoteArg0UserListViewModelElementsString);
        }
        if ((dirtyFlags & 6272) != 0) {
            TextViewBindingAdapter.setText(this.actionView, remoteArg0UserListViewModelFollowersString);
        }
        if ((dirtyFlags & 6160) != 0) {
            ViewBindingsKt.bindVisibility(this.actionView, remoteArg0UserListViewModelVisibilityFollowers);
        }
        if ((dirtyFlags & 6208) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, remoteArg0UserListViewModelPrivateString);
        }
        if ((dirtyFlags & 6656) != 0) {
            ViewBindingsKt.bindVisibility(this.subtitleView, remoteArg0UserListViewModelVisibilityPrivate);
        }
        if ((dirtyFlags & 7168) != 0) {
            TextViewBindingAdapter.setText(this.titleView, remoteArg0UserListViewModelNameValue);
        }
        // The content description is applied only when getBuildSdkInt reports level 4 or higher.
        if ((dirtyFlags & 6148) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.titleView.setContentDescription(remoteArg0UserListViewModelNavigateContentDescriptionValue);
        }
        if ((dirtyFlags & 6176) != 0) {
            // The visibility is set on the included binding's root view, not on a field of this
            // class.
            ViewBindingsKt.bindVisibility(this.includedItem.getRoot(), remoteArg0UserListViewModelVisibilityEmptyView);
        }
        // Runs on every pass, even when none of this binding's own views was written, so changes
        // inside the included layout are flushed here.
        ViewDataBinding.executeBindingsOn(this.includedItem);
    }


    @Override
    public void setViewModel(ItemUserListViewModel itemUserListViewModel) {
        // The field is written before the lock; the 2048 bit then makes every block in
        // executeBindings re-read from the new model and re-register its observers.
        this.itemViewModel = itemUserListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        // Schedules executeBindings; the reads happen there, not here.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled; a value of another type throws ClassCastException, and other ids
        // return false without touching anything.
        if (5 == variableId) {
            setViewModel((ItemUserListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
