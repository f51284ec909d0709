/*
 * Butter Knife binding that fills the banner fragment's five view fields from the source view and
 * clears them again in unbind. The constructor keeps a reference to the target so that unbind can
 * null each field, which releases the view hierarchy while the fragment instance lives on. A
 * lookup that finds no view, or a view of another type, fails with a message naming the field.
 */
package velvitro.reader.challenge.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ChallengeBannerFragment_ViewBinding implements Unbinder {
    private ChallengeBannerFragment target;

    public ChallengeBannerFragment_ViewBinding(ChallengeBannerFragment target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
        target.tvDaysRemaining = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDaysRemaining'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ChallengeBannerFragment target = this.target;
        // A second call throws here, because the first call already set target to null. Each
        // binding can therefore be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvProgress = null;
        target.tvDaysRemaining = null;
        target.progressBar = null;
        target.ivInfo = null;
    }
}
