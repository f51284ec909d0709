/*
 * Binds one shelf item's view model to its row views, updating only the views whose data changed.
 * Each of 17 LiveData fields on the item is registered under a slot number, and a change to that
 * field sets the matching bit in mDirtyFlags. Bit 17 is set when a new item is assigned, and bit
 * 18 when every binding is invalidated. executeBindings takes the bits under the lock, refetches
 * and re-registers the LiveData whose bits are set, then runs only the view bindings whose masks
 * overlap those bits. setItem or invalidateAll must run for any binding to happen, and either one
 * schedules the pass that reads the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.records.binding.TypedValues;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;
import format.IconFormat;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/**
 * Binds a shelf item's view model to the row layout. Each LiveData field owns one bit of
 * mDirtyFlags, and executeBindings only touches the views whose bits are set.
 */
@SuppressWarnings("unchecked")
public class ItemBookshelfBindingLargeImpl extends ItemBookshelfBinding {

    /**
     * Null because this layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array. Slots 17
     * to 22 follow the bound views in slots 0 to 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views get references in the bindings array so the constructor can hand them to the
        // parent, but executeBindings never writes to any of them.
        sViewsWithIds.put(R.id.columnLeft, 17);
        sViewsWithIds.put(R.id.columnRight, 18);
        sViewsWithIds.put(R.id.groupExpired, 19);
        sViewsWithIds.put(R.id.groupSize, 20);
        sViewsWithIds.put(R.id.tvSize, 21);
        sViewsWithIds.put(R.id.grid_options, 22);
    }

    // Bits 0-16 track the LiveData fields, bit 17 the item and bit 18 a full rebind.
    private long mDirtyFlags = -1;

    /**
     * The 23 passed to mapBindings must cover every slot used below, up to index 22. A smaller
     * count would make the casts read past the end of the array.
     */
    public ItemBookshelfBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills each slot by binding tag or by the
        // ids in sViewsWithIds; the filled array goes straight to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * The 17 given to super is the number of local LiveData fields, ids 0 to 16. It must match the
     * registration ids used in executeBindings.
     */
    private ItemBookshelfBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameter order exactly. A slot
        // passed in the wrong position is cast to the wrong widget type at runtime.
        super(bindingComponent, root, 17
                , (CircleFillProgress) bindings[14]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[18]
                , null
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[15]
                , (AppCompatImageView) bindings[11]
                , (View) bindings[13]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (ImageButton) bindings[22]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[20]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[12]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (ProgressBar) bindings[6]
                , (ButtonView) bindings[16]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[10]
        );
        // Clearing the tags the layout inflater left on bound views keeps them from being mistaken
        // for unbound views later.
        this.circleProgress.setTag(null);
        this.layoutCover.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.iconThird.setTag(null);
        this.divider.setTag(null);
        this.statusText.setTag(null);
        this.percentText.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.separator.setTag(null);
        this.coverImage.setTag(null);
        this.progressBar.setTag(null);
        this.buttonView.setTag(null);
        this.labelFourth.setTag(null);
        // Storing this binding on the root view lets the binding be looked up again from the view
        // later.
        this.setRootTag(root);
        // Starts with every bit dirty so the first frame binds all views.
        invalidateAll();
    }

    /**
     * Sets only bit 18, because every binding mask includes 0x40000 (0x60000 is bits 17 and 18).
     * For example, 0x40000 & 0x60001 is nonzero, so the progress view rebinds.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any bits already pending, which loses nothing
            // because bit 18 alone reaches every binding mask.
            mDirtyFlags = 0x40000L;
        }
        // The rebind is scheduled rather than run here, so several invalidations before the next
        // frame collapse into one executeBindings pass.
        requestRebind();
    }

    /**
     * Any nonzero bit means a rebind is still queued, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        // The same lock guards every write to mDirtyFlags, so this read sees bits set by field
        // changes on other threads.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only after executeBindings has zeroed the flags and no change has set a bit
        // since.
        return false;
    }

    /**
     * Setting bit 17 forces every LiveData to be fetched again from the new item and
     * re-registered. A changed item cannot keep observers on the old one's LiveData.
     */
    @Override
    public void setItem(BookshelfItemViewModel Item) {
        // The item is stored before the dirty bit is set, so the pass scheduled below reads the
        // new item. A null item is accepted, and then every slot is registered with null and every
        // view is bound with null values.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        // 5 is the binding id for the item property, so two-way or dependent bindings are notified
        // too.
        notifyPropertyChanged(5);
        // Schedules executeBindings, which sees bit 17 and therefore refetches all 17 LiveData
        // fields from the new item.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and each
     * handler sets bit 1 << slot. For example, slot 9 sets 0x200. The case numbers, the
     * registration slots and the bits must stay in step, or a change would rebind the wrong view.
     * Returning true tells the parent that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemProgress((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeItemVisibilityError((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeItemCover((LiveData<String>) object, fieldId);
            case 3:
                return onChangeItemVisibilityDownload((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeItemVisibilityLastUse((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeItemDescriptionDownload((LiveData<String>) object, fieldId);
            case 6:
                return onChangeItemTitle((LiveData<String>) object, fieldId);
            case 7:
                return onChangeItemExpireDate((LiveData<String>) object, fieldId);
            case 8:
                return onChangeItemVisibilityDownloadProgress((LiveData<Integer>) object, fieldId);
            case 9:
                return onChangeItemLastUse((LiveData<TypedValues>) object, fieldId);
            case 10:
                return onChangeItemAuthorName((LiveData<String>) object, fieldId);
            case 11:
                return onChangeItemVisibilityDownloaded((LiveData<Integer>) object, fieldId);
            case 12:
                return onChangeItemRenewVisibility((LiveData<Integer>) object, fieldId);
            case 13:
                return onChangeItemLabelInfoProgress((LiveData<TypedValues>) object, fieldId);
            case 14:
                return onChangeItemDownloadProgress((LiveData<Integer>) object, fieldId);
            case 15:
                return onChangeItemSize((LiveData<Long>) object, fieldId);
            case 16:
                return onChangeItemExpireDateVisibility((LiveData<Integer>) object, fieldId);
        }
        // A slot outside 0 to 16 is not registered by this binding, so it never requests a rebind.
        return false;
    }

    /**
     * fieldId 0 means the whole value changed. Other ids are ignored and return false, so no
     * rebind is requested.
     */
    private boolean onChangeItemProgress(LiveData<Integer> ItemProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches only the mask 0x60002, which reruns the divider's visibility binding.
     */
    private boolean onChangeItemVisibilityError(LiveData<Integer> ItemVisibilityError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches only the mask 0x60004, which reloads the cover image into coverImage.
     */
    private boolean onChangeItemCover(LiveData<String> ItemCover, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reaches only the mask 0x60008, which reruns iconThird's visibility binding.
     */
    private boolean onChangeItemVisibilityDownload(LiveData<Integer> ItemVisibilityDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reaches only the mask 0x60010, which reruns labelFirst's visibility binding.
     */
    private boolean onChangeItemVisibilityLastUse(LiveData<Integer> ItemVisibilityLastUse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 reaches only the mask 0x60020, which resets the content descriptions of
     * circleProgress, iconThird and iconSecond.
     */
    private boolean onChangeItemDescriptionDownload(LiveData<String> ItemDescriptionDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 reaches only the mask 0x60040, which resets the separator text and the coverImage
     * content description.
     */
    private boolean onChangeItemTitle(LiveData<String> ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 reaches only the mask 0x60080, which resets the percentText text.
     */
    private boolean onChangeItemExpireDate(LiveData<String> ItemExpireDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 reaches only the mask 0x60100, which reruns the visibility of both circleProgress
     * and authorText.
     */
    private boolean onChangeItemVisibilityDownloadProgress(LiveData<Integer> ItemVisibilityDownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 reaches only the mask 0x60200, which rebinds labelFirst's text. labelFirst's
     * visibility is driven separately by bit 0x10.
     */
    private boolean onChangeItemLastUse(LiveData<TypedValues> ItemLastUse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 reaches only the mask 0x60400, which resets the labelSecond text.
     */
    private boolean onChangeItemAuthorName(LiveData<String> ItemAuthorName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 reaches only the mask 0x60800, which reruns iconSecond's visibility binding.
     */
    private boolean onChangeItemVisibilityDownloaded(LiveData<Integer> ItemVisibilityDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 reaches only the mask 0x61000, which reruns buttonView's visibility binding.
     */
    private boolean onChangeItemRenewVisibility(LiveData<Integer> ItemRenewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 reaches only the mask 0x62000, which rebinds titleText's formatted text.
     */
    private boolean onChangeItemLabelInfoProgress(LiveData<TypedValues> ItemLabelInfoProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 reaches only the mask 0x64000, which updates the circleProgress fill and rebuilds
     * the loading text shown in authorText.
     */
    private boolean onChangeItemDownloadProgress(LiveData<Integer> ItemDownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 reaches only the mask 0x68000, which rebinds the size shown in labelFourth.
     */
    private boolean onChangeItemSize(LiveData<Long> ItemSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 reaches only the mask 0x70000, which reruns the visibility of both statusText
     * and percentText.
     */
    private boolean onChangeItemExpireDateVisibility(LiveData<Integer> ItemExpireDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs once per scheduled rebind. It reads each needed LiveData from the item, re-registers it
     * under its slot, and then pushes values or LiveData into the views. The same mask guards the
     * fetch of a field and the bindings that use it, so a local is never used while it is stale.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A field change that arrives during
        // this pass sets fresh bits and schedules another pass, so it is not wiped by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so the whole pass works from one item even if setItem runs
        // meanwhile.
        BookshelfItemViewModel item = this.mItem;
        LiveData<Integer> ItemExpireDateVisibility;
        LiveData<Integer> ItemDownloadProgress;
        LiveData<Integer> ItemRenewVisibility;
        LiveData<Integer> ItemProgress;
        LiveData<Long> ItemSize;
        LiveData<String> ItemCover;
        LiveData<Integer> ItemVisibilityDownloadProgress;
        LiveData<Integer> ItemVisibilityLastUse;
        String expireDate;
        LiveData<Integer> ItemVisibilityDownload;
        String descriptionDownload;
        LiveData<Integer> ItemVisibilityError;
        LiveData<TypedValues> ItemLabelInfoProgress;
        String lblLoadingText;
        IconFormat iconFormat;
        LiveData<Integer> ItemVisibilityDownloaded;
        String authorNameText;
        LiveData<TypedValues> ItemLastUse;
        String titleText;

        // 0x7ffff covers all 19 bits. If none are set, every local stays null and nothing below
        // runs.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each field is refetched when its own bit or either item bit is set. Otherwise the
            // local stays null, and its view is skipped below by the same mask.
            if ((dirtyFlags & 0x60001L) != 0) {
                if (item != null) {
                    // The getter is called on each item or full rebind, so a LiveData replaced
                    // inside the item is picked up only by those rebinds.
                    ItemProgress = item.getProgress();
                } else {
                    ItemProgress = null;
                }
                // Registering under slot 0 ties later changes of this LiveData to bit 0. Passing
                // null drops the old observer when there is no item.
                updateLiveDataRegistration(0, ItemProgress);
                if (ItemProgress != null) {
                    // The value is read but not used here, because the view adapters take the
                    // LiveData itself.
                    ItemProgress.getValue();
                }
            } else {
                ItemProgress = null;
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                if (item != null) {
                    ItemVisibilityError = item.getVisibilityError();
                } else {
                    ItemVisibilityError = null;
                }
                // Same pattern as slot 0: re-registering under slot 1 moves the observer to the
                // current item's LiveData, and null removes it.
                updateLiveDataRegistration(1, ItemVisibilityError);
                if (ItemVisibilityError != null) {
                    ItemVisibilityError.getValue();
                }
            } else {
                ItemVisibilityError = null;
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                if (item != null) {
                    ItemCover = item.getCover();
                } else {
                    ItemCover = null;
                }
                updateLiveDataRegistration(2, ItemCover);
                if (ItemCover != null) {
                    ItemCover.getValue();
                }
            } else {
                ItemCover = null;
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                if (item != null) {
                    ItemVisibilityDownload = item.getVisibilityDownload();
                } else {
                    ItemVisibilityDownload = null;
                }
                updateLiveDataRegistration(3, ItemVisibilityDownload);
                if (ItemVisibilityDownload != null) {
                    ItemVisibilityDownload.getValue();
                }
            } else {
                ItemVisibilityDownload = null;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                if (item != null) {
                    ItemVisibilityLastUse = item.getVisibilityLastUse();
                } else {
                    ItemVisibilityLastUse = null;
                }
                updateLiveDataRegistration(4, ItemVisibilityLastUse);
                if (ItemVisibilityLastUse != null) {
                    ItemVisibilityLastUse.getValue();
                }
            } else {
                ItemVisibilityLastUse = null;
            }
            // The text and description fields unwrap their value here, because the views take a
            // plain String rather than the LiveData.
            if ((dirtyFlags & 0x60020L) != 0) {
                LiveData<String> ItemDescriptionDownload;
                if (item != null) {
                    ItemDescriptionDownload = item.getDescriptionDownload();
                } else {
                    ItemDescriptionDownload = null;
                }
                updateLiveDataRegistration(5, ItemDescriptionDownload);
                if (ItemDescriptionDownload != null) {
                    descriptionDownload = ItemDescriptionDownload.getValue();
                } else {
                    descriptionDownload = null;
                }
            } else {
                descriptionDownload = null;
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                LiveData<String> ItemTitle;
                if (item != null) {
                    ItemTitle = item.getTitle();
                } else {
                    ItemTitle = null;
                }
                updateLiveDataRegistration(6, ItemTitle);
                if (ItemTitle != null) {
                    // A null title LiveData or a null value leaves titleText null, which clears
                    // the separator text and the coverImage description below.
                    titleText = ItemTitle.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                LiveData<String> ItemExpireDate;
                if (item != null) {
                    ItemExpireDate = item.getExpireDate();
                } else {
                    ItemExpireDate = null;
                }
                updateLiveDataRegistration(7, ItemExpireDate);
                if (ItemExpireDate != null) {
                    expireDate = ItemExpireDate.getValue();
                } else {
                    expireDate = null;
                }
            } else {
                expireDate = null;
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                if (item != null) {
                    ItemVisibilityDownloadProgress = item.getVisibilityDownloadProgress();
                } else {
                    ItemVisibilityDownloadProgress = null;
                }
                updateLiveDataRegistration(8, ItemVisibilityDownloadProgress);
                if (ItemVisibilityDownloadProgress != null) {
                    ItemVisibilityDownloadProgress.getValue();
                }
            } else {
                ItemVisibilityDownloadProgress = null;
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                if (item != null) {
                    ItemLastUse = item.getLastUse();
                } else {
                    ItemLastUse = null;
                }
                updateLiveDataRegistration(9, ItemLastUse);
                if (ItemLastUse != null) {
                    ItemLastUse.getValue();
                }
            } else {
                ItemLastUse = null;
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                LiveData<String> ItemAuthorName;
                if (item != null) {
                    ItemAuthorName = item.getAuthorName();
                } else {
                    ItemAuthorName = null;
                }
                updateLiveDataRegistration(10, ItemAuthorName);
                if (ItemAuthorName != null) {
                    authorNameText = ItemAuthorName.getValue();
                } else {
                    authorNameText = null;
                }
            } else {
                authorNameText = null;
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                if (item != null) {
                    ItemVisibilityDownloaded = item.getVisibilityDownloaded();
                } else {
                    ItemVisibilityDownloaded = null;
                }
                updateLiveDataRegistration(11, ItemVisibilityDownloaded);
                if (ItemVisibilityDownloaded != null) {
                    ItemVisibilityDownloaded.getValue();
                }
            } else {
                ItemVisibilityDownloaded = null;
            }
            // From here on the masks climb past 0x60800, for example 0x61000 for slot 12, because
            // the slot bits reach bit 12 and above.
            if ((dirtyFlags & 0x61000L) != 0) {
                if (item != null) {
                    ItemRenewVisibility = item.getRenewVisibility();
                } else {
                    ItemRenewVisibility = null;
                }
                updateLiveDataRegistration(12, ItemRenewVisibility);
                if (ItemRenewVisibility != null) {
                    ItemRenewVisibility.getValue();
                }
            } else {
                ItemRenewVisibility = null;
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                if (item != null) {
                    ItemLabelInfoProgress = item.getLabelInfoProgress();
                } else {
                    ItemLabelInfoProgress = null;
                }
                updateLiveDataRegistration(13, ItemLabelInfoProgress);
                if (ItemLabelInfoProgress != null) {
                    ItemLabelInfoProgress.getValue();
                }
            } else {
                ItemLabelInfoProgress = null;
            }
            // The icon format is not observed, so it updates only on item or full rebinds.
            if ((dirtyFlags & 0x60000L) != 0 && item != null) {
                // When the item is null, iconFormat is null and the icon binding below receives
                // null.
                iconFormat = item.getIconFormat();
            } else {
                iconFormat = null;
            }
            // The loading text depends on the progress value, so both are rebuilt together under
            // the mask 0x64000.
            if ((dirtyFlags & 0x64000L) != 0) {
                if (item != null) {
                    ItemDownloadProgress = item.getDownloadProgress();
                } else {
                    ItemDownloadProgress = null;
                }
                updateLiveDataRegistration(14, ItemDownloadProgress);
                Integer ItemDownloadProgressGetValue;
                if (ItemDownloadProgress != null) {
                    ItemDownloadProgressGetValue = ItemDownloadProgress.getValue();
                } else {
                    ItemDownloadProgressGetValue = null;
                }
                // The format string gets a null argument when the progress is missing, so the text
                // shows whatever the format produces for null.
                lblLoadingText = authorText.getResources().getString(R.string.STRING_IMPORT_IN_PROGRESS, ItemDownloadProgressGetValue);
            } else {
                // Both locals are null here, but the bindings that use them are guarded by the
                // same 0x64000 mask and do not run.
                ItemDownloadProgress = null;
                lblLoadingText = null;
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                if (item != null) {
                    ItemSize = item.getSize();
                } else {
                    ItemSize = null;
                }
                updateLiveDataRegistration(15, ItemSize);
                if (ItemSize != null) {
                    ItemSize.getValue();
                }
            } else {
                ItemSize = null;
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                if (item != null) {
                    ItemExpireDateVisibility = item.getExpireDateVisibility();
                } else {
                    ItemExpireDateVisibility = null;
                }
                // Slot 16 is the last of the 17 slots declared to the parent constructor. A slot
                // number of 17 or more would fall outside them.
                updateLiveDataRegistration(16, ItemExpireDateVisibility);
                if (ItemExpireDateVisibility != null) {
                    ItemExpireDateVisibility.getValue();
                }
            } else {
                ItemExpireDateVisibility = null;
            }
        } else {
            // The nulls only satisfy definite assignment. Every binding mask below lies within
            // 0x7ffff, so none of them runs on this path.
            ItemExpireDateVisibility = null;
            ItemDownloadProgress = null;
            iconFormat = null;
            ItemVisibilityLastUse = null;
            ItemVisibilityDownloadProgress = null;
            lblLoadingText = null;
            ItemLabelInfoProgress = null;
            ItemVisibilityDownloaded = null;
            ItemLastUse = null;
            expireDate = null;
            descriptionDownload = null;
            ItemVisibilityError = null;
            ItemVisibilityDownload = null;
            ItemSize = null;
            ItemRenewVisibility = null;
            titleText = null;
            authorNameText = null;
            ItemCover = null;
            ItemProgress = null;
        }
        // Example: a download progress change gives dirtyFlags 0x4000, and 0x4000 & 0x64000 =
        // 0x4000 is nonzero, so the fill and the text rebind. Every mask without bit 14 gives
        // zero, so nothing else rebinds.
        if ((dirtyFlags & 0x64000L) != 0) {
            ViewBindingsKt.bindFillProgress(this.circleProgress, ItemDownloadProgress);
            TextViewBindingAdapter.setText(this.authorText, lblLoadingText);
        }
        // circleProgress and authorText share one visibility LiveData, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0x60100L) != 0) {
            ViewBindingsKt.bindVisibility(this.circleProgress, ItemVisibilityDownloadProgress);
            ViewBindingsKt.bindVisibility(this.authorText, ItemVisibilityDownloadProgress);
        }
        // Always true on supported builds. Content descriptions are set only when the view's
        // description field is dirty.
        if ((dirtyFlags & 0x60020L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.circleProgress.setContentDescription(descriptionDownload);
            this.iconThird.setContentDescription(descriptionDownload);
            this.iconSecond.setContentDescription(descriptionDownload);
        }
        // titleText receives the formatted label-info value, while the title LiveData goes to the
        // separator further down.
        if ((dirtyFlags & 0x62000L) != 0) {
            ViewBindingsKt.bindStringFormat(this.titleText, ItemLabelInfoProgress);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            // bindVisibility receives the LiveData itself rather than its unwrapped value.
            ViewBindingsKt.bindVisibility(this.iconThird, ItemVisibilityDownload);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            ViewBindingsKt.bindVisibility(this.divider, ItemVisibilityError);
        }
        // The mask 0x70000 is bit 16 plus the two item bits. Both expiry views share this
        // visibility.
        if ((dirtyFlags & 0x70000L) != 0) {
            ViewBindingsKt.bindVisibility(this.statusText, ItemExpireDateVisibility);
            ViewBindingsKt.bindVisibility(this.percentText, ItemExpireDateVisibility);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            // The expiry text is set independently of its visibility, so a hidden percentText
            // still receives the latest date.
            TextViewBindingAdapter.setText(this.percentText, expireDate);
        }
        if ((dirtyFlags & 0x60000L) != 0) {
            // The mask is only the two item bits, so no LiveData change reaches this icon. For
            // example, dirtyFlags 0x1 & 0x60000 = 0.
            ViewBindingsKt.bindImageResourceOrHide(this.iconFirst, iconFormat);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            ViewBindingsKt.bindVisibility(this.iconSecond, ItemVisibilityDownloaded);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            // labelFirst is bound by two separate blocks. On an item or full rebind both run,
            // visibility first and then the text.
            ViewBindingsKt.bindVisibility(this.labelFirst, ItemVisibilityLastUse);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            ViewBindingsKt.bindStringFormat(this.labelFirst, ItemLastUse);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            // labelSecond shows the author name, while authorText shows the loading text.
            TextViewBindingAdapter.setText(this.labelSecond, authorNameText);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            // The title drives both the separator text and the cover image's content description,
            // so a title change updates both.
            TextViewBindingAdapter.setText((TextView) this.separator, titleText);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(titleText);
            }
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            // Only the cover LiveData is supplied, and every other loader option is null.
            ViewBindingsKt.bindGlideImage(this.coverImage, null, ItemCover, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            // bindProgress gets the progress LiveData and null for its second argument.
            ViewBindingsKt.bindProgress(this.progressBar, ItemProgress, null);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            // Only the visibility of buttonView is bound. Nothing here sets a click action on it.
            ViewBindingsKt.bindVisibility(this.buttonView, ItemRenewVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            // The size LiveData of Long goes to bindSize, which receives the LiveData rather than
            // its value.
            ViewBindingsKt.bindSize(this.labelFourth, ItemSize);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the item's variable id, the same id notified in setItem. Any other id returns
        // false, telling the caller that this layout has no such variable.
        if (5 == variableId) {
            setItem((BookshelfItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
