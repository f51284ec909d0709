package velvitro.reader.challenge.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import es.velvitro.cra.R;

/**
 * Binds the five banner views into the fragment; each view must exist with the expected type.
 */
public class ChallengeBannerFragment_ViewBinding implements Unbinder {
    private ChallengeBannerFragment target;

    public ChallengeBannerFragment_ViewBinding(ChallengeBannerFragment target, View source) {
        // The target is kept in a field.
        this.target = target;
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvProgress = ViewFinder.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
        target.tvDaysRemaining = ViewFinder.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDaysRemaining'", AppCompatTextView.class);
        target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ivInfo = ViewFinder.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", AppCompatImageView.class);
    }
}
