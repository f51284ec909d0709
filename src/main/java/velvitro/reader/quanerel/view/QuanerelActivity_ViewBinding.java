/*
 * Wires QuanerelActivity to its layout. Nine view fields are looked up from source, the back and
 * show-bookmark buttons get debounced click handlers, and chapterFormat is read from the string
 * resources. unbind reverses this by nulling the view fields and removing both listeners. It
 * throws if called a second time, because the first call clears target.
 */
package velvitro.reader.quanerel.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class QuanerelActivity_ViewBinding implements Unbinder {
    private QuanerelActivity target;

    private View viewBackButton;

    private View viewShowBookmark;

    public QuanerelActivity_ViewBinding(final QuanerelActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another class, so the layout
        // must hold all nine ids with matching types.
        target.horizontalGuideline = Utils.findRequiredViewAsType(source, R.id.horizontal_guideline, "field 'horizontalGuideline'", Guideline.class);
        target.infoThumbnail = Utils.findRequiredViewAsType(source, R.id.info_thumbnail, "field 'infoThumbnail'", ThumbnailImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
        target.playerContentController = Utils.findRequiredViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
        target.playerController = Utils.findRequiredViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", ConstraintLayout.class);
        target.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
        // The view local is reused for both buttons, so each button is also kept in its own field
        // for unbind to reach later.
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
        viewBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back handler ignores the clicked view, while the bookmark handler below
                // passes it on.
                target.onBackButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.show_bookmark, "method 'showBookmarkButtonClick'");
        viewShowBookmark = view;
        // Debouncing drops a click that arrives right after another, so a rapid double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBookmarkButtonClick(v);
            }
        });

        // The format string is read once from the source view's resources; unbind leaves
        // chapterFormat set.
        Context context = source.getContext();
        target.chapterFormat = context.getResources().getString(R.string.STRING_CHAPTER_READ_FORMAT);
    }

    @Override
    public void unbind() {
        QuanerelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horizontalGuideline = null;
        target.infoThumbnail = null;
        target.titleName = null;
        target.chapterName = null;
        target.playerContentController = null;
        target.playerController = null;
        target.mediaController = null;
        target.exoOverlayView = null;
        target.loadingView = null;

        // Listeners are removed before the fields are nulled, since those fields are the only
        // handle on the two buttons.
        viewBackButton.setOnClickListener(null);
        viewShowBookmark.setOnClickListener(null);
        viewBackButton = null;
        viewShowBookmark = null;
    }
}
