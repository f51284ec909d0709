/*
 * Shows reviews in a RecyclerView, one full-row holder each, with row actions routed to the review
 * presenter. setReviews replaces the owned list and redraws everything, removeReview drops one
 * review by id with a removal animation, and updateReview swaps in a review with the same id
 * through setReviews. Binding fills name, time, comment, votes and avatar, and shows the remove
 * control only on the current user's reviews when configuration allows.
 */
package review;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.review.Review;
import app.review.presenter.ReviewPresenter;
import app.session.SystemUtils;
import app.util2.AppPreferences;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.review.presenter.adapter.model.ReviewFullRowViewHolder;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewFullRowViewHolder> {

    private final List<Review> reviews = new ArrayList<>();
    private final ReviewPresenter actions;

    public ReviewAdapter(ReviewPresenter listener) {
        this.actions = listener;
    }

    @Override
    public void onBindViewHolder(ReviewFullRowViewHolder holder,
                                 final int position) {

        // Skips a bind for a position past the current list.
        if (reviews.size() <= position) {
            return;
        }

        final Review result = reviews.get(position);

        // The tag holds the last bound review, so rebinding the same instance skips refilling;
        // updateReview passes a new instance, so an updated review is redrawn.
        if (result != null && holder.itemView.getTag() != result) {
            holder.itemView.setTag(result);
            holder.setName(result.getUsername());
            holder.setDate(result.getCreationDay());
            holder.setHour(result.getCreationTime());
            // fromHtml strips markup so the comment shows as plain text.
            holder.setComment(Html.fromHtml(result.getComment()).toString());

            holder.setLikes(result.getLikes());
            holder.setDislikes(result.getDislikes());

            // A patron color wins and shows initials of the patron content, or of the username
            // when the content is empty; otherwise a picture URL is used, and with neither no
            // avatar call is made.
            if (result.getPatron().getColor() != null && !result.getPatron().getColor().isEmpty()) {
                String nameToThumb = result.getPatron().getContent().isEmpty() ? result.getUsername() : result.getPatron().getContent();

                holder.showAvatar(result.getPatron().getColor(), SystemUtils.getInitials(nameToThumb));
            } else if (result.getPatron().getPictureUrl() != null && !result.getPatron().getPictureUrl().isEmpty()) {
                holder.showAvatarUrl(result.getPatron().getPictureUrl());
            }

            // Hidden when no configuration is loaded.
            holder.setRemoveVisible(AppPreferences.getInstance().getConfigurationResponse() != null &&
                AppPreferences.getInstance().getConfigurationResponse().isShowDeleteComments() &&
                result.getUserId().equals(AppPreferences.getInstance().getUserId()));
        }
        if (position == reviews.size() - 1) {
            holder.hideDivider();
        }
    }

    @Override
    public ReviewFullRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.review_item_complete, viewGroup, false);
        return new ReviewFullRowViewHolder(view, actions);
    }

    public void removeReview(String reviewId) {
        int position = -1;
        boolean removed = false;
        for (Review actualReview : reviews) {
            // position ends at the matching index; the break also stops the for-each right after
            // the list is modified.
            position++;
            if (actualReview.getId().equals(reviewId)) {
                reviews.remove(actualReview);
                removed = true;
                break;
            }
        }

        if (removed) {
            notifyItemRemoved(position);
        }
    }

    public void setReviews(List<Review> result) {
        // The whole list is reported changed, so rows are added or removed when its length differs.
        reviews.clear();
        reviews.addAll(result);
        notifyDataSetChanged();
    }

    public void updateReview(Review result) {
        List<Review> newReviews = new ArrayList<>();
        for (Review review : reviews) {
            if (review.getId().equals(result.getId())) {
                newReviews.add(result);
            } else {
                newReviews.add(review);
            }
        }
        setReviews(newReviews);
    }

    public List<Review> getReviews() {
        return reviews;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
