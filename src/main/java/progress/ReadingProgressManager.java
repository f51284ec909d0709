/*
 * Tracks reading position, per-part progress and bookmarks for a record. Positions and parts go
 * through a DateParser, and bookmarks through an AnnotationManager. A bookmark is an Annotation
 * whose book title field holds the page number, which is how hasBookmark and addBookmark agree.
 * Parts are laid out end to end, so each entry's start offset and cumulative percent come from the
 * lengths before it.
 */
package progress;

import download.DateParser;

import data.mediainfo.BookStream;
import data.mediainfo.LastUsed;

import annotation.AnnotationManager;

import app.annotation.Annotation;

import app.downloadStatus.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class ReadingProgressManager {
    private final DateParser progressStore = new DateParser();
    private final AnnotationManager bookmarkStore = new AnnotationManager();

    public void addBookmark(String description, int page, int pages, String excerpt) {
        Annotation annotation = new Annotation();
        // The page number goes into the book title field, and hasBookmark matches on that text.
        annotation.setBookTitle(String.valueOf(page));
        annotation.setNote(description);
        annotation.setQuote(excerpt);
        annotation.setFavorite(true);
        annotation.setCreatedAt(System.currentTimeMillis());
        // Double division gives a percent: page 25 of 200 gives 12.5. A pages value of 0 yields
        // Infinity or NaN rather than an exception.
        double progress = (double) page / (double) pages;
        annotation.setProgress(progress * 100);
        bookmarkStore.saveAnnotationWrapper(annotation);
    }

    public int getCurrentPage(String recordId) {
        int ret = 0;
        try {
            LastUsed rp = progressStore.getMetadata(recordId);
            if (rp != null && !rp.getPosition().isEmpty()) {
                // The stored position minus one, so a saved 12 reads back as 11. A missing or
                // empty position gives 0, and non-numeric text is caught and also gives 0.
                ret = Integer.valueOf(rp.getPosition()) - 1;
            }
        } catch (NumberFormatException ex)  {
            // Nothing.
        }
        return ret;
    }

    public List<DownloadStatus> getProgressEntries(String recordId) {
        List<BookStream> entries = progressStore.getPartsFor(recordId);
        List<DownloadStatus> result = new ArrayList<>(entries.size());
        // One placeholder per part lets result.set place each entry by its code. Every code must
        // be an index below the part count, or set throws.
        for (BookStream bp : entries) {
            result.add(new DownloadStatus("", 0));
        }
        double totalPct = 0;
        long offset = 0;
        int contentLength = getTotalLength(recordId);
        for (BookStream bp : entries) {
            // The percent is cumulative. Parts of lengths 30 and 70 give 30.0, then 100.0. A total
            // length of 0 gives Infinity or NaN.
            totalPct += (bp.getLength() * 100 / Float.valueOf(contentLength));
            DownloadStatus rp = new DownloadStatus(bp);
            rp.setPercent(totalPct);
            // Each entry's size is its start offset, the sum of earlier lengths: 0, then 30 in the
            // example above.
            rp.setSize(offset);
            result.set(rp.getCode(), rp);
            offset += bp.getLength();
        }
        return result;
    }

    public DownloadStatus findEntryAt(String recordId, int position) {
        List<DownloadStatus> entries = getProgressEntries(recordId);
        int totalLength = getTotalLength(recordId);

        if (entries.size() > 0) {
            // The exact end of the content returns the last part, and position 0 returns the
            // first, without scanning.
            if (totalLength > 0 && position == totalLength) {
                return entries.get(entries.size() - 1);
            } else  if (position == 0) {
                return entries.get(0);
            }

            // Otherwise the first part whose half-open range from size to size plus length holds
            // the position wins. With parts 0 to 30 and 30 to 100, position 30 picks the second
            // part.
            for (DownloadStatus proposed : entries) {
                if (proposed.getSize() <= position && position < proposed.getSize()+proposed.getLength()) {
                    return proposed;
                }
            }
        }
        // With no parts, or with no matching range, a fresh status for the whole record is
        // returned.
        return new DownloadStatus(recordId, totalLength);

    }

    public int getTotalLength(String recordId) {
        List<BookStream> entries = progressStore.getPartsFor(recordId);
        long totalLength = 0;
        for (BookStream bp : entries) {
            totalLength += bp.getLength();
        }
        // The sum is kept in a long and only narrowed to int on return.
        return (int) totalLength;
    }

    public boolean hasBookmark(String recordId, int currentPage) {
        for (Annotation an : bookmarkStore.getAnnotationsByDocument(recordId)) {
            // Compares the page number as text, ignoring case.
            if (an.getBookTitle().equalsIgnoreCase(String.valueOf(currentPage))) return true;
        }
        return false;
    }

    public void saveProgress(String  contentId, int currentPosition, int totalLength) {
        LastUsed rp = new LastUsed();
        rp.setRecordId(contentId);
        rp.setPosition(String.valueOf(currentPosition));
        rp.setDateLastUsed(System.currentTimeMillis());
        // Same percent formula as addBookmark. The position is stored as given, so getCurrentPage
        // reads it back one lower.
        double progress = (double) currentPosition / totalLength;
        rp.setProgress(progress * 100);
        progressStore.saveLastUsed(rp, true);
    }

    public void removeBookmark(String contentId, int currentPosition) {
        bookmarkStore.deleteAnnotationById(contentId, currentPosition);
    }
}
