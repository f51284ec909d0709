/*
 * Shows at most the first ten reviews while keeping the full list, each with name, date, time,
 * plain-text comment and an avatar. Tapping any row asks RecordDetailPresenter to open all
 * comments.
 */
package recordadapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import app.review.Review;

import app.session.SystemUtils;

import recorddetail.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.carousel.reviews.ReviewRowViewHolder;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewRowViewHolder> {

    private final List<Review> visibleReviews = new ArrayList<>();
    private final List<Review> allReviews = new ArrayList<>();
    private final RecordDetailPresenter listener;

    public ReviewAdapter(RecordDetailPresenter listener) {
        this.listener = listener;
    }

    @Override
    public ReviewRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item_adapter_layout, parent, false);
        // The listener is set once per created view, so it stays with the holder through every
        // rebind.
        v.setOnClickListener((view -> listener.openAllComments()));
        return new ReviewRowViewHolder(v, listener);
    }

    @Override
    public int getItemCount() {
        return visibleReviews.size();
    }

    @Override
    public void onBindViewHolder(ReviewRowViewHolder holder, int position) {
        if (visibleReviews.size() > position) {
            final Review reviews = visibleReviews.get(position);
            if (holder.itemView.getTag() != reviews) {
                holder.itemView.setTag(reviews);
                holder.setName(reviews.getUsername());
                holder.setDate(reviews.getCreationDay());
                holder.setHour(reviews.getCreationTime());
                // Html.fromHtml parses the comment and toString drops the markup, leaving plain
                // text.
                holder.setComment(Html.fromHtml(reviews.getComment()).toString());
                // A non-empty patron color wins, with initials from the patron content, or from
                // the username when the content is empty. Otherwise a non-empty picture URL is
                // loaded; with neither, the avatar is left untouched.
                if (reviews.getPatron().getColor() != null && !reviews.getPatron().getColor().isEmpty()) {
                    String patronName = reviews.getPatron().getContent().isEmpty() ? reviews.getUsername() : reviews.getPatron().getContent();
                    holder.bindInitials(reviews.getPatron().getColor(), SystemUtils.getInitials(patronName));
                } else if (reviews.getPatron().getPictureUrl() != null && !reviews.getPatron().getPictureUrl().isEmpty()) {
                    holder.loadUserImage(reviews.getPatron().getPictureUrl());
                }
            }
        }
    }

    /**
     * Fifteen reviews keep all fifteen in allReviews and show the first ten; addAll copies the
     * subList into the visible list. The adapter is not notified.
     */
    public void setReviews(List<Review> reviews) {
        allReviews.clear();
        allReviews.addAll(reviews);
        visibleReviews.clear();
        if (allReviews.size() > 10) visibleReviews.addAll(allReviews.subList(0, 10));
        else visibleReviews.addAll(allReviews);
    }
}
