/*
 * Binds the loans held by LoanListPresenter to library rows. Each row shows title, author,
 * thumbnail, format, download state, reading progress and expiry. onBindViewHolder checks the Book
 * stored as the row view's tag. If it is the same book, only progress is refreshed; otherwise the
 * row is reset and fully rebound. The adapter keeps the RecyclerView it is attached to so callers
 * can reach a row's holder as a PlaybackListener.
 */
package app.library.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.audioengine.mobile.Chapter;

import app.playback.PlaybackListener;

import util.AppUtils;

import download.DateParser;

import data.mediainfo.BookFormat;
import data.mediainfo.Book;
import data.mediainfo.LastUsed;

import es.velvitro.cra.R;

import format.IconFormat;

import loans.LoanListPresenter;

import java.util.Date;
import java.util.List;

import velvitro.reader.library.presenter.adapter.model.LibraryViewHolder;

public class LibraryListAdapter extends RecyclerView.Adapter<LibraryViewHolder> {

    private final LoanListPresenter dataStore;
    /**
     * Used here only to tell whether a book is available when updating the download status.
     */
    private final DateParser progressCalculator;
    /**
     * Stays null until onAttachedToRecyclerView runs; getRowViewAt returns null before then.
     */
    private RecyclerView recyclerView;

    public LibraryListAdapter(LoanListPresenter dataStore) {
        this.dataStore = dataStore;
        this.progressCalculator = new DateParser();
        // Ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    /**
     * Reads chapterRef as a position in the audiobook's chapter list and returns that chapter's
     * number minus one. For example, ref "2" pointing at chapter number 3 gives 2. Any exception
     * leaves the result at 0: a null link in the download chain, a non-numeric ref or an
     * out-of-range position.
     */
    private int resolveChapterIndex(Book book, String chapterRef) {
        int idx = 0;
        try {
            List<Chapter> chapters = book.getDownloadInfo().getAudiobookItem().getContent().getChapters();
            int chapterPos = Integer.parseInt(chapterRef);
            idx = chapters.get(chapterPos).getChapter() - 1;
        } catch (Exception ignored) {
        }
        // A chapter numbered 0 would give -1; it is clamped to 0.
        return idx != -1 ? idx : 0;
    }

    // ====================== BIND RECORD INFO ======================

    private void bindRecordInfo(LibraryViewHolder holder, Book book) {
        // Each shown field prefers the book's own value and falls back to the format's value when
        // the book's value is null or empty.
        BookFormat format = book.getBookInfo().getFormat();
        String title = (book.getCategory() != null && !book.getCategory().isEmpty())
                ? book.getCategory()
                : format.getTitle();
        String category = (book.getAuthor() != null && !book.getAuthor().isEmpty())
                ? book.getAuthor()
                : format.getAuthor();

        ((RecyclerView.ViewHolder) holder).itemView.setTag(book);
        // The view's tag is set before binding so a later onBindViewHolder for the same book id
        // takes the progress-only path.
        holder.setBookName(
                AppUtils.removeTrailingBracket(title) + "  " +
                        book.getFormattedDate());
        holder.setAuthorName(AppUtils.removeTrailingBracket(category));
        holder.setThumbnail((book.getSubject() != null && !book.getSubject().isEmpty())
                ? book.getSubject()
                : format.getCategory());

        // A non-empty external id replaces the book's format info with an IconFormat built from
        // that id.
        if (book.getExternalId().isEmpty()) {
            holder.setFormatInfo(book.getFormatInfo());
        } else {
            holder.setFormatInfo(new IconFormat(book.getExternalId()));
        }

        bindRecordProgress(holder, book);
    }

    // ====================== BIND RECORD PROGRESS ======================

    private void bindRecordProgress(LibraryViewHolder holder, Book book) {
        LastUsed lastUsed = book.getLastUsed();

        // Download controls are only reset when no loan is in progress, so an active download's
        // indicator is not hidden mid-transfer.
        holder.setRenewVisibility(book.isOcsFormat());

        if (!dataStore.isLoanInProgress(book)) {
            holder.hideDownloadingOnUiThread();
            holder.updateDownloadStatus(
                    progressCalculator.isAvailable(book),
                    false);
        }

        holder.setDownloadStatusVisibility(book.needsDownload());

        if (lastUsed != null) {
            if (book.getFormatInfo().isAudiobook()) {
                // The chapter index is resolved from the last-used chapter reference, so failed
                // lookups show chapter 0.
                holder.setCurrentChapter(resolveChapterIndex(book, lastUsed.getChapter()));
                // The overall percentage needs the chapter count. Without the full download chain,
                // the raw progress value is truncated and shown as is.
                if (book.getDownloadInfo() != null
                        && book.getDownloadInfo().getAudiobookItem() != null && book.getDownloadInfo().getAudiobookItem().getContent() != null) {
                    int totalChapters = book.getDownloadInfo().getAudiobookItem().getContent().getChapters().size();
                    // Example: chapter index 3 of 10 with progress 0.25 gives (300 + 25)/10 = 32.
                    int position = resolveChapterIndex(book, lastUsed.getChapter()) * 100;
                    // Integer division truncates after the in-chapter share is added.
                    int chapterProgress = (position
                            + (int) (lastUsed.getProgress() * 100D)) / totalChapters;
                    holder.setProgressBar(chapterProgress);
                } else {
                    holder.setProgressBar((int) lastUsed.getProgress());
                }
            } else if (book.getFormatInfo().isPdf()) {
                // The stored chapter is read as a zero-based page, so digits "4" in a 50-page book
                // give page 5 and 5*100/50 = 10%.
                int totalPages = book.getBookInfo().getTotalPage();
                int currentPage = AppUtils.parseDigits(lastUsed.getChapter()) + 1;
                // With no page total, the fraction is scaled by 1000 rather than 100 before
                // truncation.
                double pagePercent = (totalPages > 0)
                        ? ((currentPage * 100D) / totalPages)
                        : (lastUsed.getProgress() * 1000D);
                holder.setChapterTotalProgress(currentPage, totalPages);
                holder.setProgressBar((int) pagePercent);
            } else {
                // Other formats use the raw progress as both the page number and the bar value.
                holder.setCurrentPage((int) lastUsed.getProgress());
                holder.setProgressBar((int) lastUsed.getProgress());
            }
            // getDateLastUsed is taken as epoch milliseconds by the Date constructor.
            holder.setLastReading(
                    new Date(lastUsed.getDateLastUsed()),
                    book.getFormatInfo().isPdf());
        } else {
            // With no last-used record, the date is cleared and progress set to zero; the flag
            // passed is isEbook here but isPdf above.
            holder.setLastReading(null, book.getFormatInfo().isEbook());
            holder.setReadingProgress(0, book.getFormatInfo().isEbook());
        }

        if (book.isCbDownload()) {
            // For these downloads the expiry is version plus (version minus file size). For
            // example, version 100 and size 40 give 100 + 60 = 160.
            long download = book.getVersion() - book.getFileSize();
            holder.setExpiredDate(book.getVersion() + download);
        } else {
            holder.setExpiredDate(book.getVersion());
        }

        // The progress column is hidden only when format info exists and asks for it.
        holder.setColumnProgressVisibility(
                book.getFormatInfo() != null
                        && book.getFormatInfo().hidesProgress());
    }

    /**
     * Returns null for out-of-range positions, before attachment, or when no holder is laid out at
     * that position. A non-null holder is cast, so LibraryViewHolder must implement
     * PlaybackListener.
     */
    public PlaybackListener getRowViewAt(int position) {
        if (position < 0 || position >= getItemCount() || recyclerView == null) {
            return null;
        }
        return (PlaybackListener) recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Override
    public void onBindViewHolder(LibraryViewHolder holder, int position) {
        Book book = dataStore.getLoans().get(position);
        String title = book.getBookInfo().getFormat().getTitle();

        // Book ids are compared case-insensitively against the tagged book to decide between a
        // progress refresh and a full rebind.
        if (((RecyclerView.ViewHolder) holder).itemView.getTag() != null
                && book.getBookId().equalsIgnoreCase(
                        ((Book) ((RecyclerView.ViewHolder) holder).itemView.getTag()).getBookId())) {
            bindRecordProgress(holder, book);
        } else {
            new StringBuilder()
                    .append(" onBindLibraryRowViewAtPosition ClearView -->  ")
                    .append(position).append(" ").append(title);
            // Clearing first keeps values from the row's previous book from showing through fields
            // that bindRecordInfo does not set.
            holder.resetViews();
            bindRecordInfo(holder, book);
        }
    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.library_list_item_layout, parent, false);
        return new LibraryViewHolder(view, dataStore);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
    }

    @Override
    public int getItemCount() {
        // The count comes from the presenter, so it must match the getLoans list that
        // onBindViewHolder indexes.
        return dataStore.getLoanCount();
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemViewType(int pos) {
        // Each position is its own view type, so holders are only recycled into the same position.
        return pos;
    }
}
