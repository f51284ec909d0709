/*
 * Keeps one bookshelf row's views in step with a BookshelfItemViewModel, each view fed from one
 * LiveData on that model. When a registered LiveData changes, onFieldChange sends its local field
 * id to a handler that sets that field's bit in mDirtyFlags under the object lock, and the
 * returned true schedules a rebind. setItem and invalidateAll set the item bit and the invalidate
 * bit instead. executeBindings then takes and clears the flags, re-reads and re-registers only the
 * LiveData whose blocks are dirty, and passes them to view adapters. mDirtyFlags is shared between
 * these methods and always read or written under synchronized(this).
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
import app.records.binding.ViewBindingsKt;
import app.records.binding.TypedValues;
import es.velvitro.cra.R;
import format.IconFormat;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/**
 * Binds one bookshelf row to a BookshelfItemViewModel. Each LiveData the row observes owns one bit
 * of mDirtyFlags. Bits 0x1 to 0x10000 map to local fields 0 to 16. 0x20000 marks a new item and
 * 0x40000 marks invalidateAll().
 */
public class ItemBookshelfBindingSw720dpImpl extends ItemBookshelfBinding{
    /**
     * No layouts are included, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array. Bound
     * views use slots 0 to 16 and these use 17 to 22, so the two ranges must not overlap.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    /**
     * Starts at all bits set, so any executeBindings() before the constructor's invalidateAll()
     * still sees every block as dirty.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers must match the indexes the private constructor reads. For example, slot 22
        // is cast to the ImageButton for the grid options.
        sViewsWithIds.put(R.id.columnLeft, 17);
        sViewsWithIds.put(R.id.columnRight, 18);
        // groupExpired and groupSize land in slots 19 and 20, which the constructor casts to
        // ConstraintLayout, so the views with these ids in the layout must be of that type or the
        // cast throws.
        sViewsWithIds.put(R.id.groupExpired, 19);
        sViewsWithIds.put(R.id.groupSize, 20);
        // tvSize gets slot 21, which the constructor casts to AppCompatTextView.
        sViewsWithIds.put(R.id.tvSize, 21);
        sViewsWithIds.put(R.id.grid_options, 22);
    }

    /**
     * The array size of 23 must be one more than the highest slot used (22). Otherwise the
     * constructor's bindings[22] read goes out of bounds.
     */
    public ItemBookshelfBindingSw720dpImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns the array that the private constructor indexes by slot. A slot whose
        // view is absent from this layout comes back as null, and the constructor passes that null
        // straight on to the parent.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the super() arguments must match the parent constructor's parameter order. 17
     * is the number of observed LiveData fields, which matches localFieldIds 0 to 16 in
     * onFieldChange.
     */
    private ItemBookshelfBindingSw720dpImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, the view itself. One parent parameter is given a
        // literal null, so that parent field never refers to a view in this layout.
        super(
                bindingComponent,
                view,
                17,
                (CircleFillProgress) bindings[14],
                 (ConstraintLayout) bindings[17],
                 (ConstraintLayout) bindings[18],
                 null,
                 (ConstraintLayout) bindings[0],
                 (AppCompatTextView) bindings[5],
                 (AppCompatTextView) bindings[15],
                 (AppCompatImageView) bindings[11],
                 (View) bindings[13],
                 (AppCompatTextView) bindings[8],
                 (AppCompatTextView) bindings[9],
                 (ImageButton) bindings[22],
                 (ConstraintLayout) bindings[19],
                 (ConstraintLayout) bindings[20],
                 (AppCompatImageView) bindings[2],
                 (AppCompatImageView) bindings[12],
                 (AppCompatTextView) bindings[7],
                 (AppCompatTextView) bindings[4],
                 (View) bindings[3],
                 (AppCompatImageView) bindings[1],
                 (ProgressBar) bindings[6],
                 (ButtonView) bindings[16],
                 (AppCompatTextView) bindings[21],
                 (AppCompatTextView) bindings[10]

        );
        // Clears the layout tags on bound views so the binding does not treat them as unprocessed
        // tagged views later.
        this.circleProgress.setTag(null);
        // layoutCover is the root from slot 0, so clearing its tag takes away the marker that
        // mapBindings read before setRootTag replaces it.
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
        // Seventeen tags are cleared, one for each bound slot 0 to 16. The id-only views at slots
        // 17 to 22 keep their tags.
        this.labelFourth.setTag(null);
        // The root tag links the view back to this binding. It must be set before invalidateAll()
        // schedules the first rebind.
        setRootTag(view);
        // Forces a full first bind so every view shows the current item state.
        invalidateAll();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the id passed to
     * updateLiveDataRegistration in executeBindings, so the numbers here must stay in step with
     * those calls. Unknown ids return false and schedule no rebind.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // The casts below are unchecked generic casts. At runtime only LiveData itself is checked,
        // not the element type, so a mismatch would only surface later, where the value is used.
        switch (localFieldId) {
            case 0 :
                // For every case, the handler's bit is 1L shifted left by the case number. For
                // example, case 9 marks 0x200 and case 16 marks 0x10000.
                return onProgressChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1 :
                return onVisibilityErrorChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2 :
                return onCoverChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onVisibilityDownloadChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 4 :
                return onVisibilityLastUseChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 5 :
                return onDescriptionDownloadChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 6 :
                return onTitleChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 7 :
                return onExpireDateChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 8 :
                return onVisibilityDownloadProgressChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 9 :
                return onLastUseChanged((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
            case 10 :
                return onAuthorNameChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 11 :
                return onVisibilityDownloadedChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 12 :
                return onRenewVisibilityChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 13 :
                return onLabelInfoProgressChanged((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
            case 14 :
                return onDownloadProgressChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 15 :
                return onSizeChanged((androidx.lifecycle.LiveData<Long>) object, fieldId);
            case 16 :
                return onExpireDateVisibilityChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        // An id above 16 cannot come from this class's own registrations, which only use 0 to 16.
        return false;
    }
    /**
     * fieldId 0 means the whole value changed. Only then is the progress bit (0x1) marked, and
     * true asks for a rebind.
     */
    private boolean onProgressChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This uses the same lock that executeBindings holds while it copies and
                    // zeroes the flags. An OR here therefore lands either before that copy or
                    // after that reset, and is never wiped out between the two.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A non-zero fieldId leaves the flags alone, and returning false means no rebind is
        // requested.
        return false;
    }

    /**
     * Marks bit 0x2, which drives the divider's visibility.
     */
    private boolean onVisibilityErrorChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4, which reloads the cover image into iconThird.
     */
    private boolean onCoverChanged(androidx.lifecycle.LiveData<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x8 (1 << 3). executeBindings uses it to re-register visibilityDownload and
     * reapply coverImage's visibility.
     */
    private boolean onVisibilityDownloadChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x10. It drives only labelFirst's visibility, because its text has a separate bit,
     * 0x200.
     */
    private boolean onVisibilityLastUseChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x20. The same string becomes the content description of circleProgress,
     * coverImage and iconSecond.
     */
    private boolean onDescriptionDownloadChanged(androidx.lifecycle.LiveData<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x40, which updates the separator text and iconThird's content description
     * together.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x80, which rewrites percentText's text. That view's visibility is driven
     * separately, by bit 0x10000.
     */
    private boolean onExpireDateChanged(androidx.lifecycle.LiveData<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x100, which sets the visibility of circleProgress and authorText together.
     */
    private boolean onVisibilityDownloadProgressChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x200. labelFirst's text is then rebuilt through bindStringFormat from the
     * TypedValues LiveData.
     */
    private boolean onLastUseChanged(androidx.lifecycle.LiveData<TypedValues> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x400, which copies the author name string into labelSecond.
     */
    private boolean onAuthorNameChanged(androidx.lifecycle.LiveData<String> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x800, which drives iconSecond's visibility.
     */
    private boolean onVisibilityDownloadedChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x1000, which drives buttonView's visibility.
     */
    private boolean onRenewVisibilityChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2000. titleText's text is then rebuilt through bindStringFormat from this
     * TypedValues LiveData.
     */
    private boolean onLabelInfoProgressChanged(androidx.lifecycle.LiveData<TypedValues> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4000, which refreshes both the circular fill and the formatted progress text on
     * authorText.
     */
    private boolean onDownloadProgressChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x8000. labelFourth is then refreshed through bindSize with the Long LiveData.
     */
    private boolean onSizeChanged(androidx.lifecycle.LiveData<Long> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x10000, the highest per-field bit. It toggles statusText and percentText
     * together.
     */
    private boolean onExpireDateVisibilityChanged(androidx.lifecycle.LiveData<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new item invalidates every LiveData-backed block. Each block's mask includes 0x20000, so
     * all observers are re-registered against the new model. notifyPropertyChanged(5) tells outer
     * observers that the item property changed.
     */
    @Override
    public void setItem( BookshelfItemViewModel Item) {

            // The field is written before the flag is set. The rebind that the flag triggers
            // therefore reads this item when executeBindings takes its copy.
            mItem = Item;
        synchronized(this) {
            // Bit 17, 0x20000, sits just above the seventeen field bits 0x1 to 0x10000.
            mDirtyFlags |= 0x20000L;
        }
        // Id 5 is the same variable id that setVariable accepts, so outer listeners and
        // setVariable refer to the same property.
        notifyPropertyChanged(5);
        // Only schedules the pass. The views change later, when executeBindings runs and consumes
        // the item bit.
        super.requestRebind();
    }

    /**
     * Runs on the UI thread and applies every pending change.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model, even if setItem runs at the same time.
        BookshelfItemViewModel item = mItem;
        // Every local starts as null. Each view-update block below uses exactly the same mask as
        // the read block that fills its locals, so a view never receives a null that comes from a
        // read that was skipped.
        TypedValues labelInfoProgressGetValue = null;
        androidx.lifecycle.LiveData<Integer> expireDateVisibility = null;
        androidx.lifecycle.LiveData<Integer> progress = null;
        androidx.lifecycle.LiveData<Integer> downloadProgress = null;
        IconFormat iconFormat = null;
        androidx.lifecycle.LiveData<Integer> visibilityLastUse = null;
        androidx.lifecycle.LiveData<Integer> visibilityDownloadProgress = null;
        java.lang.String downloadProgressInt1StringImportInProgressInt1 = null;
        java.lang.String descriptionDownloadInt1 = null;
        androidx.lifecycle.LiveData<Integer> visibilityDownload = null;
        androidx.lifecycle.LiveData<Integer> visibilityError = null;
        androidx.lifecycle.LiveData<Integer> renewVisibility = null;
        androidx.lifecycle.LiveData<String> descriptionDownload = null;
        java.lang.Long sizeGetValue = null;
        java.lang.String titleText = null;
        androidx.lifecycle.LiveData<String> expireDate = null;
        androidx.lifecycle.LiveData<Integer> visibilityDownloaded = null;
        androidx.lifecycle.LiveData<String> cover = null;
        androidx.lifecycle.LiveData<Long> size = null;
        java.lang.String expireDateText = null;
        androidx.lifecycle.LiveData<TypedValues> lastUse = null;
        androidx.lifecycle.LiveData<String> title = null;
        androidx.lifecycle.LiveData<String> authorName = null;
        java.lang.Integer progressGetValue = null;
        java.lang.String authorNameText = null;
        androidx.lifecycle.LiveData<TypedValues> labelInfoProgress = null;

        // 0x7ffff covers bits 0 to 18: all 17 fields, the item bit and the invalidate bit. If
        // nothing is set, no LiveData is read.
        if (((dirtyFlags & 0x7ffffL) != 0)) {


            // Each mask is one field bit plus 0x60000, so a new item or a full invalidate
            // refreshes every field. For example, 0x60001 is progress | item | invalidate.
            if (((dirtyFlags & 0x60001L) != 0)) {

                    // With a null item, the LiveData stays null. Registration then drops any
                    // earlier observer, and the view is bound to null.
                    if (item != null) {
                        // read item.progress
                        progress = (item.getProgress());
                    }
                    // Re-registering on every pass moves the observer from the old item's LiveData
                    // to the new one. This keeps a recycled row from reacting to a previous item.
                    updateLiveDataRegistration(0, progress);


                    // With no LiveData, the value read stays null.
                    if (progress != null) {
                        // read item.progress.getValue()
                        progressGetValue = (progress.getValue());
                    }
            }
            // Mask 0x60002 is the error-visibility bit plus the item and invalidate bits. For
            // example, dirtyFlags 0x2 gives a non-zero AND and the block runs, while 0x4 alone
            // gives zero.
            if (((dirtyFlags & 0x60002L) != 0)) {

                    if (item != null) {
                        // read item.visibilityError
                        visibilityError = (item.getVisibilityError());
                    }
                    updateLiveDataRegistration(1, visibilityError);


                    if (visibilityError != null) {
                        // read item.visibilityError.getValue()
                        java.lang.Integer visibilityErrorGetValue = (visibilityError.getValue());
                    }
            }
            // Both the read here and the later image load run only when the cover bit, the item
            // bit or the invalidate bit is set.
            if (((dirtyFlags & 0x60004L) != 0)) {

                    if (item != null) {
                        // read item.cover
                        cover = (item.getCover());
                    }
                    updateLiveDataRegistration(2, cover);


                    if (cover != null) {
                        // read item.cover.getValue()
                        java.lang.String coverGetValue = (cover.getValue());
                    }
            }
            if (((dirtyFlags & 0x60008L) != 0)) {

                    if (item != null) {
                        // read item.visibilityDownload
                        visibilityDownload = (item.getVisibilityDownload());
                    }
                    updateLiveDataRegistration(3, visibilityDownload);


                    if (visibilityDownload != null) {
                        // read item.visibilityDownload.getValue()
                        java.lang.Integer visibilityDownloadGetValue = (visibilityDownload.getValue());
                    }
            }
            // If the item is null, registration id 4 is updated with null, so labelFirst's
            // visibility stops following any earlier item.
            if (((dirtyFlags & 0x60010L) != 0)) {

                    if (item != null) {
                        // read item.visibilityLastUse
                        visibilityLastUse = (item.getVisibilityLastUse());
                    }
                    updateLiveDataRegistration(4, visibilityLastUse);


                    if (visibilityLastUse != null) {
                        // read item.visibilityLastUse.getValue()
                        java.lang.Integer visibilityLastUseGetValue = (visibilityLastUse.getValue());
                    }
            }
            if (((dirtyFlags & 0x60020L) != 0)) {

                    if (item != null) {
                        // read item.descriptionDownload
                        descriptionDownload = (item.getDescriptionDownload());
                    }
                    updateLiveDataRegistration(5, descriptionDownload);


                    // This string is stored for the three content-description setters, which run
                    // only under the same 0x60020 mask.
                    if (descriptionDownload != null) {
                        // read item.descriptionDownload.getValue()
                        descriptionDownloadInt1 = (descriptionDownload.getValue());
                    }
            }
            if (((dirtyFlags & 0x60040L) != 0)) {

                    if (item != null) {
                        // read item.title
                        title = (item.getTitle());
                    }
                    updateLiveDataRegistration(6, title);


                    // This one value later becomes both the separator's text and iconThird's
                    // content description.
                    if (title != null) {
                        // read item.title.getValue()
                        titleText = (title.getValue());
                    }
            }
            if (((dirtyFlags & 0x60080L) != 0)) {

                    if (item != null) {
                        // read item.expireDate
                        expireDate = (item.getExpireDate());
                    }
                    updateLiveDataRegistration(7, expireDate);


                    // A null value here reaches percentText as null text.
                    if (expireDate != null) {
                        // read item.expireDate.getValue()
                        expireDateText = (expireDate.getValue());
                    }
            }
            if (((dirtyFlags & 0x60100L) != 0)) {

                    if (item != null) {
                        // read item.visibilityDownloadProgress
                        visibilityDownloadProgress = (item.getVisibilityDownloadProgress());
                    }
                    updateLiveDataRegistration(8, visibilityDownloadProgress);


                    if (visibilityDownloadProgress != null) {
                        // read item.visibilityDownloadProgress.getValue()
                        java.lang.Integer visibilityDownloadProgressGetValue = (visibilityDownloadProgress.getValue());
                    }
            }
            if (((dirtyFlags & 0x60200L) != 0)) {

                    if (item != null) {
                        // read item.lastUse
                        lastUse = (item.getLastUse());
                    }
                    updateLiveDataRegistration(9, lastUse);


                    if (lastUse != null) {
                        // read item.lastUse.getValue()
                        TypedValues lastUseGetValue = (lastUse.getValue());
                    }
            }
            // Example: with dirtyFlags 0x400, the AND with 0x60400 is 0x400, so the author name is
            // re-read. With only 0x800 set, the AND is 0 and the block is skipped.
            if (((dirtyFlags & 0x60400L) != 0)) {

                    if (item != null) {
                        // read item.authorName
                        authorName = (item.getAuthorName());
                    }
                    updateLiveDataRegistration(10, authorName);


                    // authorNameText is the only value from this block that the view updates use.
                    if (authorName != null) {
                        // read item.authorName.getValue()
                        authorNameText = (authorName.getValue());
                    }
            }
            if (((dirtyFlags & 0x60800L) != 0)) {

                    if (item != null) {
                        // read item.visibilityDownloaded
                        visibilityDownloaded = (item.getVisibilityDownloaded());
                    }
                    updateLiveDataRegistration(11, visibilityDownloaded);


                    if (visibilityDownloaded != null) {
                        // read item.visibilityDownloaded.getValue()
                        java.lang.Integer visibilityDownloadedGetValue = (visibilityDownloaded.getValue());
                    }
            }
            // 0x61000 is the renew bit 0x1000 plus the item and invalidate bits.
            if (((dirtyFlags & 0x61000L) != 0)) {

                    if (item != null) {
                        // read item.renewVisibility
                        renewVisibility = (item.getRenewVisibility());
                    }
                    updateLiveDataRegistration(12, renewVisibility);


                    if (renewVisibility != null) {
                        // read item.renewVisibility.getValue()
                        java.lang.Integer renewVisibilityGetValue = (renewVisibility.getValue());
                    }
            }
            // 0x62000 is the label-info bit 0x2000 plus the item and invalidate bits.
            if (((dirtyFlags & 0x62000L) != 0)) {

                    if (item != null) {
                        // read item.labelInfoProgress
                        labelInfoProgress = (item.getLabelInfoProgress());
                    }
                    updateLiveDataRegistration(13, labelInfoProgress);


                    if (labelInfoProgress != null) {
                        // read item.labelInfoProgress.getValue()
                        labelInfoProgressGetValue = (labelInfoProgress.getValue());
                    }
            }
            // iconFormat is not LiveData, so only the item and invalidate bits (0x60000) trigger
            // it and no observer is registered.
            if (((dirtyFlags & 0x60000L) != 0)) {

                    // This is a plain getter with no observer. A change to iconFormat on the same
                    // item does not show until the next setItem or invalidateAll.
                    if (item != null) {
                        // read item.iconFormat
                        iconFormat = (item.getIconFormat());
                    }
            }
            // 0x64000 is the download-progress bit 0x4000 plus the item and invalidate bits. The
            // formatted string below is rebuilt only under this mask.
            if (((dirtyFlags & 0x64000L) != 0)) {

                    if (item != null) {
                        // read item.downloadProgress
                        downloadProgress = (item.getDownloadProgress());
                    }
                    // Registration id 14 must match case 14 in onFieldChange. If it does not, a
                    // change in progress would mark the wrong bit.
                    updateLiveDataRegistration(14, downloadProgress);


                    // Stays null when there is no LiveData. The format string then receives null
                    // as its argument.
                    java.lang.Integer downloadProgressInt1GetValue = null;
                    // The string is built from the current value on every pass under this mask,
                    // including when that value is null.
                    if (downloadProgress != null) {
                        // read item.downloadProgress.getValue()
                        downloadProgressInt1GetValue = (downloadProgress.getValue());
                    }


                    // format STRING_IMPORT_IN_PROGRESS with the download progress value
                    downloadProgressInt1StringImportInProgressInt1 = (this.authorText.getResources().getString(R.string.STRING_IMPORT_IN_PROGRESS, downloadProgressInt1GetValue));
            }
            // 0x68000 is size bit 0x8000 plus item and invalidate.
            if (((dirtyFlags & 0x68000L) != 0)) {

                    if (item != null) {
                        // read item.size
                        size = (item.getSize());
                    }
                    // Registration id 15 must match case 15, whose handler marks 0x8000, the bit
                    // in this block's mask.
                    updateLiveDataRegistration(15, size);


                    // Only the LiveData is passed on to bindSize. The value read here is not what
                    // the adapter receives.
                    if (size != null) {
                        // read item.size.getValue()
                        sizeGetValue = (size.getValue());
                    }
            }
            // 0x70000 is expire-visibility bit 0x10000 plus item and invalidate.
            if (((dirtyFlags & 0x70000L) != 0)) {

                    if (item != null) {
                        // read item.expireDateVisibility
                        expireDateVisibility = (item.getExpireDateVisibility());
                    }
                    // Id 16 is the highest local field id and matches the count of 17 passed to
                    // super in the constructor.
                    updateLiveDataRegistration(16, expireDateVisibility);


                    if (expireDateVisibility != null) {
                        // read item.expireDateVisibility.getValue()
                        java.lang.Integer expireDateVisibilityGetValue = (expireDateVisibility.getValue());
                    }
            }
        }
        // View updates only run when their source bit is set, so unchanged views are never
        // touched. The adapters receive the LiveData itself and read its value themselves.
        if ((dirtyFlags & 0x64000L) != 0) {

            // circleProgress gets the LiveData itself, so the adapter reads the current value when
            // it runs.
            ViewBindingsKt.bindFillProgress(this.circleProgress, downloadProgress);
            // authorText shows the formatted download progress here. Its visibility follows
            // visibilityDownloadProgress in the next block.
            TextViewBindingAdapter.setText(this.authorText, downloadProgressInt1StringImportInProgressInt1);
        }
        // Both views share one visibility source. When it is null, both adapter calls receive null
        // together.
        if ((dirtyFlags & 0x60100L) != 0) {

            ViewBindingsKt.bindVisibility(this.circleProgress, visibilityDownloadProgress);
            ViewBindingsKt.bindVisibility(this.authorText, visibilityDownloadProgress);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            // Content descriptions are applied only when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                // api target 4

                this.circleProgress.setContentDescription(descriptionDownloadInt1);
                // coverImage and iconSecond receive the same string as circleProgress, so all
                // three descriptions always match.
                this.coverImage.setContentDescription(descriptionDownloadInt1);
                this.iconSecond.setContentDescription(descriptionDownloadInt1);
            }
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            // titleText's text comes from labelInfoProgress here. The title string goes to the
            // separator instead.
            ViewBindingsKt.bindStringFormat(this.titleText, labelInfoProgress);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            // coverImage's visibility depends only on visibilityDownload.
            ViewBindingsKt.bindVisibility(this.coverImage, visibilityDownload);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            // divider's visibility is the only view update driven by visibilityError.
            ViewBindingsKt.bindVisibility(this.divider, visibilityError);
        }
        // statusText and percentText share one visibility source. percentText's text comes from
        // expireDate in the next block.
        if ((dirtyFlags & 0x70000L) != 0) {

            // Both calls get the same LiveData, so the two views always receive the same
            // visibility source.
            ViewBindingsKt.bindVisibility(this.statusText, expireDateVisibility);
            ViewBindingsKt.bindVisibility(this.percentText, expireDateVisibility);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            // percentText receives the expire date string, which stays null when the item or its
            // LiveData is null.
            TextViewBindingAdapter.setText(this.percentText, expireDateText);
        }
        // Runs only on a new item or a full invalidate, because iconFormat has no field bit of its
        // own.
        if ((dirtyFlags & 0x60000L) != 0) {

        // iconFirst receives null when the item is null, because iconFormat keeps its initial
        // null.
        ViewBindingsKt.bindImageResourceOrHide(this.iconFirst, iconFormat);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            // iconSecond's visibility comes from visibilityDownloaded, while its description comes
            // from bit 0x20.
            ViewBindingsKt.bindVisibility(this.iconSecond, visibilityDownloaded);
        }
        // labelFirst is driven by two bits. Visibility comes from 0x10 and text from 0x200, and
        // each updates independently.
        if ((dirtyFlags & 0x60010L) != 0) {

            // Example: an update with only 0x200 set skips this block and refreshes only
            // labelFirst's text in the next one.
            ViewBindingsKt.bindVisibility(this.labelFirst, visibilityLastUse);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            ViewBindingsKt.bindStringFormat(this.labelFirst, lastUse);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            // labelSecond shows the author name, while authorText shows the formatted download
            // progress.
            TextViewBindingAdapter.setText(this.labelSecond, authorNameText);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            // The cast picks the TextView overload of setText for the separator view.
            TextViewBindingAdapter.setText((TextView) this.separator, titleText);
            // This is the same SDK guard used for the other content descriptions, so iconThird's
            // description follows the title only when the check passes.
            if (getBuildSdkInt() >= 4) {
                // api target 4

                this.iconThird.setContentDescription(titleText);
            }
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            // Only the cover source is passed, and every other image option is left null.
            ViewBindingsKt.bindGlideImage(this.iconThird, null, cover, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            // Only the progress LiveData is passed, and the adapter's second argument is always
            // null here.
            ViewBindingsKt.bindProgress(this.progressBar, progress, null);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            // buttonView is the only view that follows renewVisibility.
            ViewBindingsKt.bindVisibility(this.buttonView, renewVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            // labelFourth gets the size LiveData itself, and bindSize works out the shown text
            // from it.
            ViewBindingsKt.bindSize(this.labelFourth, size);
        }
    }

    /**
     * Pending while any bit, including the item or invalidate bit, is still unconsumed.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock matches the handlers and executeBindings. Just after executeBindings has zeroed
        // the flags, this returns false until a handler, setItem or invalidateAll sets a bit
        // again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets only 0x40000. Every block mask includes this bit, so one bit is enough to rebind
     * everything.
     */
    @Override
    public void invalidateAll() {
        // The flags are replaced here, not ORed. Pending field bits are dropped, but nothing is
        // lost, because 0x40000 is in every mask. For example, 0x20400 becomes 0x40000, and
        // 0x40000 & 0x60400 is still non-zero.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // Asks for the pass that consumes the invalidate bit.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5, the item, is known. Any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            // A variable that is not a BookshelfItemViewModel throws ClassCastException here. Null
            // passes the cast and is stored as the item.
            setItem((BookshelfItemViewModel) variable);
        } else {
            return false;
        }
        // true tells the caller that the variable belonged to this binding and was set.
        return true;
    }
}
