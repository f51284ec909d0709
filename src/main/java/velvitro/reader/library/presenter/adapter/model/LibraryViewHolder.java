/*
 * Shows one book in the library list and tracks its download state. The book's cover, title,
 * author, last read date, reading progress, format icon and expiry date are shown in the row. Taps
 * are forwarded to the LibraryListListener using the book id held in the item view's tag.
 * ButterKnife fills the view, drawable and string fields when the constructor binds. Updates that
 * arrive as PlaybackListener callbacks or through the public OnUiThread methods are posted to the
 * UI thread before they touch views. The resetToken counter ties these together: steps that change
 * the download state bump it, so a delayed reset started by an error only applies if nothing else
 * happened first.
 */
package velvitro.reader.library.presenter.adapter.model;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import data.mediainfo.Book;

import es.velvitro.cra.R;

import util.AppUtils;
import app.util2.DateFormats;

import java.util.Date;

import app.library.list.LibraryListListener;

import app.playback.PlaybackListener;

import format.IconFormat;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.CircleFillProgress;

public class LibraryViewHolder extends RecyclerView.ViewHolder implements PlaybackListener {
    private final LibraryListListener actionListener;
    final View itemView;
    // Changes whenever the download state moves on, so a pending reset can tell it is stale
    private volatile int resetToken;

    @BindView(R.id.list_view_thumbnail)
    AppCompatImageView mThumbnail;
    @BindView(R.id.listNameTextView)
    TextView mBookName;
    @BindView(R.id.listAuthorTextView)
    TextView mAuthorName;
    @BindView(R.id.last_reading)
    TextView mLastReading;
    @BindView(R.id.ic_format_checkout)
    AppCompatImageView mIconFormat;
    @BindView(R.id.expired_date_value)
    TextView mExpiredDate;
    @BindView(R.id.circle_progress)
    CircleFillProgress circle_progress;
    @BindView(R.id.current_page)
    TextView mCurrentPageLabel;
    @BindView(R.id.grid_options)
    ImageButton mGridOptions;
    @BindView(R.id.progressBar)
    ProgressBar mProgressReadingBar;
    @BindView(R.id.renew_load)
    AppCompatButton mRenewButton;
    @BindView(R.id.download_label)
    TextView mDownloadingLabel;
    @BindView(R.id.errorDownload)
    View errorDownload;
    @BindView(R.id.download_status)
    AppCompatImageView mStatusDownloadView;
    @BindView(R.id.columnLeft)
    ConstraintLayout columnProgress;

    @BindDrawable(R.drawable.acsm_thumbnail)
    Drawable thumbnail;
    @BindDrawable(R.drawable.i_offline_pin_24)
    Drawable offLineIcon;
    @BindDrawable(R.drawable.i_download_24)
    Drawable mDownloadIcon;
    @BindDrawable(R.drawable.acsm_thumbnail)
    Drawable mErrorThumbnail;

    @BindString(R.string.STRING_AUTHOR)
    String labelAuthor;
    @BindString(R.string.STRING_PAGE_READ_FORMAT)
    String labelPageReadFormat;
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String labelChapterReadFormat;
    @BindString(R.string.STRING_CHAPTER_TOTAL_READ_FORMAT)
    String labelChapterTotalReadFormat;
    @BindString(R.string.STRING_LIBRARY_ITEM_LAST_READING_LABEL)
    String labelLasReading;
    @BindString(R.string.STRING_LIBRARY_ITEM_LAST_LISTENING_LABEL)
    String labelLastListening;
    @BindString(R.string.STRING_IMPORT_IN_PROGRESS)
    String labelDownloadPercent;
    @BindString(R.string.STRING_LIBRARY_ITEM_WRONG_DOWNLOAD)
    String labelWrongDownload;
    @BindString(R.string.STRING_READER_LOADING_CHAPTER)
    String labelLoadingResource;
    @BindString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION)
    String labelErrorConnection;
    @BindString(R.string.STRING_DOWNLOAD_BUTTON)
    String contentDownload;
    @BindString(R.string.STRING_DOWNLOAD_COMPLETE_BUTTON)
    String contentDownloadCompleted;

    public LibraryViewHolder(View view, LibraryListListener actionListener) {
        super(view);
        this.itemView = view;
        this.actionListener = actionListener;
        ButterKnife.bind(this, view);
    }

    /**
     * Switches between two looks. The downloading look shows the label and circle at 0%, hides the
     * status icon while keeping its space, and removes the error mark. The idle look removes the
     * label and circle and shows the status icon. Only entering downloading bumps resetToken,
     * which cancels any delayed reset in flight. Leaving downloading does not touch the error
     * mark.
     */
    private void setDownloadingState(boolean downloading) {
        if (downloading) {
            resetToken++;
            mDownloadingLabel.setVisibility(View.VISIBLE);
            circle_progress.setVisibility(View.VISIBLE);
            circle_progress.setProgress(0);
            mDownloadingLabel.setText(String.format(labelDownloadPercent, 0));
            mStatusDownloadView.setVisibility(View.INVISIBLE);
            errorDownload.setVisibility(View.GONE);
            return;
        }
        mDownloadingLabel.setVisibility(View.GONE);
        circle_progress.setVisibility(View.GONE);
        mStatusDownloadView.setVisibility(View.VISIBLE);
    }

    private void scheduleDelayedReset() {
        // Bumping before capturing makes this the newest reset, so any earlier pending reset now
        // holds a stale token. Example: the token goes from 4 to 5. If progress arrives before the
        // delay ends, setDownloadingState(true) makes it 6, and the sleeping reset holding 5 does
        // nothing.
        final int token = ++resetToken;
        new Thread(() -> {
            LibraryViewHolder.this.resetAfterDelay(token);
        }).start();
    }

    // Keeps the error shown for a few seconds before restoring the download icon
    private void resetAfterDelay(int token) {
        // Sleeps on the background thread started by scheduleDelayedReset; the token is compared
        // only once the code is back on the UI thread.
        SystemClock.sleep(7000L);
        App.getCurrentActivity().runOnUiThread(() -> {
            if (token == resetToken) {
                resetDownloadStatusOnUiThread();
            }
        });
    }

    /**
     * Idle look with the plain download icon. It is reached through resetDownloadStatusOnUiThread,
     * which is called from the delayed reset and from resetViews.
     */
    private void showIdleDownloadState() {
        setDownloadingState(false);
        mStatusDownloadView.setImageDrawable(mDownloadIcon);
    }

    /**
     * Enters the downloading look only when the circle is not yet shown, so a stream of updates
     * does not reset the circle to 0 or bump resetToken each time. Example: with the circle
     * hidden, progress 40 shows the circle at 0, then sets it to 40 and formats the label with 40.
     * A following 55 just updates both.
     */
    private void updateDownloadProgress(int progress) {
        if (circle_progress.getVisibility() != View.VISIBLE) {
            setDownloadingState(true);
        }
        circle_progress.setProgress(progress);
        mDownloadingLabel.setText(String.format(labelDownloadPercent, progress));
    }

    /**
     * downloaded picks the offline or download icon and its content description; failed shows or hides the
     * error mark. The progress circle is always hidden here, but the downloading label is left as
     * it is.
     */
    private void applyDownloadStatus(boolean downloaded, boolean failed) {
        // Counts as a state change, so a pending delayed reset from an earlier error will not
        // overwrite this status.
        resetToken++;
        mStatusDownloadView.setImageDrawable(downloaded ? offLineIcon : mDownloadIcon);
        mStatusDownloadView.setContentDescription(downloaded ? contentDownloadCompleted : contentDownload);
        errorDownload.setVisibility(failed ? View.VISIBLE : View.GONE);
        circle_progress.setVisibility(View.GONE);
    }

    /**
     * Unlike showErrorState, this also starts the delayed reset, so the error look is temporary.
     */
    private void showDownloadError() {
        setDownloadingState(false);
        errorDownload.setVisibility(View.VISIBLE);
        scheduleDelayedReset();
    }

    /**
     * No delayed reset here. The mark stays until applyDownloadStatus or the downloading look
     * hides it.
     */
    private void showErrorState() {
        setDownloadingState(false);
        errorDownload.setVisibility(View.VISIBLE);
    }

    public void setLastReading(Date date, boolean listening) {
        // A null date and the epoch value 0 both count as never read, which hides the line.
        if (date == null || date.getTime() == 0) {
            mLastReading.setVisibility(View.GONE);
        } else {
            mLastReading.setVisibility(View.VISIBLE);
            // listening selects the listening label instead of the reading label. Both are followed by the
            // same relative date.
            if (!listening) {
                mLastReading.setText(labelLasReading + " " + DateFormats.getRelativeDate(date.getTime()));
            } else {
                mLastReading.setText(labelLastListening + " " + DateFormats.getRelativeDate(date.getTime()));
            }
        }
    }

    /**
     * The same percentage drives both the progress bar and the label: the page format is used when
     * isEpub is false, the chapter format when it is true.
     */
    public void setReadingProgress(int percentage, boolean isEpub) {
        if (!isEpub) {
            setProgressBar(percentage);
            setCurrentPage(percentage);
            return;
        }

        setProgressBar(percentage);
        setCurrentChapter(percentage);
    }

    public void setThumbnail(String thumbnail) {
        if (AppUtils.isNetworkUrl(thumbnail)) {
            GlideHelper.getInstance().loadImageWithHeaders(thumbnail, mThumbnail, R.drawable.acsm_thumbnail, false);
        } else if (thumbnail == null || thumbnail.isEmpty()) {
            mThumbnail.setImageDrawable(mErrorThumbnail);
        } else {
            mThumbnail.setImageBitmap(BitmapFactory.decodeFile(thumbnail.replace("file://", "")));
        }
    }

    /**
     * Clears the row before reuse. Bumping resetToken stops a delayed reset from an earlier book
     * from landing on this row. The expiry is set from the current time, so that label stays
     * visible. The download reset and hide are posted to the UI thread and run after this method
     * returns.
     */
    public void resetViews() {
        resetToken++;
        setAuthorName("");
        setBookName("");
        setProgressBar(0);
        setExpiredDate(System.currentTimeMillis());
        setThumbnail("");
        resetDownloadStatusOnUiThread();
        hideDownloadingOnUiThread();
    }

    /**
     * columnLeft is bound as optional, so this does nothing on layouts without it. The parameter
     * means hidden, not visible.
     */
    public void setColumnProgressVisibility(boolean hidden) {
        ConstraintLayout constraintLayout = this.columnProgress;
        if (constraintLayout != null) {
            constraintLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    public void setDownloadStatusVisibility(boolean visible) {
        // Left alone while the circle shows, so a download in progress keeps the status icon out
        // of sight. INVISIBLE keeps its layout space.
        if (circle_progress.getVisibility() != View.VISIBLE) {
            mStatusDownloadView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick({R.id.container_list_item, R.id.grid_options, R.id.renew_load, R.id.download_status, R.id.circle_progress})
    public void onClick(View view) {
        int id = view.getId();
        // Every click needs a non-null Book stored as the item view's tag.
        String bookId = ((Book) itemView.getTag()).getBookId();
        boolean notDownloaded = false;
        switch (id) {
            case R.id.circle_progress:
                actionListener.onItemUpdated(bookId);
                return;
            case R.id.container_list_item:
                actionListener.onItemSelected(bookId, false);
                return;
            case R.id.download_status:
                // Compares by reference against the offline icon instance set by
                // applyDownloadStatus. Any other drawable, such as the download icon, counts as
                // not downloaded.
                if (mStatusDownloadView.getDrawable() != offLineIcon) {
                    notDownloaded = true;
                }
                actionListener.onItemSelected(bookId, notDownloaded);
                return;
            case R.id.grid_options:
                actionListener.onItemRemoved(bookId);
                return;
            case R.id.renew_load:
                actionListener.onItemOpened(bookId);
                return;
            default:
                return;
        }
    }

    public void setBookName(String bookName) {
        this.mBookName.setText(bookName);
        this.mThumbnail.setContentDescription(bookName);
    }

    public void setCurrentChapter(int chapter) {
        if (mCurrentPageLabel != null) {
            new StringBuilder().append("SetCurrentChapter ").append(chapter);
            mCurrentPageLabel.setText(String.format(labelChapterReadFormat, chapter));
            mCurrentPageLabel.setVisibility(View.VISIBLE);
        }
    }

    public void setChapterTotalProgress(int chaptersleft, int totalPages) {
        if (mCurrentPageLabel != null) {
            mCurrentPageLabel.setText(String.format(labelChapterTotalReadFormat, chaptersleft, totalPages));
            // Hidden when the first count exceeds the second: 5 and 3 hides the label, while 3 and
            // 5 shows it.
            mCurrentPageLabel.setVisibility(chaptersleft > totalPages ? View.GONE : View.VISIBLE);
        }
    }

    public void setCurrentPage(int page) {
        if (mCurrentPageLabel != null) {
            mCurrentPageLabel.setText(String.format(labelPageReadFormat, page));
            mCurrentPageLabel.setVisibility(View.VISIBLE);
        }
    }

    public void setExpiredDate(long expiry) {
        // Zero or negative expiry hides the label. Padding example: 1700000000 (10 digits) becomes
        // 1700000000000, while values with 13 or more digits pass through unchanged.
        if (expiry > 0) {
            mExpiredDate.setVisibility(View.VISIBLE);
            // Right-pads the timestamp with zeros to 13 digits so it is read as milliseconds
            mExpiredDate.setText(DateFormats.getRelativeDate(Long.parseLong(String.format("%-13s", expiry).replace(' ', '0'))));
            return;
        }
        mExpiredDate.setVisibility(View.GONE);
    }

    /**
     * Posts the update to the current activity's UI thread. synchronized covers only this posting,
     * not the update itself.
     */
    @Override
    public synchronized void onPosition(int position) {
        App.getCurrentActivity().runOnUiThread(() -> {
            LibraryViewHolder.this.updateDownloadProgress(position);
        });
    }

    public void setFormatInfo(IconFormat iconFormat) {
        // A resource id of 0 or less means no icon, and INVISIBLE keeps its space. The content
        // description is set either way.
        if (iconFormat.getIconResource() > 0) {
            mIconFormat.setVisibility(View.VISIBLE);
            mIconFormat.setImageResource(iconFormat.getIconResource());
        } else {
            mIconFormat.setVisibility(View.INVISIBLE);
        }
        mIconFormat.setContentDescription(iconFormat.getDescription());
    }

    private void hideDownloading() {
        setDownloadingState(false);
    }

    /**
     * done true means buffering is done, so nothing changes; it never hides the downloading state.
     */
    private void showDownloadingUnlessDone(boolean done) {
        if (!done) {
            setDownloadingState(true);
        }
    }

    public void setProgressBar(int progress) {
        mProgressReadingBar.setProgress(progress);
    }

    /**
     * Both OnUiThread methods post through App.getCurrentActivity(), so they need a current
     * activity when called.
     */
    public void hideDownloadingOnUiThread() {
        App.getCurrentActivity().runOnUiThread(this::hideDownloading);
    }

    public void resetDownloadStatusOnUiThread() {
        App.getCurrentActivity().runOnUiThread(this::showIdleDownloadState);
    }

    public void setAuthorName(String authorName) {
        this.mAuthorName.setText(authorName);
    }

    /**
     * onStart shows the error with the delayed reset, while onStop shows it without one.
     */
    @Override
    public void onStart() {
        App.getCurrentActivity().runOnUiThread(this::showDownloadError);
    }

    @Override
    public void onStop() {
        App.getCurrentActivity().runOnUiThread(this::showErrorState);
    }

    @Override
    public void onBuffering(boolean playing) {
        App.getCurrentActivity().runOnUiThread(() -> {
            LibraryViewHolder.this.showDownloadingUnlessDone(playing);
        });
    }

    public void updateDownloadStatus(boolean downloaded, boolean failed) {
        // Posted through the status view's own queue rather than the current activity.
        mStatusDownloadView.post(() -> {
            LibraryViewHolder.this.applyDownloadStatus(downloaded, failed);
        });
    }

    public void setRenewVisibility(boolean visible) {
        // GONE also frees the button's space in the layout.
        mRenewButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
