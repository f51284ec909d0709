/*
 * Fills one review row in a RecyclerView and reports taps on it. The constructor wires the row's
 * views through ButterKnife, and the setters fill in the text and the avatar. Taps on the like,
 * dislike and remove icons are passed to the ReviewListener together with the Review kept as the
 * row's view tag. onClick reads that tag at tap time, so whoever binds the row has to store the
 * Review on itemView.
 */
package velvitro.reader.review.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import app.review.Review;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

import review.ReviewListener;

import androidx.core.content.ContextCompat;
public class ReviewFullRowViewHolder extends RecyclerView.ViewHolder {

    private final ReviewListener actionListener;

    @BindView(R.id.tv_name)
    AppCompatTextView name;

    @BindView(R.id.tv_date)
    AppCompatTextView date;

    @BindView(R.id.tv_hour)
    AppCompatTextView hour;

    @BindView(R.id.tv_review)
    AppCompatTextView comment;

    @BindView(R.id.tv_count_like)
    AppCompatTextView likes;

    @BindView(R.id.tv_count_dislike)
    AppCompatTextView dislikes;

    @BindView(R.id.iv_like)
    AppCompatImageView ivLikes;

    @BindView(R.id.iv_dislike)
    AppCompatImageView ivDislikes;

    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;

    @BindView(R.id.tv_initial)
    AppCompatTextView txtInitial;

    @BindView(R.id.iv_remove)
    AppCompatImageView ivRemove;

    @BindView(R.id.divider_line)
    View dividerLine;

    /**
     * Draws the tinted-circle avatar with initials. Color.parseColor has to accept avatarColor,
     * for example "#FF8800", or it throws IllegalArgumentException.
     */
    public void showAvatar(String avatarColor, String avatarInitials) {

        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        imgUser.setColorFilter(Color.parseColor(avatarColor));

        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(avatarInitials);
    }

    /**
     * Hiding the initials and clearing the tint keeps a recycled row from laying a previous
     * avatar's colour over the loaded picture.
     */
    public void showAvatarUrl(String avatarUrl) {

        txtInitial.setVisibility(View.GONE);

        imgUser.clearColorFilter();

        GlideHelper.getInstance().loadCircleImage(avatarUrl, imgUser);
    }

    public ReviewFullRowViewHolder(View itemView, ReviewListener actionListener) {
        super(itemView);

        this.actionListener = actionListener;

        // Binding has to happen before any setter runs, because every view field stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.iv_like, R.id.iv_dislike, R.id.iv_remove})
    public void onClick(View view) {
        // the bound review is stored as the tag of the whole row
        switch (view.getId()) {
            case R.id.iv_like:
                // The same callback serves both icons: true marks a like and false a dislike.
                actionListener.onReviewChanged((Review) itemView.getTag(), true);
                break;
            case R.id.iv_dislike:
                actionListener.onReviewChanged((Review) itemView.getTag(), false);
                break;
            case R.id.iv_remove:
                actionListener.onReviewSelected((Review) itemView.getTag());
                break;
        }
    }

    public void hideDivider() {
        // INVISIBLE keeps the divider's space in the layout, so this row stays as tall as rows
        // that show a divider.
        dividerLine.setVisibility(View.INVISIBLE);
    }

    public void setRemoveVisible(boolean visible) {
        ivRemove.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setComment(String comment) {
        this.comment.setText(comment);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setDislikes(int dislikes) {
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        this.dislikes.setText(String.valueOf(dislikes));
    }

    public void setHour(String hour) {
        this.hour.setText(hour);
    }

    public void setLikes(int likes) {
        this.likes.setText(String.valueOf(likes));
    }

    public void setName(String name) {
        this.name.setText(name);
    }
}
