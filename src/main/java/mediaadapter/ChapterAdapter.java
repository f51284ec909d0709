/*
 * Lists a media item's chapters in a RecyclerView and highlights the chapter at currentIndex. Each
 * row shows the chapter title, or its number when the title is null or empty, plus its duration.
 * The accessibility description is that label followed by the play-button string. A tap makes the
 * tapped chapter current, schedules a full redraw so the highlight moves, then passes the chapter
 * to the optional listener.
 */
package mediaadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.loan.NetworkStatus;

import es.velvitro.cra.R;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.media.presenter.adapter.model.ExoChapterViewHolder;

public class ChapterAdapter extends RecyclerView.Adapter<ExoChapterViewHolder> {

    public interface OnChapterClickListener {
        void onChapterClick(NetworkStatus chapter);
    }

    private final List<NetworkStatus> chapters;
    private int currentIndex;
    private RecyclerView recyclerView;
    private int style;
    private OnChapterClickListener listener;

    public ChapterAdapter(List<NetworkStatus> chapters, int currentIndex) {
        this.chapters = chapters;
        this.currentIndex = currentIndex;
    }

    private void onChapterClick(int index, View v) {
        setCurrentIndex(index);
        if (this.listener != null) {
            listener.onChapterClick(chapters.get(index));
        }
    }

    @Override
    public void onBindViewHolder(ExoChapterViewHolder holder, int position) {
        // This adapter never changes the chapter list, so the position captured at bind time
        // serves as the chapter index when the row is tapped.
        holder.itemView.setOnClickListener((v) -> onChapterClick(position, v));
        holder.setStyle(style);
        // Only the row equal to currentIndex is highlighted, and an index outside the list
        // highlights none.
        holder.setHighlighted(currentIndex == position);
        if (chapters.get(position).getTitle() != null && !chapters.get(position).getTitle().isEmpty()) {
            holder.setLabel(chapters.get(position).getTitle());
            String accessibilityLabel = chapters.get(position).getTitle() + " " + App.getStringResource(R.string.ACCESSIBILITY_PLAY_BUTTON);
            holder.itemView.setContentDescription(accessibilityLabel);
        } else {
            holder.setChapterNumber(chapters.get(position).getNumber());
            String accessibilityLabel = chapters.get(position).getNumber() + " " + App.getStringResource(R.string.ACCESSIBILITY_PLAY_BUTTON);
            holder.itemView.setContentDescription(accessibilityLabel);
        }
        holder.setDuration(chapters.get(position).getDuration());
    }

    @Override
    public ExoChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quanerel_chapter_list_item, parent, false);
        return new ExoChapterViewHolder(v, style);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        if (recyclerView != null) {
            // The redraw is posted, so the moved highlight appears after the click handler
            // returns. Before attachment only the field changes, and the next bind picks it up.
            recyclerView.post(this::refreshView);
        }
    }

    public void setStyle(int style) {
        this.style = style;
        // The adapter must already be attached, since recyclerView is set only in
        // onAttachedToRecyclerView.
        recyclerView.post(this::notifyDataSetChanged);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private void refreshView() {
        notifyDataSetChanged();
    }

    public void setListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With each position as its own view type, holders are only reused for the same row.
        return position;
    }
}
