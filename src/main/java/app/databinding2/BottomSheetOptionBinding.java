/*
 * Binds one bottom-sheet option row (container, close image, title text) to an
 * ItemCustomBottomSheetDialogViewModel. The title and icon LiveData are observed in local slots 0
 * and 1, and each change ORs its bit into dirtyFlags under the object lock. executeBindings takes
 * a snapshot of the flags, clears them, and then re-reads and re-registers only the LiveData whose
 * bits or the view-model or invalidate bits are set. It then updates the image and the text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.records.binding.ViewBindingsKt;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

public class BottomSheetOptionBinding extends ItemCustomBottomSheetDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long dirtyFlags;

    static {
        includes = null;
        viewIds = null;
    }

    public BottomSheetOptionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root container at index 0 and two tagged children. There are no
        // includes and no id map, so every view is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private BottomSheetOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 holds the title LiveData and 1 holds the icon LiveData. These are
        // the same ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 2,
                (LinearLayoutCompat) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // All bits set for the moment; invalidateAll below narrows the flags to the invalidate-all
        // bit 8.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.closeImage.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateLiveDataRegistration, so slot 0 is always
        // the title and slot 1 is always the icon.
        switch (localFieldId) {
            case 0:
                return onOptionTitleChanged((LiveData<Integer>) object, fieldId);
            case 1:
                return onOptionIconChanged((LiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onOptionTitleChanged(LiveData<Integer> data, int fieldId) {
        // Only field id 0, meaning the LiveData value itself changed, marks the title dirty. Any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onOptionIconChanged(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ItemCustomBottomSheetDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 5 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Flag bits: 1 title, 2 icon, 4 view model, 8 invalidate all
        Integer optionIcon = null;
        int optionTitleInt = 0;
        // 15 covers all four bits. When none is set the block is skipped and no view is touched.
        boolean optionTitle = (dirtyFlags & 15L) != 0L;
        LiveData<Integer> viewModelOptionTitle = null;
        if (optionTitle) {
            // 13 is 1|4|8 (title changed, view model replaced, or full invalidation). Example: an
            // icon-only change sets flags to 2, and 2 & 13 = 0, so the title is neither re-read
            // nor re-set.
            if ((dirtyFlags & 13L) != 0L) {
                if (this.viewModel != null) {
                    viewModelOptionTitle = this.viewModel.getOptionTitle();
                }
                // Re-registering moves the observer to the current title LiveData, or drops it
                // when there is no view model.
                this.updateLiveDataRegistration(0, viewModelOptionTitle);
                // safeUnbox turns a missing LiveData or a null value into 0.
                optionTitleInt = safeUnbox(viewModelOptionTitle != null ? viewModelOptionTitle.getValue() : null);
            }
            // 14 is 2|4|8, the icon counterpart of the title mask.
            if ((dirtyFlags & 14L) != 0L) {
                LiveData<Integer> viewModelOptionIcon = this.viewModel != null ? this.viewModel.getOptionIcon() : null;
                this.updateLiveDataRegistration(1, viewModelOptionIcon);
                if (viewModelOptionIcon != null)
                    optionIcon = viewModelOptionIcon.getValue();
            }
        }
        // When there is no view model or no value, optionIcon stays null and the helper receives
        // null.
        if ((dirtyFlags & 14L) != 0L)
            ViewBindingsKt.setImageResourceOrClear(this.closeImage, optionIcon);
        if ((dirtyFlags & 13L) != 0L)
            this.titleText.setText(optionTitleInt);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is set on its own and is part of every mask in executeBindings, so the next pass
            // refreshes both the title and the icon.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 5 is rejected with false.
        if (5 == variableId) {
            setViewModel((ItemCustomBottomSheetDialogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
