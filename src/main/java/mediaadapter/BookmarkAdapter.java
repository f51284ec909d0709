/*
 * Shows a media item's bookmarks in a RecyclerView. They are read from the local database by media
 * id, and any bookmark marked for pending deletion is left out. Each row shows the title, a
 * chapter name and the cue time. The chapter name comes from the chapter list when one is given,
 * otherwise from a formatted chapter number. Taps pass the bookmark to an optional listener.
 * refreshBookmarks reloads the list and redraws every row, while removeBookmark drops a single row
 * with a removal notification.
 */
package mediaadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.Bookmark;

import app.loan.NetworkStatus;

import es.velvitro.cra.R;

import media.MediaControls;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.media.presenter.adapter.model.ExoBookmarkViewHolder;

public class BookmarkAdapter extends RecyclerView.Adapter<ExoBookmarkViewHolder> {

    public interface OnBookmarkClickListener {
        void onBookmarkClick(Bookmark bookmark);
    }

    private final MediaControls presenter;
    /**
     * The constructor calls loadBookmarks, so this list is non-null from construction on. Reloads
     * clear and refill the same instance.
     */
    private List<Bookmark> bookmarks;
    private final List<NetworkStatus> chapters;
    private OnBookmarkClickListener listener;
    private int style;
    private RecyclerView recyclerView;

    public BookmarkAdapter(MediaControls presenter, String mediaId, List<NetworkStatus> chapters) {
        this.presenter = presenter;
        this.chapters = chapters;
        loadBookmarks(mediaId);
    }

    private void onItemClick(int index, View v) {
        if (listener != null) {
            listener.onBookmarkClick(bookmarks.get(index));
        }
    }

    /**
     * This only reloads the data and notifies nothing. Callers other than refreshBookmarks must
     * notify the adapter themselves, or the view keeps showing stale rows.
     */
    public void loadBookmarks(String mediaId) {
        if (bookmarks == null) {
            bookmarks = new ArrayList<>();
        } else {
            bookmarks.clear();
        }
        List<Bookmark> bookmarkList = App.getDatabase().bookmarkDao().findByMediaId(mediaId);
        for (Bookmark bookmark : bookmarkList) {
            if (!bookmark.isPendingDel()) {
                bookmarks.add(bookmark);
            }
        }
    }

    /**
     * Matches by id rather than by object, and removes only the first match. A bookmark that is
     * not in the list changes nothing.
     */
    public void removeBookmark(Bookmark bookmark) {
        for (int i = 0; i < getItemCount(); ++i) {
            Bookmark currentBookmark = bookmarks.get(i);
            if (bookmark.getId().equals(currentBookmark.getId())) {
                bookmarks.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(ExoBookmarkViewHolder holder, int position) {
        Bookmark bookmark = bookmarks.get(position);
        // The tag check skips rebinding a view already showing this exact bookmark object, so the
        // click listener reads the holder's current position when tapped.
        holder.applyColors(style);
        if (holder.itemView.getTag() != bookmark) {
            holder.itemView.setTag(bookmark);
            holder.itemView.setOnClickListener((v) -> {
                // The position is read at tap time because rows shift after removeBookmark.
                // NO_POSITION means the row is no longer backed by adapter data.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    onItemClick(current, v);
                }
            });
            holder.setTitle(bookmark.getTitle());
            String chapterName;
            if (this.chapters != null && this.chapters.size() > 0) {
                // A chapter index past the end falls back to the last chapter. For example, with 3
                // chapters, a bookmark in chapter 5 shows the title at index 2.
                if (this.chapters.size() > bookmark.getChapter()) {
                    chapterName = this.chapters.get((int) bookmark.getChapter()).getTitle();
                } else {
                    chapterName = this.chapters.get(this.chapters.size() - 1).getTitle();
                }
                holder.setChapter(chapterName);
            } else {
                // Without chapter data, the bookmark's raw chapter number is put into the format
                // string.
                chapterName = String.format(App.getStringResource(R.string.STRING_CHAPTER_READ_FORMAT),
                        bookmark.getChapter());
                holder.setChapter(chapterName);
            }
            holder.setPosition(bookmark.getCueTime());
        }
    }

    @Override
    public ExoBookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_media_bookmarks_list_item, parent, false);
        return new ExoBookmarkViewHolder(v, style, presenter);
    }

    public void setStyle(int style) {
        this.style = style;
        // Before the adapter is attached there are no bound rows; the stored style applies on bind.
        if (recyclerView != null) {
            // Posting defers the full redraw to a later turn of the message loop, outside any
            // layout or scroll pass in progress.
            recyclerView.post(this::notifyDataSetChanged);
        }
    }

    public void refreshBookmarks(String mediaId) {
        loadBookmarks(mediaId);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setListener(OnBookmarkClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With each position as its own view type, a recycled holder is only reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
