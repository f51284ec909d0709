/*
 * Panel that slides a chapter or bookmark list in and out with a MotionLayout transition. expand
 * and collapse post transitions to the end or start state, and the transition listener updates
 * isExpanded only when a transition completes. A touch on the area outside the list collapses an
 * open panel. Either adapter can be placed in the single RecyclerView, and setMode restyles the
 * container, the label and any adapters already given.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import mediaadapter.BookmarkAdapter;
import mediaadapter.ChapterAdapter;

import app.analytics2.AnalyticsTracker;

import app.di.ServiceLocator;

public class ExoPlayerMotionView extends ConstraintLayout {

    @BindView(R.id.container_recyclerview)
    LinearLayout containerRecyclerview;

    @BindView(R.id.content_label)
    TextView contentLabel;

    @BindView(R.id.content_recycler_view)
    RecyclerView contentRecyclerView;

    @BindView(R.id.motion_view)
    MotionLayout motionView;

    @BindView(R.id.no_container_view)
    View noContainerView;

    @BindString(R.string.PLAYER_CHAPTERS_LIST)
    String titleChapter;

    @BindString(R.string.PLAYER_MARKERS_LIST)
    String titleBookmark;

    /**
     * Changes only when a transition completes, so while one is running it still holds the state
     * the transition started from.
     */
    private boolean isExpanded;
    private ChapterAdapter chapterAdapter;
    private BookmarkAdapter bookmarkAdapter;
    /**
     * 0 selects audio styling and the audio analytics event, and 1 selects video styling. Other
     * values get audio styling in setMode, but expand logs the video event for them.
     */
    private int mode = 0;
    private OnTocVisibilityListener tocListener;

    public ExoPlayerMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.layout_exo_chapters_view, this, true);
        ButterKnife.bind(this, view);
        motionView.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                super.onTransitionCompleted(motionLayout, i);
                isExpanded = motionLayout.getCurrentState() == R.id.ending_set;
            }
        });

        // Registered after ButterKnife.bind, since noContainerView is assigned there.
        noContainerView.setOnTouchListener(this::onNoContainerTouch);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, list updates appear without change animations.
        contentRecyclerView.setItemAnimator(null);
    }

    /**
     * Consumes the touch only when the panel is open; otherwise returning false lets the touch
     * reach the views below.
     */
    private boolean onNoContainerTouch(View v, MotionEvent event) {
        if (isExpanded) {
            collapse();
            return true;
        }
        return false;
    }

    /**
     * The listener is told the list is hidden even when the panel was already collapsed and no
     * transition was posted.
     */
    public void collapse() {
        if (isExpanded) {
            motionView.post(this::hideContainer);
        }
        if (tocListener != null) {
            tocListener.onVisibilityChanged(false);
        }
    }

    public void expand() {
        // The open event is logged on every call, including when the panel is already expanded.
        if (mode == 0) {
            ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_OPEN_AUDIO_TOC");
        } else {
            ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_OPEN_VIDEO_TOC");
        }

        if (!isExpanded) {

            // Posting defers the transition to the motion layout's message queue instead of
            // starting it inside this call.
            motionView.post(this::showContainer);
        }
        if (tocListener != null) {
            tocListener.onVisibilityChanged(true);
        }
    }

    /**
     * Both adapters share contentRecyclerView, so whichever setter runs last decides the shown
     * list and label; the reference is kept so setMode can restyle it later.
     */
    public void setBookmarkAdapter(BookmarkAdapter bookmarkAdapter) {
        if (contentLabel != null) {
            contentLabel.setText(titleBookmark);
        }
        this.bookmarkAdapter = bookmarkAdapter;
        this.contentRecyclerView.setAdapter(bookmarkAdapter);
    }

    public void setChapterAdapter(ChapterAdapter chapterAdapter) {
        if (contentLabel != null) {
            contentLabel.setText(titleChapter);
        }
        this.chapterAdapter = chapterAdapter;
        this.contentRecyclerView.setAdapter(chapterAdapter);
    }

    /**
     * Only adapters already set are restyled; an adapter given afterwards keeps its own style.
     */
    public void setMode(int mode) {
        this.mode = mode;
        int style = mode == 1 ? R.color.color_119 : R.color.color_02;
        containerRecyclerview.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), style));
        int textStyle = mode == 1 ? R.color.color_video : R.color.text_color_default;
        contentLabel.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), textStyle));

        if (chapterAdapter != null) {
            chapterAdapter.setStyle(mode);
        }

        if (bookmarkAdapter != null) {
            bookmarkAdapter.setStyle(mode);
        }
    }

    private void hideContainer() {
        motionView.transitionToStart();
    }

    private void showContainer() {
        motionView.transitionToEnd();
    }

    public void setTocListener(OnTocVisibilityListener tocListener) {
        this.tocListener = tocListener;
    }

    public interface OnTocVisibilityListener {
        void onVisibilityChanged(boolean isShowing);
    }
}
