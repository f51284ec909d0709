package app.quanerel;

import android.content.Intent;

import es.velvitro.cra.R;

import velvitro.reader.quanerel.view.QuanerelActivity;
import velvitro.reader.media.view.ExoPlayerActivity;

import app.reader.panel.BaseActivity;

/**
 * Intent that opens QuanerelActivity for one content id; launch() must be called on it rather than
 * passing it to startActivity directly.
 */
public class QuanerelIntent extends Intent {

    final BaseActivity activity;

    public QuanerelIntent(BaseActivity activity, String itemId) {
        super(activity, QuanerelActivity.class);
        this.activity = activity;
        putExtra("extra_content_id", itemId);
    }

    public void launch() {
        // Any ExoPlayer playback is stopped before the new screen opens, so two players never run
        // at once.
        ExoPlayerActivity.stopPlaybackForRecord("");
        // Result comes back to the activity's onActivityResult with request code 13.
        activity.startActivityForResult(this, 13);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
