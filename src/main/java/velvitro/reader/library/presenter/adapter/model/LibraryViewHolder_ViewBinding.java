/*
 * Wires a LibraryViewHolder to its row layout. Each view field is looked up by id and cast to its
 * declared type, and each drawable and string field is loaded from the row's resources. Five views
 * get click listeners that all forward to the holder's onClick, and those views are kept here so
 * unbind can detach them. unbind clears the holder's fields and the listeners, and calling it a
 * second time throws.
 */
package velvitro.reader.library.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CircleFillProgress;

public class LibraryViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, which is how a repeated unbind is detected.
     */
    private LibraryViewHolder target;
    private View circleProgressView;
    private View gridOptionsView;
    private View renewLoadView;
    private View downloadStatusView;
    private View containerListItemView;

    public LibraryViewHolder_ViewBinding(LibraryViewHolder libraryViewHolder, View view) {
        this.target = libraryViewHolder;
        // Required lookups throw if the id is missing or the view has another type; the quoted
        // text names the field or method in that message.
        libraryViewHolder.mThumbnail = Utils.findRequiredViewAsType(view, R.id.list_view_thumbnail, "field 'mThumbnail'", AppCompatImageView.class);
        libraryViewHolder.mBookName = Utils.findRequiredViewAsType(view, R.id.listNameTextView, "field 'mBookName'", TextView.class);
        libraryViewHolder.mAuthorName = Utils.findRequiredViewAsType(view, R.id.listAuthorTextView, "field 'mAuthorName'", TextView.class);
        libraryViewHolder.mLastReading = Utils.findRequiredViewAsType(view, R.id.last_reading, "field 'mLastReading'", TextView.class);
        libraryViewHolder.mIconFormat = Utils.findRequiredViewAsType(view, R.id.ic_format_checkout, "field 'mIconFormat'", AppCompatImageView.class);
        libraryViewHolder.mExpiredDate = Utils.findRequiredViewAsType(view, R.id.expired_date_value, "field 'mExpiredDate'", TextView.class);
        // Views that have both a field and a click handler are found once, cast for the field, and
        // kept for unbind.
        View circleProgress = Utils.findRequiredView(view, R.id.circle_progress, "field 'circle_progress' and method 'onClick'");
        libraryViewHolder.circle_progress = Utils.castView(circleProgress, R.id.circle_progress, "field 'circle_progress'", CircleFillProgress.class);
        this.circleProgressView = circleProgress;
        // A debouncing listener, so rapid repeated taps do not each reach onClick. The tapped view
        // is passed on, and onClick switches on its id.
        circleProgress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                libraryViewHolder.onClick(view2);
            }
        });
        libraryViewHolder.mCurrentPageLabel = Utils.findRequiredViewAsType(view, R.id.current_page, "field 'mCurrentPageLabel'", TextView.class);
        View gridOptions = Utils.findRequiredView(view, R.id.grid_options, "field 'mGridOptions' and method 'onClick'");
        libraryViewHolder.mGridOptions = Utils.castView(gridOptions, R.id.grid_options, "field 'mGridOptions'", ImageButton.class);
        this.gridOptionsView = gridOptions;
        gridOptions.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                libraryViewHolder.onClick(view2);
            }
        });
        libraryViewHolder.mProgressReadingBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressReadingBar'", ProgressBar.class);
        View renewLoad = Utils.findRequiredView(view, R.id.renew_load, "field 'mRenewButton' and method 'onClick'");
        libraryViewHolder.mRenewButton = Utils.castView(renewLoad, R.id.renew_load, "field 'mRenewButton'", AppCompatButton.class);
        this.renewLoadView = renewLoad;
        renewLoad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                libraryViewHolder.onClick(view2);
            }
        });
        libraryViewHolder.mDownloadingLabel = Utils.findRequiredViewAsType(view, R.id.download_label, "field 'mDownloadingLabel'", TextView.class);
        libraryViewHolder.errorDownload = Utils.findRequiredView(view, R.id.errorDownload, "field 'errorDownload'");
        View downloadStatus = Utils.findRequiredView(view, R.id.download_status, "field 'mStatusDownloadView' and method 'onClick'");
        libraryViewHolder.mStatusDownloadView = Utils.castView(downloadStatus, R.id.download_status, "field 'mStatusDownloadView'", AppCompatImageView.class);
        this.downloadStatusView = downloadStatus;
        downloadStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                libraryViewHolder.onClick(view2);
            }
        });
        // The only optional lookup: columnProgress is null when the layout lacks columnLeft, which
        // is why setColumnProgressVisibility checks for null.
        libraryViewHolder.columnProgress = Utils.findOptionalViewAsType(view, R.id.columnLeft, "field 'columnProgress'", ConstraintLayout.class);
        // The row container has no field, only a click handler, so it is kept just for unbind.
        View containerListItem = Utils.findRequiredView(view, R.id.container_list_item, "method 'onClick'");
        this.containerListItemView = containerListItem;
        containerListItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                libraryViewHolder.onClick(view2);
            }
        });
        Context context = view.getContext();
        Resources resources = context.getResources();
        // onClick compares the status view's drawable against this very offLineIcon instance, so
        // the icon set by applyDownloadStatus must be this object.
        libraryViewHolder.thumbnail = ContextCompat.getDrawable(context, R.drawable.acsm_thumbnail);
        libraryViewHolder.offLineIcon = ContextCompat.getDrawable(context, R.drawable.i_offline_pin_24);
        libraryViewHolder.mDownloadIcon = ContextCompat.getDrawable(context, R.drawable.i_download_24);
        // thumbnail and mErrorThumbnail come from the same resource but are loaded in two separate
        // calls.
        libraryViewHolder.mErrorThumbnail = ContextCompat.getDrawable(context, R.drawable.acsm_thumbnail);
        // Strings are read from the row context's resources, so they follow that context's
        // configuration at bind time.
        libraryViewHolder.labelAuthor = resources.getString(R.string.STRING_AUTHOR);
        libraryViewHolder.labelPageReadFormat = resources.getString(R.string.STRING_PAGE_READ_FORMAT);
        libraryViewHolder.labelChapterReadFormat = resources.getString(R.string.STRING_CHAPTER_READ_FORMAT);
        libraryViewHolder.labelChapterTotalReadFormat = resources.getString(R.string.STRING_CHAPTER_TOTAL_READ_FORMAT);
        libraryViewHolder.labelLasReading = resources.getString(R.string.STRING_LIBRARY_ITEM_LAST_READING_LABEL);
        libraryViewHolder.labelLastListening = resources.getString(R.string.STRING_LIBRARY_ITEM_LAST_LISTENING_LABEL);
        libraryViewHolder.labelDownloadPercent = resources.getString(R.string.STRING_IMPORT_IN_PROGRESS);
        libraryViewHolder.labelWrongDownload = resources.getString(R.string.STRING_LIBRARY_ITEM_WRONG_DOWNLOAD);
        libraryViewHolder.labelLoadingResource = resources.getString(R.string.STRING_READER_LOADING_CHAPTER);
        libraryViewHolder.labelErrorConnection = resources.getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION);
        libraryViewHolder.contentDownload = resources.getString(R.string.STRING_DOWNLOAD_BUTTON);
        libraryViewHolder.contentDownloadCompleted = resources.getString(R.string.STRING_DOWNLOAD_COMPLETE_BUTTON);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local before being cleared, so the holder's fields below can
        // still be nulled.
        LibraryViewHolder libraryViewHolder = this.target;
        if (libraryViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        libraryViewHolder.mThumbnail = null;
        libraryViewHolder.mBookName = null;
        libraryViewHolder.mAuthorName = null;
        libraryViewHolder.mLastReading = null;
        libraryViewHolder.mIconFormat = null;
        libraryViewHolder.mExpiredDate = null;
        libraryViewHolder.circle_progress = null;
        libraryViewHolder.mCurrentPageLabel = null;
        libraryViewHolder.mGridOptions = null;
        libraryViewHolder.mProgressReadingBar = null;
        libraryViewHolder.mRenewButton = null;
        libraryViewHolder.mDownloadingLabel = null;
        libraryViewHolder.errorDownload = null;
        libraryViewHolder.mStatusDownloadView = null;
        libraryViewHolder.columnProgress = null;
        // Removing the listeners stops taps from reaching the holder once its fields are cleared.
        // The holder's view methods need those fields and must not run after unbind.
        this.circleProgressView.setOnClickListener(null);
        this.circleProgressView = null;
        this.gridOptionsView.setOnClickListener(null);
        this.gridOptionsView = null;
        this.renewLoadView.setOnClickListener(null);
        this.renewLoadView = null;
        this.downloadStatusView.setOnClickListener(null);
        this.downloadStatusView = null;
        this.containerListItemView.setOnClickListener(null);
        this.containerListItemView = null;
    }
}
