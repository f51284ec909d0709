/*
 * Wires the activity's views and handlers by hand. Required views are looked up and cast into the
 * activity's fields, and optional ones may stay null. Touch listeners on the player view and media
 * container forward to hideShowMediaController, and the back and bookmark buttons forward to their
 * click methods through debouncing listeners.
 */
package velvitro.reader.media.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ExoPlayerActivity_ViewBinding implements Unbinder {
    private ExoPlayerActivity target;

    private View playerViewClickable;
    private View mediaContainerClickable;
    private View backButtonView;
    private View bookmarkButtonView;

    /**
     * Suppressed because the touch listeners consume events without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ExoPlayerActivity_ViewBinding(final ExoPlayerActivity activity, View source) {
        this.target = activity;

        View view;
        // A missing id makes the lookup fail, and the description string names the field and
        // method involved.
        view = Utils.findRequiredView(source, R.id.player_view, "field 'playerView' and method 'hideShowMediaController'");
        activity.playerView = Utils.castView(view, R.id.player_view, "field 'playerView'", PlayerView.class);
        playerViewClickable = view;
        playerViewClickable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                activity.hideShowMediaController(touchedView, event);
                // Returning true consumes every touch, so the player view's own touch handling
                // doesn't run afterwards.
                return true;
            }
        });
        activity.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
        view = Utils.findRequiredView(source, R.id.media_container, "field 'mediaContainer' and method 'hideShowMediaController'");
        activity.mediaContainer = Utils.castView(view, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
        mediaContainerClickable = view;
        mediaContainerClickable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                activity.hideShowMediaController(touchedView, event);
                // Same forwarding and consumption as for the player view.
                return true;
            }
        });
        activity.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
        // Optional lookups give null when the layout lacks the view, which is why the activity
        // null-checks these fields.
        activity.titleName = Utils.findOptionalViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        activity.chapterName = Utils.findOptionalViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
        activity.playerController = Utils.findOptionalViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
        activity.playerContentController = Utils.findOptionalViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);

        // Wired only when the button exists; the debouncing listener drops rapid repeat clicks.
        view = source.findViewById(R.id.back_button);
        if (view != null) {
            backButtonView = view;
            backButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    activity.onBackButtonClick(clickedView);
                }
            });
        }

        // Bookmark button is wired the same way, only when present.
        view = source.findViewById(R.id.show_bookmark);
        if (view != null) {
            bookmarkButtonView = view;
            bookmarkButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    activity.showBookmarkButtonClick(clickedView);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Only the activity reference is cleared.
        target = null;
    }

}
