/*
 * Renders one search result as a format icon, a title and a cover image. Each public method
 * updates one part, so the caller binds each part separately. Cover loading is posted to the cover
 * view's queue and goes through GlideHelper with a placeholder drawable.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import format.IconFormat;

import es.velvitro.cra.R;

import util.AppUtils;

import velvitro.reader.utils.glide.GlideHelper;

public class SearchResultItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iconBook)
    AppCompatImageView iconBook;

    @BindView(R.id.imgCover)
    AppCompatImageView resultCover;

    @BindView(R.id.txtTitle)
    AppCompatTextView resultTitle;

    public SearchResultItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindIcon(IconFormat format) {
        // Only a positive resource id is shown. Otherwise the icon becomes INVISIBLE and keeps its
        // space, while the content description is set in both cases.
        if (format.getIconResource() > 0) {
            iconBook.setVisibility(View.VISIBLE);
            iconBook.setImageResource(format.getIconResource());
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
        iconBook.setContentDescription(format.getDescription());
    }

    public void setTitle(String title) {
        // The visible title goes through AppUtils.removeTrailingBracket, while the cover's
        // accessibility text keeps the full, unmodified title.
        resultTitle.setText(AppUtils.removeTrailingBracket(title));
        resultCover.setContentDescription(title);
    }

    private void loadCover(String url) {
        GlideHelper.getInstance()
                .loadImageWithPlaceholder(url,
                        resultCover,
                        R.drawable.acsm_thumbnail);
    }

    public void loadCoverAsync(String url) {
        // The load waits until the view's queue runs this, after the current bind has finished.
        resultCover.post(() -> loadCover(url));
    }

}
