/*
 * Binds one bookshelf item row in the wide-screen layout to a BookshelfItemViewModel, keeping its
 * text, images, progress and visibility in step with the item's LiveData fields. setItem stores
 * the item and marks the item bit. The onChange handlers mark one field bit each when an observed
 * LiveData emits. invalidateAll marks everything. Each of these then triggers a rebind, and
 * executeBindings takes the accumulated flags under the object lock, re-reads only the affected
 * LiveData, re-registers their observers and pushes the values into the views through the binding
 * adapters.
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
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.TypedValues;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;
import format.IconFormat;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/**
 * Data binding class for a bookshelf item row. Each LiveData field of the item owns one bit in
 * mDirtyFlags (bits 0 to 16, 0x1 to 0x10000), the item variable owns bit 17 (0x20000), and bit 18
 * (0x40000) is the full invalidation; executeBindings re-reads only the fields whose bit is set.
 */
public class ItemBookshelfBindingSw600dpImpl extends ItemBookshelfBinding {
  /**
   * Null means the layout has no included sub-layouts, so mapBindings is given nothing to expand;
   * the same value is handed to it in the public constructor.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views that have an id but no binding expression; the value is their slot in the bindings array
   * built by mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set so that anything which reads the flags before the constructor's
   * invalidateAll sees pending work.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slots 17 to 20 lie past the bound views at 0 to 16; the private constructor casts them as
    // ConstraintLayout (17, 18), AppCompatTextView (19) and ImageButton (20), so a changed view
    // type in the layout must match these casts.
    sViewsWithIds.put(R.id.columnLeft, 17);
    sViewsWithIds.put(R.id.columnRight, 18);
    sViewsWithIds.put(R.id.tvSize, 19);
    sViewsWithIds.put(R.id.grid_options, 20);
  }

  /**
   * Receives the slot array filled by mapBindings and casts each entry to the type the superclass
   * field expects; three view arguments get null instead of a slot, and a wrong cast here fails
   * with ClassCastException at construction rather than at bind time.
   */
  private ItemBookshelfBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 17 passed here must equal the number of LiveData fields observed, localFieldId 0 to 16;
    // a new observed field needs this count, a flag bit and a case in onFieldChange.
    super(bindingComponent, root, 17
        , (CircleFillProgress) bindings[15], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[18]
        , null, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[16], (AppCompatImageView) bindings[12], (View) bindings[14]
        , (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (ImageButton) bindings[20]
        , null, null, (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[13], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4]
        , (View) bindings[3], (AppCompatImageView) bindings[1], (ProgressBar) bindings[6]
        , (ButtonView) bindings[8], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[9]
        );
    // Tags are cleared on the bound views, presumably after mapBindings has used them to find each
    // view.
    this.circleProgress.setTag(null);
    this.layoutCover.setTag(null);
    this.titleText.setTag(null);
    this.authorText.setTag(null);
    this.coverImage.setTag(null);
    this.divider.setTag(null);
    this.statusText.setTag(null);
    this.percentText.setTag(null);
    this.iconFirst.setTag(null);
    this.iconSecond.setTag(null);
    this.labelFirst.setTag(null);
    this.labelSecond.setTag(null);
    this.separator.setTag(null);
    this.iconThird.setTag(null);
    this.progressBar.setTag(null);
    this.buttonView.setTag(null);
    this.labelFourth.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later; it runs
    // before invalidateAll so the first rebind happens on a fully attached binding.
    setRootTag(root);
    // Forces a complete first bind so every view receives the item's state before it is drawn.
    invalidateAll();
  }
  /**
   * Used by the constructor and by callers that need a full rebind, for example after a
   * configuration change or recycling of the row.
   */
  @Override
  public void invalidateAll() {
    // The lock is the binding object itself, the same monitor used by setItem, every onChange
    // handler and executeBindings, so a flag write can never interleave with the copy-and-clear in
    // executeBindings.
    synchronized(this) {
        // Assignment rather than OR: this drops any single-field bits, because the 0x40000 bit
        // alone already passes every mask tested in executeBindings.
        mDirtyFlags = 0x40000L;
    }
    // Only schedules a rebind; the views change when executeBindings later runs, and requestRebind
    // is called outside the lock so the scheduling path never holds this monitor.
    requestRebind();
  }
  /**
   * Any set bit means executeBindings still has work. Right after executeBindings clears the flags
   * this returns false until a setItem, invalidateAll or LiveData change sets a bit again.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Setting the item marks bit 0x20000, which every field mask also includes, so all LiveData
   * sources are looked up again on the new item and their observers are re-registered.
   */
  @Override
  public void setItem(BookshelfItemViewModel Item) {
    // The field is written outside the lock; executeBindings reads it once into a local, so a pass
    // sees either the old or the new item, never a mix.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x20000L;
    }
    // The 5 passed here is a binding-resource id for the item property, not one of this class's
    // flag bits.
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  /**
   * localFieldId is the same index given to updateLiveDataRegistration in executeBindings, so case
   * n must stay paired with registration n and with flag bit 1 << n; an id outside 0 to 16 marks
   * nothing and returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemProgress((LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeItemVisibilityError((LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeItemCover((LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeItemVisibilityDownload((LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeItemVisibilityLastUse((LiveData<java.lang.Integer>) object, fieldId);
      case 5 :
        return onChangeItemDescriptionDownload((LiveData<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeItemTitle((LiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeItemExpireDate((LiveData<java.lang.String>) object, fieldId);
      case 8 :
        return onChangeItemVisibilityDownloadProgress((LiveData<java.lang.Integer>) object, fieldId);
      case 9 :
        // The casts are unchecked; the element type must match what executeBindings registered
        // under the same id, for example TypedValues for ids 9 and 13.
        return onChangeItemLastUse((LiveData<TypedValues>) object, fieldId);
      case 10 :
        return onChangeItemAuthorName((LiveData<java.lang.String>) object, fieldId);
      case 11 :
        return onChangeItemVisibilityDownloaded((LiveData<java.lang.Integer>) object, fieldId);
      case 12 :
        return onChangeItemRenewVisibility((LiveData<java.lang.Integer>) object, fieldId);
      case 13 :
        return onChangeItemLabelInfoProgress((LiveData<TypedValues>) object, fieldId);
      case 14 :
        return onChangeItemDownloadProgress((LiveData<java.lang.Integer>) object, fieldId);
      case 15 :
        return onChangeItemSize((LiveData<java.lang.Long>) object, fieldId);
      case 16 :
        // Id 16 maps to 0x10000, the highest field bit, directly below the item bit 0x20000;
        // adding a field would need the item and full-invalidate bits to move up.
        return onChangeItemExpireDateVisibility((LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Each onChange handler marks only its own bit and reports true for fieldId 0, the id a LiveData
   * change arrives with; any other id is ignored and returns false.
   */
  private boolean onChangeItemProgress(LiveData<java.lang.Integer> ItemProgress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Id 0 owns bit 0x1; the pattern is bit = 1 << localFieldId, so progress at 0 gives 0x1
          // and visibilityError at 1 gives 0x2.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemVisibilityError(LiveData<java.lang.Integer> ItemVisibilityError, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemCover(LiveData<java.lang.String> ItemCover, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemVisibilityDownload(LiveData<java.lang.Integer> ItemVisibilityDownload, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemVisibilityLastUse(LiveData<java.lang.Integer> ItemVisibilityLastUse, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemDescriptionDownload(LiveData<java.lang.String> ItemDescriptionDownload, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemTitle(LiveData<java.lang.String> ItemTitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemExpireDate(LiveData<java.lang.String> ItemExpireDate, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemVisibilityDownloadProgress(LiveData<java.lang.Integer> ItemVisibilityDownloadProgress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemLastUse(LiveData<TypedValues> ItemLastUse, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // lastUse is id 9, so its bit is 1 << 9 = 0x200; the same bit gates the text binding of
          // labelFirst in executeBindings.
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemAuthorName(LiveData<java.lang.String> ItemAuthorName, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x400L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemVisibilityDownloaded(LiveData<java.lang.Integer> ItemVisibilityDownloaded, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x800L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemRenewVisibility(LiveData<java.lang.Integer> ItemRenewVisibility, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemLabelInfoProgress(LiveData<TypedValues> ItemLabelInfoProgress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemDownloadProgress(LiveData<java.lang.Integer> ItemDownloadProgress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemSize(LiveData<java.lang.Long> ItemSize, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // size is id 15, bit 1 << 15 = 0x8000, matching mask 0x68000 in executeBindings.
          mDirtyFlags |= 0x8000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemExpireDateVisibility(LiveData<java.lang.Integer> ItemExpireDateVisibility, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10000L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives while views are
    // being updated sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading mItem once keeps every getter in this pass on the same item even if setItem runs on
    // another thread meanwhile.
    BookshelfItemViewModel item = mItem;
    // Every local starts null; a block whose mask does not match leaves its locals null, but the
    // view update that would use them is gated by the same mask and is skipped as well.
    androidx.lifecycle.LiveData<java.lang.Integer> itemProgress = null;
    java.lang.Integer itemProgressValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemVisibilityError = null;
    java.lang.Integer itemVisibilityErrorValue = null;
    androidx.lifecycle.LiveData<java.lang.String> itemCover = null;
    java.lang.String itemCoverValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemVisibilityDownload = null;
    java.lang.Integer itemVisibilityDownloadValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemVisibilityLastUse = null;
    java.lang.Integer itemVisibilityLastUseValue = null;
    androidx.lifecycle.LiveData<java.lang.String> itemDescriptionDownload = null;
    java.lang.String itemDescriptionDownloadValue = null;
    androidx.lifecycle.LiveData<java.lang.String> itemTitle = null;
    java.lang.String itemTitleValue = null;
    androidx.lifecycle.LiveData<java.lang.String> itemExpireDate = null;
    java.lang.String itemExpireDateValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemVisibilityDownloadProgress = null;
    java.lang.Integer itemVisibilityDownloadProgressValue = null;
    androidx.lifecycle.LiveData<TypedValues> itemLastUse = null;
    TypedValues itemLastUseValue = null;
    androidx.lifecycle.LiveData<java.lang.String> itemAuthorName = null;
    java.lang.String itemAuthorNameValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemVisibilityDownloaded = null;
    java.lang.Integer itemVisibilityDownloadedValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemRenewVisibility = null;
    java.lang.Integer itemRenewVisibilityValue = null;
    androidx.lifecycle.LiveData<TypedValues> itemLabelInfoProgress = null;
    TypedValues itemLabelInfoProgressValue = null;
    IconFormat iconFormat = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemDownloadProgress = null;
    java.lang.Integer itemDownloadProgressValue = null;
    java.lang.String itemDownloadingText = null;
    androidx.lifecycle.LiveData<java.lang.Long> itemSize = null;
    java.lang.Long itemSizeValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemExpireDateVisibility = null;
    java.lang.Integer itemExpireDateVisibilityValue = null;

    // 0x7ffff covers all 19 bits; if none is set there is nothing to read and every view update
    // below is skipped too.
    if ((dirtyFlags & 0x7ffffL) != 0) {

        // Each mask is one field bit plus 0x60000 (item and full-invalidate bits); for example
        // 0x60001 runs when progress changed, the item was replaced, or everything was
        // invalidated.
        if ((dirtyFlags & 0x60001L) != 0) {

                // When item is null the LiveData stays null, its value stays null, and the views
                // receive null from the adapters below.
                if (item != null) {
                    // read item.progress
                    itemProgress = item.getProgress();
                }
                // Registration runs even when the LiveData is null, so a null item also unhooks
                // the observer of the previous item's source.
                updateLiveDataRegistration(0, itemProgress);


                // getValue returns the value currently held, which may be null before the LiveData
                // has been set; that null is passed on unchanged.
                if (itemProgress != null) {
                    // read item.progress.getValue()
                    itemProgressValue = itemProgress.getValue();
                }
        }
        if ((dirtyFlags & 0x60002L) != 0) {

                if (item != null) {
                    // read item.visibilityError
                    itemVisibilityError = item.getVisibilityError();
                }
                updateLiveDataRegistration(1, itemVisibilityError);


                if (itemVisibilityError != null) {
                    // read item.visibilityError.getValue()
                    itemVisibilityErrorValue = itemVisibilityError.getValue();
                }
        }
        if ((dirtyFlags & 0x60004L) != 0) {

                if (item != null) {
                    // read item.cover
                    itemCover = item.getCover();
                }
                updateLiveDataRegistration(2, itemCover);


                if (itemCover != null) {
                    // read item.cover.getValue()
                    itemCoverValue = itemCover.getValue();
                }
        }
        if ((dirtyFlags & 0x60008L) != 0) {

                if (item != null) {
                    // read item.visibilityDownload
                    itemVisibilityDownload = item.getVisibilityDownload();
                }
                updateLiveDataRegistration(3, itemVisibilityDownload);


                if (itemVisibilityDownload != null) {
                    // read item.visibilityDownload.getValue()
                    itemVisibilityDownloadValue = itemVisibilityDownload.getValue();
                }
        }
        if ((dirtyFlags & 0x60010L) != 0) {

                if (item != null) {
                    // read item.visibilityLastUse
                    itemVisibilityLastUse = item.getVisibilityLastUse();
                }
                updateLiveDataRegistration(4, itemVisibilityLastUse);


                if (itemVisibilityLastUse != null) {
                    // read item.visibilityLastUse.getValue()
                    itemVisibilityLastUseValue = itemVisibilityLastUse.getValue();
                }
        }
        if ((dirtyFlags & 0x60020L) != 0) {

                if (item != null) {
                    // read item.descriptionDownload
                    itemDescriptionDownload = item.getDescriptionDownload();
                }
                updateLiveDataRegistration(5, itemDescriptionDownload);


                if (itemDescriptionDownload != null) {
                    // read item.descriptionDownload.getValue()
                    itemDescriptionDownloadValue = itemDescriptionDownload.getValue();
                }
        }
        if ((dirtyFlags & 0x60040L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
                updateLiveDataRegistration(6, itemTitle);


                if (itemTitle != null) {
                    // read item.title.getValue()
                    itemTitleValue = itemTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x60080L) != 0) {

                if (item != null) {
                    // read item.expireDate
                    itemExpireDate = item.getExpireDate();
                }
                updateLiveDataRegistration(7, itemExpireDate);


                if (itemExpireDate != null) {
                    // read item.expireDate.getValue()
                    itemExpireDateValue = itemExpireDate.getValue();
                }
        }
        if ((dirtyFlags & 0x60100L) != 0) {

                if (item != null) {
                    // read item.visibilityDownloadProgress
                    itemVisibilityDownloadProgress = item.getVisibilityDownloadProgress();
                }
                updateLiveDataRegistration(8, itemVisibilityDownloadProgress);


                if (itemVisibilityDownloadProgress != null) {
                    // read item.visibilityDownloadProgress.getValue()
                    itemVisibilityDownloadProgressValue = itemVisibilityDownloadProgress.getValue();
                }
        }
        if ((dirtyFlags & 0x60200L) != 0) {

                if (item != null) {
                    // read item.lastUse
                    itemLastUse = item.getLastUse();
                }
                updateLiveDataRegistration(9, itemLastUse);


                if (itemLastUse != null) {
                    // read item.lastUse.getValue()
                    itemLastUseValue = itemLastUse.getValue();
                }
        }
        if ((dirtyFlags & 0x60400L) != 0) {

                if (item != null) {
                    // read item.authorName
                    itemAuthorName = item.getAuthorName();
                }
                updateLiveDataRegistration(10, itemAuthorName);


                if (itemAuthorName != null) {
                    // read item.authorName.getValue()
                    itemAuthorNameValue = itemAuthorName.getValue();
                }
        }
        if ((dirtyFlags & 0x60800L) != 0) {

                if (item != null) {
                    // read item.visibilityDownloaded
                    itemVisibilityDownloaded = item.getVisibilityDownloaded();
                }
                updateLiveDataRegistration(11, itemVisibilityDownloaded);


                if (itemVisibilityDownloaded != null) {
                    // read item.visibilityDownloaded.getValue()
                    itemVisibilityDownloadedValue = itemVisibilityDownloaded.getValue();
                }
        }
        // Worked example: if only renewVisibility emitted, dirtyFlags is 0x1000; 0x1000 & 0x61000
        // is nonzero, so only this read block and the buttonView update run, and every other mask
        // gives zero.
        if ((dirtyFlags & 0x61000L) != 0) {

                if (item != null) {
                    // read item.renewVisibility
                    itemRenewVisibility = item.getRenewVisibility();
                }
                updateLiveDataRegistration(12, itemRenewVisibility);


                if (itemRenewVisibility != null) {
                    // read item.renewVisibility.getValue()
                    itemRenewVisibilityValue = itemRenewVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x62000L) != 0) {

                if (item != null) {
                    // read item.labelInfoProgress
                    itemLabelInfoProgress = item.getLabelInfoProgress();
                }
                updateLiveDataRegistration(13, itemLabelInfoProgress);


                if (itemLabelInfoProgress != null) {
                    // read item.labelInfoProgress.getValue()
                    itemLabelInfoProgressValue = itemLabelInfoProgress.getValue();
                }
        }
        // iconFormat is a plain property, not LiveData, so only the item and full-invalidate bits
        // (0x60000) make it be read again.
        if ((dirtyFlags & 0x60000L) != 0) {

                // Because no LiveData is registered here, a later change to the item's icon format
                // is not observed; it reaches the view only when setItem or invalidateAll sets
                // 0x20000 or 0x40000.
                if (item != null) {
                    // read item.iconFormat
                    iconFormat = item.getIconFormat();
                }
        }
        // The downloading text is derived inside the same block as the progress value, so it is
        // re-formatted exactly when bit 0x4000, the item bit or the full-invalidate bit is set.
        if ((dirtyFlags & 0x64000L) != 0) {

                if (item != null) {
                    // read item.downloadProgress
                    itemDownloadProgress = item.getDownloadProgress();
                }
                updateLiveDataRegistration(14, itemDownloadProgress);


                // The formatted string is built even when this value is null, because the format
                // call sits outside the null check.
                if (itemDownloadProgress != null) {
                    // read item.downloadProgress.getValue()
                    itemDownloadProgressValue = itemDownloadProgress.getValue();
                }


                // read @string/STRING_IMPORT_IN_PROGRESS || item.downloadProgress.getValue()
                itemDownloadingText = this.authorText.getResources().getString(R.string.STRING_IMPORT_IN_PROGRESS, itemDownloadProgressValue);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

                if (item != null) {
                    // read item.size
                    itemSize = item.getSize();
                }
                updateLiveDataRegistration(15, itemSize);


                if (itemSize != null) {
                    // read item.size.getValue()
                    itemSizeValue = itemSize.getValue();
                }
        }
        // 0x70000 is the field bit 0x10000 combined with the item and full-invalidate bits
        // 0x60000.
        if ((dirtyFlags & 0x70000L) != 0) {

                if (item != null) {
                    // read item.expireDateVisibility
                    itemExpireDateVisibility = item.getExpireDateVisibility();
                }
                updateLiveDataRegistration(16, itemExpireDateVisibility);


                if (itemExpireDateVisibility != null) {
                    // read item.expireDateVisibility.getValue()
                    itemExpireDateVisibilityValue = itemExpireDateVisibility.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x64000L) != 0) {

        // Here the LiveData itself goes to the adapter, not its current value, unlike the setText
        // calls that take a value.
        ViewBindingsKt.bindFillProgress(this.circleProgress, itemDownloadProgress);
        TextViewBindingAdapter.setText(this.authorText, itemDownloadingText);
    }
    // bindVisibility takes the LiveData rather than its value, so it receives null when the item
    // has no such source.
    if ((dirtyFlags & 0x60100L) != 0) {

        // One source drives two views: circleProgress and authorText are shown or hidden together
        // whenever download-progress visibility changes.
        ViewBindingsKt.bindVisibility(this.circleProgress, itemVisibilityDownloadProgress);
        ViewBindingsKt.bindVisibility(this.authorText, itemVisibilityDownloadProgress);
    }
    // The same download description becomes the content description of three views, so they always
    // read out identical text.
    if ((dirtyFlags & 0x60020L) != 0) {

        // The version check always passes on supported platforms; it guards the
        // setContentDescription calls.
        if(getBuildSdkInt() >= 4) {
            this.circleProgress.setContentDescription(itemDescriptionDownloadValue);
            this.coverImage.setContentDescription(itemDescriptionDownloadValue);
            this.iconSecond.setContentDescription(itemDescriptionDownloadValue);
        }
    }
    if ((dirtyFlags & 0x62000L) != 0) {

        // Takes the LiveData of TypedValues itself; formatting into text happens inside the
        // adapter.
        ViewBindingsKt.bindStringFormat(this.titleText, itemLabelInfoProgress);
    }
    if ((dirtyFlags & 0x60008L) != 0) {

        // coverImage visibility follows visibilityDownload only; its description is set separately
        // under mask 0x60020.
        ViewBindingsKt.bindVisibility(this.coverImage, itemVisibilityDownload);
    }
    if ((dirtyFlags & 0x60002L) != 0) {

        // divider has no other binding, so it changes only when visibilityError, the item or a
        // full invalidation marks bit 0x2, 0x20000 or 0x40000.
        ViewBindingsKt.bindVisibility(this.divider, itemVisibilityError);
    }
    if ((dirtyFlags & 0x70000L) != 0) {

        // statusText and percentText share one visibility source, while the text of percentText
        // comes from expireDate under mask 0x60080, so visibility and text update independently.
        ViewBindingsKt.bindVisibility(this.statusText, itemExpireDateVisibility);
        ViewBindingsKt.bindVisibility(this.percentText, itemExpireDateVisibility);
    }
    if ((dirtyFlags & 0x60080L) != 0) {

        // The plain value is passed here, so a null expireDate value or a null item gives
        // percentText null text.
        TextViewBindingAdapter.setText(this.percentText, itemExpireDateValue);
    }
    if ((dirtyFlags & 0x60000L) != 0) {

        // The adapter takes the IconFormat directly; with a null item iconFormat is null, and that
        // null is passed on as well.
        ViewBindingsKt.bindImageResourceOrHide(this.iconFirst, iconFormat);
    }
    if ((dirtyFlags & 0x60800L) != 0) {

        // iconSecond gets its visibility here and its content description in the 0x60020 block
        // above, two independent triggers for one view.
        ViewBindingsKt.bindVisibility(this.iconSecond, itemVisibilityDownloaded);
    }
    if ((dirtyFlags & 0x60010L) != 0) {

        ViewBindingsKt.bindVisibility(this.labelFirst, itemVisibilityLastUse);
    }
    // labelFirst is bound in two blocks with different masks: visibility under 0x60010 and text
    // under 0x60200, so either change updates only its own aspect.
    if ((dirtyFlags & 0x60200L) != 0) {

        ViewBindingsKt.bindStringFormat(this.labelFirst, itemLastUse);
    }
    if ((dirtyFlags & 0x60400L) != 0) {

        // labelSecond shows the author name value; a null item or unset LiveData passes null text.
        TextViewBindingAdapter.setText(this.labelSecond, itemAuthorNameValue);
    }
    if ((dirtyFlags & 0x60040L) != 0) {

        // separator is cast to TextView for this call, so the view in that slot must be a
        // TextView.
        TextViewBindingAdapter.setText((TextView) this.separator, itemTitleValue);
        if(getBuildSdkInt() >= 4) {
            // iconThird takes its description from the title but its image from the cover under
            // 0x60004, so a title change never reloads the image.
            this.iconThird.setContentDescription(itemTitleValue);
        }
    }
    if ((dirtyFlags & 0x60004L) != 0) {

        // Only the cover LiveData is given; every other optional argument of the image adapter is
        // null.
        ViewBindingsKt.bindGlideImage(this.iconThird, null, itemCover, null, null, null, null, null, null, null);
    }
    if ((dirtyFlags & 0x60001L) != 0) {

        // The progress LiveData is passed with a null second argument; only mask 0x60001 triggers
        // it, so download progress changes do not touch this bar.
        ViewBindingsKt.bindProgress(this.progressBar, itemProgress, null);
    }
    if ((dirtyFlags & 0x61000L) != 0) {

        // buttonView is the only view driven by renewVisibility, so bit 0x1000 updates nothing
        // else.
        ViewBindingsKt.bindVisibility(this.buttonView, itemRenewVisibility);
    }
    if ((dirtyFlags & 0x68000L) != 0) {

        // labelFourth receives the Long size LiveData; any formatting of the size is done by the
        // adapter, not here.
        ViewBindingsKt.bindSize(this.labelFourth, itemSize);
    }
  }

  /**
   * mapBindings walks the inflated view tree under root and fills a 21-entry array, using
   * sViewsWithIds for the id-only views, before the private constructor casts the entries and runs
   * the first invalidateAll.
   */
  public ItemBookshelfBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
    // 21 is the number of view slots, indexes 0 to 20, covering both the bound views and the
    // id-only views in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  /**
   * Returning false tells a generic caller that the variable id was not accepted, so the item
   * reaches this binding only through setItem.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
