/*
 * Links one book's stored annotations to a list adapter. reload keeps only the unsynced
 * annotations: favourites (bookmarks) for type 0 and non-favourites (notes) for any other type,
 * with notes optionally sorted by page. It then hands the list to the adapter and tells the
 * callback to refresh, or to dismiss when nothing is left. The bind methods fill view holders from
 * that list by position, and the delete and edit actions change storage, notify the adapter and
 * reload. obtainAdapter must run before reload, removeItems, the item actions or scrollToTop,
 * because they use mAnnotationAdapter without a null check.
 */
package app.reader.notes;

import annotation.AnnotationManager;

import android.view.View;

import app.annotation.Annotation;
import app.core.format.HighlightColor;
import app.epub.nav.BookFormat;
import app.items.listener.ItemActionListener;
import app.reader.adapter.AnnotationAdapter;
import app.reader.callbacks.ItemActionCallback;
import app.util2.AppPreferences;
import util.AppUtils;

import es.velvitro.cra.R;

import app.analytics2.AnalyticsTracker;

import readerhost.Chapter;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;

import navigation.NavigationItem;

import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnnotationsAdapter implements ItemActionListener {

    /**
     * Set only by obtainAdapter and null until then.
     */
    private AnnotationAdapter mAnnotationAdapter;
    /**
     * The last type given to reload; deletions reuse it so the list is rebuilt with the same
     * filter.
     */
    private int filterType;
    /**
     * Compares the numbers parsed from each quote: quotes parsing to 12 and 5 give 7, so the 5
     * sorts first.
     */
    private static final Comparator<Annotation> ORDER_PAGES = (o1, o2) -> AppUtils.parseDigits(o1.getQuote()) - AppUtils.parseDigits(o2.getQuote());
    private final ItemActionCallback callback;
    private final String bookId;
    private final AnnotationManager annotationService;
    private final Chapter reader;
    /**
     * reload replaces this with a new list each time instead of clearing it.
     */
    private List<Annotation> noteItems = new ArrayList<>();

    public AnnotationsAdapter(Chapter reader, ItemActionCallback callback) {
        this.reader = reader;
        this.callback = callback;
        this.annotationService = new AnnotationManager();
        this.bookId = reader.getPresenter().getBookId();
    }

    /**
     * Returns the title of the first navigation item whose id equals the quote, ignoring case.
     * With no match it returns the PAGE string followed by bookTitle, or "" when bookTitle is
     * null.
     */
    private String chapterTitle(String quote, String bookTitle) {
        for (NavigationItem item : reader.getPresenter().getNavigationItems()) {
            if (item.getId().equalsIgnoreCase(quote)) {
                return item.getTitle();
            }
        }
        return (bookTitle != null) ? String.format("%s %s", App.getStringResource(R.string.PAGE), bookTitle) : "";
    }

    private void checkEmptyItems(int size) {
        if (size > 0) {
            callback.onRefresh();
        } else {
            callback.onDismiss();
        }
    }

    @Override
    public void onItemLongClick(int position, Annotation item) {
        annotationService.deleteAnnotation(item);
        mAnnotationAdapter.notifyItemRemoved(position);
        reader.reloadBook();
        reload(filterType);
    }

    @Override
    public void onItemAction(final int position, final Annotation item, final String newValue) {
        AnalyticsTracker flurry = ServiceLocator.get(AnalyticsTracker.class);
        flurry.trackEvent("EVENT_READER_EDIT_NOTE_FROM_MENU");
        // The new text goes into the colour field, which bindAnnotationHolder later shows through
        // setNote.
        item.setColor(newValue);
        annotationService.saveAnnotation(item);
        mAnnotationAdapter.notifyItemChanged(position);
    }

    public AnnotationAdapter obtainAdapter(boolean reverse) {
        // Passing reverse as true forces a fresh adapter even when one already exists.
        if (mAnnotationAdapter == null || reverse) {
            mAnnotationAdapter = new AnnotationAdapter(this);
        }
        return mAnnotationAdapter;
    }

    public void bindAnnotationHolder(AnnotationViewHolder holder, int i) {
        if (holder != null) {
            final Annotation item = noteItems.get(i);
            holder.itemView.setTag(item);
            holder.setIsRecyclable(true);
            // The holder draws its fields from these annotation getters: the quote gives the
            // chapter label, the chapter title gives the highlight colour key, the chapter id
            // gives the selected text and the colour gives the note. Favourites hide the note.
            holder.setChapter(chapterTitle(item.getQuote(), item.getBookTitle()));
            holder.setBookmarkOrHighlightIcon(item.isFavorite(), HighlightColor.fromKey(item.getChapterTitle()));
            holder.setSelectedText(item.getChapterId());
            holder.setNote(item.getColor());
            holder.setNoteHidden(item.isFavorite());
            holder.setActionListener(this);
            holder.setProgress(item.getProgress());
        }
    }

    public void bindBookmarkHolder(BookmarkViewHolder holder, int i) {
        if (holder != null) {
            final Annotation item = noteItems.get(i);
            holder.itemView.setTag(item);
            holder.setIsRecyclable(true);
            if (item.getQuote().isEmpty()) {
                // Label the bookmark with the ten-page range that contains its page
                int from = (AppUtils.parseDigits(item.getBookTitle()) / 10) * 10;
                int up = ((AppUtils.parseDigits(item.getBookTitle()) + 9) / 10) * 10;
                // When the page is an exact multiple of ten, the range ends at that page. For page
                // 23 the range is 20 to 30 and shows "21 - 30"; for page 30, from starts equal to
                // 30, so it becomes 29/10*10 = 20 and up becomes 30, still showing "21 - 30".
                if (from == AppUtils.parseDigits(item.getBookTitle())){
                    from = (AppUtils.parseDigits(item.getBookTitle()) - 1) / 10 * 10;
                    up = (AppUtils.parseDigits(item.getBookTitle()) / 10) * 10;
                }
                holder.setChapter(holder.itemView.getContext().getString(R.string.PAGE) + String.format(" %s - %s", from + 1, up));
            } else {
                // A non-empty quote is treated as a navigation id and resolved to a chapter title.
                holder.setChapter(chapterTitle(item.getQuote(), item.getBookTitle()));
            }
            holder.setProgress(item.getProgress());
        }
    }

    public void removeItems(List<Annotation> items) {
        for (Annotation item : items) {
            annotationService.deleteAnnotation(item);
            // Notifies at the item's current index before removing it, so later indices match the
            // adapter's shrunken list on the next pass.
            mAnnotationAdapter.notifyItemRemoved(noteItems.indexOf(item));
            noteItems.remove(item);
        }
        reader.reloadBook();
        reload(filterType);
    }

    public void reload(final int type) {
        filterType = type;
        noteItems = new ArrayList<>();
        boolean filterDateNewest = false;
        boolean filterPagesOrder = false;
        if (type == 0) {
            filterDateNewest = AppPreferences.getInstance().isFilterBookmark();
        } else {
            filterPagesOrder = AppPreferences.getInstance().isFilterAnnotations();
        }

        List<Annotation> annotationsDB = annotationService.getAnnotationsByDocument(bookId);
        for (Annotation annotationDB : annotationsDB) {
            // Only unsynced annotations are listed. Type 0 shows favourites (bookmarks) and any
            // other type shows non-favourites (notes); the notes flag only orders notes by page.
            if (!annotationDB.isSynced()) {
                if (type != 0 && !annotationDB.isFavorite()) {
                    noteItems.add(annotationDB);
                } else if (type == 0 && annotationDB.isFavorite()) {
                    noteItems.add(annotationDB);
                }
            }
        }
        // Page ordering applies only when the annotations preference is set for a non-zero type;
        // otherwise the database order is kept.
        if (filterPagesOrder) {
            Collections.sort(noteItems, ORDER_PAGES);
        }
        mAnnotationAdapter.setItems(noteItems);
        checkEmptyItems(noteItems.size());
    }

    @Override
    public void onItemClick(View v, int position, Annotation annotation) {
        callback.onItemClicked(v, position, annotation);
    }

    public List<Annotation> getItems() {
        return noteItems;
    }

    public int getItemCount() {
        return noteItems.size();
    }

    public BookFormat getBookFormat() {
        return reader.getBookFormat();
    }

    public void openItem(Annotation item) {
        // Jumps the reader using the quote and the book title, the same pair used to label the
        // item.
        reader.openLocation(item.getQuote(), item.getBookTitle());
    }

    public void scrollToTop() {
        // Only redraws every current row through a range change; it does not move any scroll
        // position itself.
        mAnnotationAdapter.notifyItemRangeChanged(0, mAnnotationAdapter.getItemCount());
    }
}
