/*
 * Concrete binding for an account menu row whose icon, title, arrow and divider are driven by
 * UserAccountMenuOptionViewModel. setViewModel, or setVariable with id 5, stores the model, marks
 * it dirty and requests a rebind. The title and icon LiveData are observed in local field slots 0
 * and 1, and their changes reach onFieldChange and set their own dirty bits. executeBindings
 * snapshots and clears the flags under the lock, then reloads only the values whose bits are set
 * and pushes them to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.records.binding.ViewBindingsKt;

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel;

public class UserAccountMenuOptionBinding extends AccountMenuOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Set to -1 so every bit is on, which makes the first executeBindings treat all parts as
     * dirty.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UserAccountMenuOptionBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root layout, then icon 1, title 2, arrow 3 and divider 4, as
        // cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change arriving mid-rebind
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b00000L;
        }
        Integer iconRes = null;
        LiveData<Integer> viewModelIcon = null;
        boolean nextButtonVisibility = false;
        UserAccountMenuOptionViewModel viewModel = this.viewModel;
        int separatorVisibility = 0b00000;
        int itemVisibility = 0;
        Integer titleT = null;
        LiveData<Integer> viewModelTitle = null;
        int nextButtonVisibility1 = 0;
        // Dirty bits: 0x1 title, 0x2 icon, 0x4 view model, 0x8 full rebind
        if ((dirtyFlags & 0b01111L) != 0L) {
            // The title is refetched when the title, the model or everything changed; for example,
            // the 0x4 set by setViewModel matches here and in the icon block.
            if ((dirtyFlags & 0b01101L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // Registers slot 0 against the current title LiveData, so later title changes
                // arrive as local field 0.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    titleT = (viewModelTitle.getValue());
                }
            }
            if ((dirtyFlags & 0b01110L) != 0L) {
                if (viewModel != null) {
                    viewModelIcon = viewModel.getIcon();
                }
                updateLiveDataRegistration(1, viewModelIcon);
                if (viewModelIcon != null) {
                    iconRes = (viewModelIcon.getValue());
                }
            }
            // Visibility comes from plain model getters rather than LiveData, so it is recomputed
            // only when the model changes or a full rebind is requested.
            if ((dirtyFlags & 0b01100L) != 0L) {

                boolean nextButtonVisibilityNext = false;
                boolean separatorVisibilityNext = false;

                if (viewModel != null) {
                    nextButtonVisibilityNext = viewModel.isNextButtonVisible();
                    separatorVisibilityNext = viewModel.isSeparator();
                }
                if ((dirtyFlags & 0b01100L) != 0) {
                    if (nextButtonVisibilityNext) {
                        dirtyFlags |= 0b10000000L;
                    } else {
                        dirtyFlags |= 0b01000000L;
                    }
                }
                if ((dirtyFlags & 0b01100L) != 0) {
                    if (separatorVisibilityNext) {
                        dirtyFlags |= 0b100000L;
                        dirtyFlags |= 0b1000000000L;
                    } else {
                        dirtyFlags |= 0b010000L;
                        dirtyFlags |= 0b0100000000L;
                    }
                }
                nextButtonVisibility = nextButtonVisibilityNext;
                // 0 and 8 are View.VISIBLE and View.GONE, so the arrow shows only when
                // isNextButtonVisible is true.
                nextButtonVisibility1 = (nextButtonVisibility) ? (0) : (8);
                // For a separator row the divider gets 0 while the icon and title get 8 through
                // itemVisibility; for a non-separator row the divider gets 8 and the icon and
                // title stay 0.
                separatorVisibility = (separatorVisibilityNext) ? (0) : (0b01000);
                if (separatorVisibilityNext) {
                    itemVisibility = 8;
                }
            }
        }

        if ((dirtyFlags & 0b01110) != 0L) {
            // iconRes stays null when there is no model or no icon LiveData, and it is still
            // passed to the helper.
            ViewBindingsKt.setImageResourceOrClear(this.iconView, iconRes);
        }
        if ((dirtyFlags & 0b01100L) != 0L) {
            this.iconView.setVisibility(itemVisibility);
            this.arrowView.setVisibility(nextButtonVisibility1);
            this.dividerView.setVisibility(separatorVisibility);
            this.titleView.setVisibility(itemVisibility);
        }

        if ((dirtyFlags & 0b01101) != 0L) {
            // Receives the LiveData object itself, which is null when no model is set.
            ViewBindingsKt.bindTextResource(this.titleView, viewModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x8, which every mask tested in executeBindings
            // includes, so all views refresh.
            mDirtyFlags = 0b1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the icon LiveData, as registered in
        // executeBindings; other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeModelIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(UserAccountMenuOptionViewModel viewModel) {
        // The model is stored before its dirty bit is set, so the requested rebind reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b100L;
        }
        // Property id 5 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    private UserAccountMenuOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observation slots.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (View) bindings[4], (AppCompatTextView) bindings[2]);
        // Clears the tags that mapBindings used to locate each view.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        this.dividerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.Integer> ModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; returning true tells the base class that a rebind
        // is needed.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0b0001L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelIcon(androidx.lifecycle.LiveData<java.lang.Integer> ModelIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0b0010L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 5 returns false and leaves the model unchanged.
        if (5 == variableId) {
            setViewModel((UserAccountMenuOptionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
