/*
 * Shows one review row: the author, date, hour and text, plus an avatar. The avatar is either a
 * photo loaded by GlideHelper or a coloured circle with initials. bindInitials and loadUserImage
 * each reset the state the other sets, such as the visibility of the initials and the colour
 * filter. That lets a recycled holder switch between the two modes in either order.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

import review.ReviewListener;

import androidx.core.content.ContextCompat;
public class ReviewRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;
    @BindView(R.id.tv_initial)
    AppCompatTextView txtInitial;
    @BindView(R.id.tv_name)
    AppCompatTextView name;
    @BindView(R.id.tv_date)
    AppCompatTextView date;
    @BindView(R.id.tv_hour)
    AppCompatTextView hour;
    @BindView(R.id.tv_review)
    AppCompatTextView comment;

    public ReviewRowViewHolder(View view, ReviewListener recordHolderPresenter) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindInitials(String userColor, String userInitials) {
        // A photo still loading for an earlier bind of this recycled holder is cancelled, so it
        // cannot replace the circle. A transparent circle tinted by the colour filter becomes the
        // coloured background behind the initials.
        Glide.with(App.getAppContext()).clear(imgUser);
        imgUser.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent));
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as an
        // empty string. userColor must be a form like "#RRGGBB" or a named colour.
        imgUser.setColorFilter(Color.parseColor(userColor));

        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(userInitials);
    }

    public void loadUserImage(String imgUser) {
        // The tint left by bindInitials is removed first; otherwise the photo would be drawn
        // covered by the user's colour.
        txtInitial.setVisibility(View.GONE);
        this.imgUser.clearColorFilter();
        GlideHelper.getInstance().loadCircleImage(imgUser, this.imgUser);
    }

    public void setComment(String comment) {
        this.comment.setText(comment);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setHour(String hour) {
        this.hour.setText(hour);
    }

    public void setName(String userName) {
        this.name.setText(userName);
    }
}
