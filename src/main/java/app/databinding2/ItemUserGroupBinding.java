/*
 * Binds a user group list item, where six LiveData properties of an ItemUserGroupViewModel drive
 * the name, count, status initials and tint, users text and filter list. A LiveData change reaches
 * onFieldChange, which sets one bit in mDirtyFlags, while setViewModel and invalidateAll set
 * higher bits and request a rebind. executeBindings then takes and clears the flags under the
 * lock. It re-reads only the properties whose bits are set, re-registers their LiveData observers
 * and pushes the values into the views. Every read and write of the flags is synchronized on the
 * binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.records.binding.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import usergroups.StringItemAdapter;

import velvitro.reader_kotlin.ui.usergroups.viewmodels.ItemUserGroupViewModel;

public class ItemUserGroupBinding extends UserGroupItemBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve through includes.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because every bound view is found through its binding tag rather than by view id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final AppCompatTextView usersTextView;

    /**
     * Bits: 1 userCount, 2 filter visibility, 4 users text, 8 name, 16 background color, 32
     * initials, 64 view model replaced, 128 full invalidation. Starts with every bit set until the
     * constructor's invalidateAll narrows it to 128.
     */
    private long mDirtyFlags = -1L;

    public ItemUserGroupBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of six views, indices 0 to 5, which the private constructor
        // casts into place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemUserGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 gives six LiveData observer slots, matching cases 0 to 5 in
        // onFieldChange; indices 5, 2, 3 and 1 fill the parent's list, name, count and status
        // views.
        super(bindingComponent, root, 6, (RecyclerView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        // Clears the tags mapBindings used to locate each view, so they don't stay on the views.
        this.listView.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usersTextView = (AppCompatTextView) bindings[4];
        this.usersTextView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to bind every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case matches the LiveData registered in that slot; returning true tells the
        // framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUserCount((LiveData) obj, i);
            case 1:
                return onChangeFilterRecyclerVisibility((LiveData) obj, i);
            case 2:
                return onChangeUsersText((LiveData) obj, i);
            case 3:
                return onChangeName((LiveData) obj, i);
            case 4:
                return onChangeBackgroundColor((LiveData) obj, i);
            case 5:
                return onChangeInitials((LiveData) obj, i);
            default:
                return false;
        }
    }

    private boolean onChangeUserCount(LiveData<String> data, int fieldId) {
        // Only a change reported with field id 0 marks the property dirty; any other id leaves the
        // flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterRecyclerVisibility(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsersText(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackgroundColor(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInitials(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ItemUserGroupViewModel viewModel) {
        // The field is written before the flag bit, so the rebind requested below reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        // Id 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<String> userCount = null;
        String countValue = null;
        LiveData<Integer> filterRecyclerVisibility = null;
        Integer liveDataValue = null;
        int usersText = 0;
        LiveData<Integer> usersTextData = null;
        LiveData<String> name = null;
        String nameValue = null;
        StringItemAdapter filterAdapter = null;
        LiveData<Integer> backgroundColor = null;
        LiveData<String> initials = null;
        String initialsValue = null;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change arriving during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemUserGroupViewModel itemUserGroupViewModel = this.viewModel;
        // 255 covers all eight bits; each mask below is one property bit plus 64 and 128, so a new
        // view model or a full invalidation refreshes every property. Example: after setViewModel
        // alone dirtyFlags is 64, and 64 & 193 is 64, so userCount is re-read.
        if ((255 & dirtyFlags) != 0) {
            if ((dirtyFlags & 193) != 0) {
                if (itemUserGroupViewModel != null) {
                    userCount = itemUserGroupViewModel.getUserCount();
                }
                // Called even when userCount is null, so a view model that has no such LiveData
                // drops the observer on the previous one.
                updateLiveDataRegistration(0, userCount);
                if (userCount != null) {
                    countValue = (String) userCount.getValue();
                }
            }
            if ((dirtyFlags & 194) != 0) {
                if (itemUserGroupViewModel != null) {
                    filterRecyclerVisibility = itemUserGroupViewModel.getFilterRecyclerVisibility();
                }
                updateLiveDataRegistration(1, filterRecyclerVisibility);
                if (filterRecyclerVisibility != null) {
                    liveDataValue = (Integer) filterRecyclerVisibility.getValue();
                }
            }
            if ((dirtyFlags & 196) != 0) {
                if (itemUserGroupViewModel != null) {
                    usersTextData = itemUserGroupViewModel.getUsersText();
                }
                updateLiveDataRegistration(2, usersTextData);
                // safeUnbox turns a missing view model, LiveData or value into 0.
                usersText = ViewDataBinding.safeUnbox(usersTextData != null ? usersTextData.getValue() : null);
            }
            // The adapter is a plain value, not LiveData, so it is only re-read when the view
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 192) != 0) {
                if (itemUserGroupViewModel != null) {
                    filterAdapter = itemUserGroupViewModel.getFilterAdapter();
                }
            }
            if ((dirtyFlags & 200) != 0) {
                if (itemUserGroupViewModel != null) {
                    name = itemUserGroupViewModel.getName();
                }
                updateLiveDataRegistration(3, name);
                if (name != null) {
                    nameValue = (String) name.getValue();
                }
            }
            if ((dirtyFlags & 208) != 0) {
                if (itemUserGroupViewModel != null) {
                    backgroundColor = itemUserGroupViewModel.getBackgroundColor();
                }
                updateLiveDataRegistration(4, backgroundColor);
                if (backgroundColor != null) {
                    liveDataValue = (Integer) backgroundColor.getValue();
                }
            }
            if ((dirtyFlags & 224) != 0) {
                if (itemUserGroupViewModel != null) {
                    initials = itemUserGroupViewModel.getInitials();
                }
                updateLiveDataRegistration(5, initials);
                if (initials != null) {
                    initialsValue = (String) initials.getValue();
                }
            }
        }
        if ((dirtyFlags & 192) != 0) {
            // The ViewBindingsKt adapters here and below receive the adapter and the LiveData
            // objects themselves rather than their current values.
            ViewBindingsKt.setAdapter(this.listView, filterAdapter);
        }
        if ((dirtyFlags & 194) != 0) {
            ViewBindingsKt.bindVisibility(this.listView, filterRecyclerVisibility);
        }
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameValue);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.countView, countValue);
        }
        if ((208 & dirtyFlags) != 0) {
            // statusView gets both the tint from bit 16 and the initials text from bit 32, so each
            // change updates only its own aspect.
            ViewBindingsKt.bindBackgroundTint(this.statusView, backgroundColor);
        }
        if ((224 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.statusView, initialsValue);
        }
        if ((dirtyFlags & 196) != 0) {
            // The int goes to TextView.setText(int), which treats it as a string resource id, not
            // as text.
            this.usersTextView.setText(usersText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the 128 that invalidateAll sets before the
            // first bind.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since bit 128 alone already matches every
            // property mask.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller knows this binding has no such
        // variable.
        if (5 == variableId) {
            setViewModel((ItemUserGroupViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
