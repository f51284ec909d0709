/*
 * Looks up the six views of a review row by id and checks that each is the expected AppCompat
 * image or text view class. It then stores them in the holder. unbind clears all six and throws
 * IllegalStateException if it is called a second time.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ReviewRowViewHolder_ViewBinding implements Unbinder {

    private ReviewRowViewHolder target;

    public ReviewRowViewHolder_ViewBinding(ReviewRowViewHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException both when the id is missing and when
        // the view is not of the given class.
        target.imgUser = Utils.findRequiredViewAsType(view, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(view, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = Utils.findRequiredViewAsType(view, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = Utils.findRequiredViewAsType(view, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ReviewRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUser = null;
        target.txtInitial = null;
        target.name = null;
        target.date = null;
        target.hour = null;
        target.comment = null;
    }
}
