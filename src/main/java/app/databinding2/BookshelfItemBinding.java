/*
 * Binds one bookshelf row layout to a BookshelfItemViewModel held in mItem. It observes eighteen
 * of the view model's LiveData properties and reads one plain property, the icon format. Setting
 * the item, or a change in any observed LiveData, only records a bit in mDirtyFlags and asks for a
 * rebind. The later executeBindings call takes and clears those bits and updates just the views
 * whose bits are set. Each block runs when its own bit or either the item bit or the full-rebind
 * bit (together mask 786432) is set, so a new item re-reads and re-registers every property. Views
 * are updated through ViewBindingsKt adapters and the standard TextViewBindingAdapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import app.records.binding.TypedValues;
import app.records.binding.ViewBindingsKt;
import format.IconFormat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

public class BookshelfItemBinding extends ItemBookshelfBinding {
    /**
     * There are no included layouts, so null is what mapBindings receives for them.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps views that are found by id rather than by binding tag to their slot in the bindings
     * array. These are slots 18 to 21, after the tagged views in slots 0 to 17.
     */
    private static final SparseIntArray sViewsWithIds;
    // Bits 0-17 mark the observed LiveData fields, bit 18 the item, bit 19 a full rebind.
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.container_info, 18);
        sViewsWithIds.put(R.id.groupExpired, 19);
        sViewsWithIds.put(R.id.groupSize, 20);
        sViewsWithIds.put(R.id.grid_options, 21);
    }

    public BookshelfItemBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the length of the bindings array: the 18 tagged slots plus the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private BookshelfItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of local observable fields, one for each LiveData id 0 to 17 passed to
        // updateLiveDataRegistration. Each cast must match the view type actually at that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 18, (CircleFillProgress) bindings[16], null, null, (LinearLayoutCompat) bindings[18],
                (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[17],
                (AppCompatImageView) bindings[13], (View) bindings[15], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9],
                (ImageButton) bindings[21], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[20], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (View) bindings[3],
                (AppCompatImageView) bindings[1], (ProgressBar) bindings[6], (ButtonView) bindings[12], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11]);
        // All bits are set here, but invalidateAll below replaces them with the full-rebind bit
        // alone.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate these tagged views; the four
        // id-only views are not touched.
        this.circleProgress.setTag((Object) null);
        this.layoutCover.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.authorText.setTag((Object) null);
        this.coverImage.setTag((Object) null);
        this.divider.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.percentText.setTag((Object) null);
        this.iconFirst.setTag((Object) null);
        this.iconSecond.setTag((Object) null);
        this.labelFirst.setTag((Object) null);
        this.labelSecond.setTag((Object) null);
        this.separator.setTag((Object) null);
        this.iconThird.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.buttonView.setTag((Object) null);
        this.labelThird.setTag((Object) null);
        this.labelFourth.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass; no view shows model data until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, that is, until executeBindings has taken them.
        // It reads under the same lock that every writer of mDirtyFlags uses.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 524288 is bit 19, which is part of every block's mask, so the next pass rebinds
            // every view. It overwrites any bits already set rather than adding to them, which is
            // harmless because bit 19 alone triggers every block.
            this.mDirtyFlags = 524288;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id under which executeBindings registered that LiveData, so case N
        // marks bit N (value 1 << N) through the matching handler. Ids outside 0 to 17 are ignored
        // and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((LiveData) object, fieldId);
            case 1:
                return onChangeVisibilityError((LiveData) object, fieldId);
            case 2:
                return onChangeCover((LiveData) object, fieldId);
            case 3:
                return onChangeVisibilitySize((LiveData) object, fieldId);
            case 4:
                return onChangeVisibilityDownload((LiveData) object, fieldId);
            case 5:
                return onChangeVisibilityLastUse((LiveData) object, fieldId);
            case 6:
                return onChangeDescriptionDownload((LiveData) object, fieldId);
            case 7:
                return onChangeTitle((LiveData) object, fieldId);
            case 8:
                return onChangeExpireDate((LiveData) object, fieldId);
            case 9:
                return onChangeVisibilityDownloadProgress((LiveData) object, fieldId);
            case 10:
                return onChangeLastUse((LiveData) object, fieldId);
            case 11:
                return onChangeAuthorName((LiveData) object, fieldId);
            case 12:
                return onChangeVisibilityDownloaded((LiveData) object, fieldId);
            case 13:
                return onChangeRenewVisibility((LiveData) object, fieldId);
            case 14:
                return onChangeLabelInfoProgress((LiveData) object, fieldId);
            case 15:
                return onChangeDownloadProgress((LiveData) object, fieldId);
            case 16:
                return onChangeSize((LiveData) object, fieldId);
            case 17:
                return onChangeExpireDateVisibility((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every handler below has this shape. Only fieldId 0 sets the handler's bit, and returning
     * true makes the base class schedule executeBindings; any other fieldId is ignored. Here the
     * bit is 1, which masks such as 786433 test.
     */
    private boolean onChangeProgress(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilityError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCover(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilitySize(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilityDownload(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilityLastUse(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDescriptionDownload(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeExpireDate(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilityDownloadProgress(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLastUse(LiveData<TypedValues> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 10 (1024). Its block masks are 787456 = 786432 + 1024, used both when
                // fetching lastUse and when formatting labelFirst.
                this.mDirtyFlags |= 1024;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAuthorName(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilityDownloaded(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRenewVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLabelInfoProgress(LiveData<TypedValues> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 14 (16384). It matches mask 802816 = 786432 + 16384, which drives
                // titleText's formatted label.
                this.mDirtyFlags |= 16384;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDownloadProgress(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 15 (32768). It drives both circleProgress's fill and the progress text
                // written into authorText.
                this.mDirtyFlags |= 32768;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSize(LiveData<Long> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeExpireDateVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 17 (131072) is the highest LiveData bit, just below the item bit 262144.
                this.mDirtyFlags |= 131072;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(BookshelfItemViewModel item) {
        // The item is stored before its bit is set. Bit 18 (262144) is in every block's mask, so
        // the next pass fetches each LiveData again from the new item and moves each registration
        // from the old item's LiveData to the new one.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        // 5 is the same variable id that setVariable accepts; this notifies property observers of
        // this binding that the item changed.
        notifyPropertyChanged(5);
        // Only schedules the pass; the views change later, in executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<Integer> liveDataVisibilityError = null;
        String authorNameValue = null;
        LiveData<Integer> liveDataVisibilityDownloadProgress = null;
        LiveData<Long> liveDataSize = null;
        LiveData<TypedValues> liveDataLabelInfoProgress = null;
        String descriptionDownloadValue = null;
        LiveData<Integer> liveDataVisibilitySize = null;
        LiveData<Integer> liveDataRenewVisibility = null;
        String titleValue = null;
        LiveData<String> liveDataAuthorName = null;
        LiveData<Integer> liveDataProgress = null;
        LiveData<Integer> liveDataVisibilityDownloaded = null;
        LiveData<Integer> liveDataVisibilityDownload = null;
        IconFormat iconFormat = null;
        LiveData<String> liveDataExpireDate = null;
        String expireDateValue = null;
        LiveData<Integer> liveDataVisibilityLastUse = null;
        LiveData<Integer> liveDataDownloadProgress = null;
        LiveData<Integer> liveDataExpireDateVisibility = null;
        String importProgressText = null;
        LiveData<String> liveDataCover = null;
        LiveData<String> liveDataTitle = null;
        LiveData<String> liveDataDescriptionDownload = null;
        LiveData<TypedValues> liveDataLastUse = null;
        // Takes and clears the bits in one locked step. A change that arrives while views are
        // being updated therefore sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The item may be null. Then every LiveData local stays null and null is registered under
        // each id, so each view receives null.
        BookshelfItemViewModel itemViewModel = this.mItem;
        // 1048575 covers bits 0 to 19, every bit this class uses; with none set there is nothing
        // to fetch.
        if ((dirtyFlags & 1048575) != 0) {
            // Each block tests its own bit plus 786432 (bits 18 and 19). Example: 786433 = 786432
            // + 1, so the progress LiveData is fetched again after setItem, after invalidateAll,
            // or after a change of local field 0.
            if ((dirtyFlags & 786433) != 0) {
                if (itemViewModel != null) {
                    liveDataProgress = itemViewModel.getProgress();
                }
                // Registering under id 0 routes later changes of this LiveData to onFieldChange
                // case 0. The id must stay equal to the bit tested above.
                updateLiveDataRegistration(0, liveDataProgress);
                if (liveDataProgress != null) {
                    liveDataProgress.getValue();
                }
            }
            if ((dirtyFlags & 786434) != 0) {
                if (itemViewModel != null) {
                    liveDataVisibilityError = itemViewModel.getVisibilityError();
                }
                updateLiveDataRegistration(1, liveDataVisibilityError);
                if (liveDataVisibilityError != null) {
                    liveDataVisibilityError.getValue();
                }
            }
            if ((dirtyFlags & 786436) != 0) {
                if (itemViewModel != null) {
                    liveDataCover = itemViewModel.getCover();
                }
                updateLiveDataRegistration(2, liveDataCover);
                if (liveDataCover != null) {
                    liveDataCover.getValue();
                }
            }
            if ((dirtyFlags & 786440) != 0) {
                if (itemViewModel != null) {
                    liveDataVisibilitySize = itemViewModel.getVisibilitySize();
                }
                updateLiveDataRegistration(3, liveDataVisibilitySize);
                if (liveDataVisibilitySize != null) {
                    liveDataVisibilitySize.getValue();
                }
            }
            if ((dirtyFlags & 786448) != 0) {
                if (itemViewModel != null) {
                    liveDataVisibilityDownload = itemViewModel.getVisibilityDownload();
                }
                updateLiveDataRegistration(4, liveDataVisibilityDownload);
                if (liveDataVisibilityDownload != null) {
                    liveDataVisibilityDownload.getValue();
                }
            }
            if ((dirtyFlags & 786464) != 0) {
                if (itemViewModel != null) {
                    liveDataVisibilityLastUse = itemViewModel.getVisibilityLastUse();
                }
                updateLiveDataRegistration(5, liveDataVisibilityLastUse);
                if (liveDataVisibilityLastUse != null) {
                    liveDataVisibilityLastUse.getValue();
                }
            }
            if ((dirtyFlags & 786496) != 0) {
                if (itemViewModel != null) {
                    liveDataDescriptionDownload = itemViewModel.getDescriptionDownload();
                }
                updateLiveDataRegistration(6, liveDataDescriptionDownload);
                if (liveDataDescriptionDownload != null) {
                    descriptionDownloadValue = liveDataDescriptionDownload.getValue();
                }
            }
            if ((dirtyFlags & 786560) != 0) {
                if (itemViewModel != null) {
                    liveDataTitle = itemViewModel.getTitle();
                }
                updateLiveDataRegistration(7, liveDataTitle);
                if (liveDataTitle != null) {
                    titleValue = liveDataTitle.getValue();
                }
            }
            if ((dirtyFlags & 786688) != 0) {
                if (itemViewModel != null) {
                    liveDataExpireDate = itemViewModel.getExpireDate();
                }
                updateLiveDataRegistration(8, liveDataExpireDate);
                if (liveDataExpireDate != null) {
                    expireDateValue = liveDataExpireDate.getValue();
                }
            }
            if ((dirtyFlags & 786944) != 0) {
                if (itemViewModel != null) {
                    liveDataVisibilityDownloadProgress = itemViewModel.getVisibilityDownloadProgress();
                }
                updateLiveDataRegistration(9, liveDataVisibilityDownloadProgress);
                if (liveDataVisibilityDownloadProgress != null) {
                    liveDataVisibilityDownloadProgress.getValue();
                }
            }
            if ((dirtyFlags & 787456) != 0) {
                if (itemViewModel != null) {
                    liveDataLastUse = itemViewModel.getLastUse();
                }
                updateLiveDataRegistration(10, liveDataLastUse);
                if (liveDataLastUse != null) {
                    liveDataLastUse.getValue();
                }
            }
            if ((dirtyFlags & 788480) != 0) {
                if (itemViewModel != null) {
                    liveDataAuthorName = itemViewModel.getAuthorName();
                }
                updateLiveDataRegistration(11, liveDataAuthorName);
                if (liveDataAuthorName != null) {
                    authorNameValue = liveDataAuthorName.getValue();
                }
            }
            if ((dirtyFlags & 790528) != 0) {
                if (itemViewModel != null) {
                    liveDataVisibilityDownloaded = itemViewModel.getVisibilityDownloaded();
                }
                updateLiveDataRegistration(12, liveDataVisibilityDownloaded);
                if (liveDataVisibilityDownloaded != null) {
                    liveDataVisibilityDownloaded.getValue();
                }
            }
            if ((dirtyFlags & 794624) != 0) {
                if (itemViewModel != null) {
                    liveDataRenewVisibility = itemViewModel.getRenewVisibility();
                }
                updateLiveDataRegistration(13, liveDataRenewVisibility);
                if (liveDataRenewVisibility != null) {
                    liveDataRenewVisibility.getValue();
                }
            }
            if ((dirtyFlags & 802816) != 0) {
                if (itemViewModel != null) {
                    liveDataLabelInfoProgress = itemViewModel.getLabelInfoProgress();
                }
                updateLiveDataRegistration(14, liveDataLabelInfoProgress);
                if (liveDataLabelInfoProgress != null) {
                    liveDataLabelInfoProgress.getValue();
                }
            }
            // The icon format is read directly, not observed, so it only refreshes when bit 18 or
            // 19 is set. A later change inside the view model shows only after setItem or
            // invalidateAll.
            if ((dirtyFlags & 786432) != 0 && itemViewModel != null) {
                iconFormat = itemViewModel.getIconFormat();
            }
            // 819200 = 786432 + 32768 (bit 15). The text is still formatted when there is no item
            // or no value yet, with a null argument. The resources come from authorText, which is
            // also the view that displays the text.
            if ((dirtyFlags & 819200) != 0) {
                if (itemViewModel != null) {
                    liveDataDownloadProgress = itemViewModel.getDownloadProgress();
                }
                updateLiveDataRegistration(15, liveDataDownloadProgress);
                Integer downloadProgressValue = null;
                if (liveDataDownloadProgress != null) {
                    downloadProgressValue = liveDataDownloadProgress.getValue();
                }
                importProgressText = this.authorText.getResources().getString(R.string.STRING_IMPORT_IN_PROGRESS, new Object[]{downloadProgressValue});
            }
            if ((dirtyFlags & 851968) != 0) {
                if (itemViewModel != null) {
                    liveDataSize = itemViewModel.getSize();
                }
                updateLiveDataRegistration(16, liveDataSize);
                if (liveDataSize != null) {
                    liveDataSize.getValue();
                }
            }
            if ((dirtyFlags & 917504) != 0) {
                if (itemViewModel != null) {
                    liveDataExpireDateVisibility = itemViewModel.getExpireDateVisibility();
                }
                updateLiveDataRegistration(17, liveDataExpireDateVisibility);
                if (liveDataExpireDateVisibility != null) {
                    liveDataExpireDateVisibility.getValue();
                }
            }
        }
        // From here the gathered values are written to views, using the same masks as the fetch
        // blocks, so every write uses a freshly read LiveData or value. Example: a download
        // progress change sets only 32768, and among all these blocks only this one has that bit
        // besides 786432, so nothing else is touched.
        if ((dirtyFlags & 819200) != 0) {
            ViewBindingsKt.bindFillProgress(this.circleProgress, liveDataDownloadProgress);
            TextViewBindingAdapter.setText(this.authorText, importProgressText);
        }
        if ((dirtyFlags & 786944) != 0) {
            // circleProgress and authorText share one visibility source, so they always show and
            // hide together.
            ViewBindingsKt.bindVisibility(this.circleProgress, liveDataVisibilityDownloadProgress);
            ViewBindingsKt.bindVisibility(this.authorText, liveDataVisibilityDownloadProgress);
        }
        // setContentDescription exists from API level 4, hence the build SDK check. The one
        // description string is applied to three views.
        if ((dirtyFlags & 786496) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.circleProgress.setContentDescription(descriptionDownloadValue);
            this.coverImage.setContentDescription(descriptionDownloadValue);
            this.iconSecond.setContentDescription(descriptionDownloadValue);
        }
        if ((dirtyFlags & 802816) != 0) {
            // bindStringFormat receives the LiveData itself, not its value, so the adapter decides
            // what to show when it is null.
            ViewBindingsKt.bindStringFormat(this.titleText, liveDataLabelInfoProgress);
        }
        if ((dirtyFlags & 786448) != 0) {
            ViewBindingsKt.bindVisibility(this.coverImage, liveDataVisibilityDownload);
        }
        if ((dirtyFlags & 786434) != 0) {
            ViewBindingsKt.bindVisibility(this.divider, liveDataVisibilityError);
        }
        if ((dirtyFlags & 917504) != 0) {
            // statusText and percentText share the expire-date visibility, while only percentText
            // receives the expire-date text (bit 8, mask 786688).
            ViewBindingsKt.bindVisibility(this.statusText, liveDataExpireDateVisibility);
            ViewBindingsKt.bindVisibility(this.percentText, liveDataExpireDateVisibility);
        }
        if ((dirtyFlags & 786688) != 0) {
            TextViewBindingAdapter.setText(this.percentText, expireDateValue);
        }
        if ((dirtyFlags & 786432) != 0) {
            // 786432 alone means only the item or full-rebind bits, the same condition under which
            // iconFormat was read.
            ViewBindingsKt.bindImageResourceOrHide(this.iconFirst, iconFormat);
        }
        if ((dirtyFlags & 790528) != 0) {
            ViewBindingsKt.bindVisibility(this.iconSecond, liveDataVisibilityDownloaded);
        }
        if ((dirtyFlags & 786464) != 0) {
            // labelFirst has two sources: visibility from bit 5 and formatted text from bit 10.
            // Either can update without the other.
            ViewBindingsKt.bindVisibility(this.labelFirst, liveDataVisibilityLastUse);
        }
        if ((dirtyFlags & 787456) != 0) {
            ViewBindingsKt.bindStringFormat(this.labelFirst, liveDataLastUse);
        }
        if ((dirtyFlags & 788480) != 0) {
            TextViewBindingAdapter.setText(this.labelSecond, authorNameValue);
        }
        if ((dirtyFlags & 786560) != 0) {
            // The title text also becomes iconThird's content description on API level 4 and
            // above.
            TextViewBindingAdapter.setText((AppCompatTextView) this.separator, titleValue);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconThird.setContentDescription(titleValue);
            }
        }
        if ((dirtyFlags & 786436) != 0) {
            // Only the cover LiveData is passed; every other argument of bindGlideImage is null.
            ViewBindingsKt.bindGlideImage(this.iconThird, null, liveDataCover, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 786433) != 0) {
            // bindProgress gets the LiveData and null as its last argument, matching the progress
            // bit 1 (mask 786433).
            ViewBindingsKt.bindProgress(this.progressBar, liveDataProgress, null);
        }
        if ((dirtyFlags & 794624) != 0) {
            ViewBindingsKt.bindVisibility(this.buttonView, liveDataRenewVisibility);
        }
        if ((dirtyFlags & 786440) != 0) {
            // labelThird and labelFourth share the size visibility. labelFourth's text comes
            // separately from the size LiveData (bit 16, mask 851968).
            ViewBindingsKt.bindVisibility(this.labelThird, liveDataVisibilitySize);
            ViewBindingsKt.bindVisibility(this.labelFourth, liveDataVisibilitySize);
        }
        if ((dirtyFlags & 851968) != 0) {
            ViewBindingsKt.bindSize(this.labelFourth, liveDataSize);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5, the item, is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (5 == variableId) {
            setItem((BookshelfItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
