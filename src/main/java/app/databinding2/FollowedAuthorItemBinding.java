/*
 * Binds a followed-author list item so that the card background, author image and author name
 * follow three LiveData values of an ItemFollowedAuthorViewModel. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. When the view model changes,
 * the three LiveData are re-read and re-registered in observer slots 0 to 2, which replaces the
 * observers of the previous model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

public class FollowedAuthorItemBinding extends ItemFollowedAuthorBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that no expression writes to are found by id instead of tag: clMain goes into slot 3
     * and ivSelected into slot 4 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty bits: 1 background, 2 colorBackground, 4 name, 8 viewModel, 16 invalidate all
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.clMain, 3);
        sViewsWithIds.put(R.id.ivSelected, 4);
    }

    public FollowedAuthorItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps five views: slots 0 to 2 are the tagged card, image and name views, and slots 3 and
        // 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 means the LiveData value itself changed and marks bit 1. Any other id reports no
     * change, so no rebind is scheduled. The colorBackground and name handlers below follow the
     * same rule with bits 2 and 4.
     */
    private boolean onChangeBackground(LiveData<Integer> background, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeColorBackground(LiveData<Integer> colorBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeName(LiveData<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 is background, 1 is
        // colorBackground and 2 is name. Any other slot reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeName((LiveData) object, fieldId);
            }
            return onChangeColorBackground((LiveData) object, fieldId);
        }
        return onChangeBackground((LiveData) object, fieldId);
    }

    @Override
    public void setViewModel(ItemFollowedAuthorViewModel viewModel) {
        // Bit 8 is part of the masks 0x19, 0x1a and 0x1c, so the next pass re-reads all three
        // LiveData from the new model and re-registers them.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b1000L;
        }
        // 5 is the id that setVariable routes here. Property observers are notified before the
        // rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemFollowedAuthorViewModel model = this.mViewModel;
        String name = null;
        LiveData<Integer> colorBackground = null;
        Integer backgroundValue;
        // 0x1f covers bits 1 through 16. With none set, no LiveData is read and the checks below
        // skip every view.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x19 means background, viewModel or invalidate-all. Example: a name change alone
            // gives flags 4; 0x19 & 4 is 0, so the image is left untouched, while 0x1c & 4 is 4,
            // so only the text is refreshed.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Integer> background;
                if (model != null) {
                    background = model.getBackground();
                } else {
                    background = null;
                }
                // Registering null drops the observer in slot 0, which happens when the view model
                // is null.
                updateLiveDataRegistration(0, background);
                if (background != null) {
                    backgroundValue = background.getValue();
                } else {
                    backgroundValue = null;
                }
            } else {
                backgroundValue = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (model != null) {
                    colorBackground = model.getColorBackground();
                } else {
                    colorBackground = null;
                }
                updateLiveDataRegistration(1, colorBackground);
                if (colorBackground != null) {
                    Integer colorBackgroundValue = colorBackground.getValue();
                }
            } else {
                colorBackground = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<String> nameData;
                if (model != null) {
                    nameData = model.getName();
                } else {
                    nameData = null;
                }
                updateLiveDataRegistration(2, nameData);
                if (nameData != null) {
                    name = nameData.getValue();
                }
            }
        } else {
            name = null;
            backgroundValue = null;
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            // bindCardBackground receives the LiveData object itself, not its current value.
            ViewBindingsKt.bindCardBackground(cardView, colorBackground);
        }
        if ((0x19L & dirtyFlags) != 0L) {
            // A missing model, a missing LiveData or a LiveData with no value yet all pass null
            // here.
            ViewBindingsKt.setImageResourceOrClear(authorImage, backgroundValue);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(authorName, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 16 written by invalidateAll, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 replaces earlier bits rather than adding to them. 16 alone is enough
            // because every apply mask includes it.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    private FollowedAuthorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots observed. bindings[0] to [2] are the card, image and
        // name, [3] is the ConstraintLayout and [4] is the SelectableCircle.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[3], (CardView) bindings[0],
                (AppCompatImageView) bindings[1], (SelectableCircle) bindings[4], (AppCompatTextView) bindings[2]);
        cardView.setTag(null);
        authorImage.setTag(null);
        authorName.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass; until it runs, the views show only what the
        // layout itself sets.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled, and a value of another type fails the cast with
        // ClassCastException. Other ids return false.
        if (5 == variableId) {
            setViewModel((ItemFollowedAuthorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
