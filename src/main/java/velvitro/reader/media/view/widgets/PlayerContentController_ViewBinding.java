/*
 * Wires a PlayerContentController to the views of its layout and undoes that wiring on unbind. The
 * constructor looks up seven clickable views in source and stores each in the controller's
 * matching field. It routes all their clicks to the single onViewClicked, which has to tell them
 * apart by view id. It then fills one label field and two strings from resources. The clickable
 * views are also kept here so unbind can detach their listeners, and unbind may run only once per
 * binding.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

/**
 * target is null after unbind, so it also serves as the flag that tells unbind whether the
 * bindings are still live.
 */
public class PlayerContentController_ViewBinding implements Unbinder {
    private PlayerContentController target;
    private View contentView;
    private View subtitlesView;
    private View sleepTimerView;
    private View rateSpeedView;
    private View volumeView;
    private View bookmarkView;
    private View informationView;

    /**
     * findRequiredView throws if source has no view with the id, and castView throws if the view
     * is not of the given class. A layout missing any of these ids therefore fails here, with the
     * fields bound before it already assigned. The description strings only appear in those error
     * messages.
     */
    public PlayerContentController_ViewBinding(final PlayerContentController target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", AppCompatImageButton.class);
        this.contentView = view;
        // A click is dropped if it arrives while ButterKnife's shared debounce is still off after
        // an earlier click, so a quick double tap on any of these buttons reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subtitles, "field 'subtitles' and method 'onViewClicked'");
        target.subtitles = Utils.castView(view, R.id.subtitles, "field 'subtitles'", AppCompatImageButton.class);
        this.subtitlesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_timer, "field 'sleepTimer' and method 'onViewClicked'");
        target.sleepTimer = Utils.castView(view, R.id.sleep_timer, "field 'sleepTimer'", AppCompatImageButton.class);
        this.sleepTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rateSpeed is the one clickable view cast to AppCompatTextView rather than
        // AppCompatImageButton, so the layout must declare it with a matching type.
        view = Utils.findRequiredView(source, R.id.rate_speed, "field 'rateSpeed' and method 'onViewClicked'");
        target.rateSpeed = Utils.castView(view, R.id.rate_speed, "field 'rateSpeed'", AppCompatTextView.class);
        this.rateSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.volume, "field 'volume' and method 'onViewClicked'");
        target.volume = Utils.castView(view, R.id.volume, "field 'volume'", AppCompatImageButton.class);
        this.volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark' and method 'onViewClicked'");
        target.bookmark = Utils.castView(view, R.id.bookmark, "field 'bookmark'", AppCompatImageButton.class);
        this.bookmarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onViewClicked'");
        target.information = Utils.castView(view, R.id.information, "field 'information'", AppCompatImageButton.class);
        this.informationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // sleepTimerLabel gets no click handler, so no view reference is kept for it and unbind
        // only clears the field.
        target.sleepTimerLabel = Utils.findRequiredViewAsType(source, R.id.sleep_timer_label, "field 'sleepTimerLabel'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Both strings are read once from the source view's resources, and unbind does not clear
        // them.
        target.endToChapterLabel = res.getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);
        target.strPlaybackSpeed = res.getString(R.string.STRING_PLAYER_CONTROLLER_PLAYBACK_SPEED);
    }

    @Override
    public void unbind() {
        PlayerContentController target = this.target;
        // A second unbind throws instead of passing silently, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the controller from reaching views of a layout that is being
        // released.
        target.content = null;
        target.subtitles = null;
        target.sleepTimer = null;
        target.rateSpeed = null;
        target.volume = null;
        target.bookmark = null;
        target.information = null;
        target.sleepTimerLabel = null;

        // Removing the listeners drops the anonymous listeners, which hold the controller, from
        // views that may outlive this binding.
        contentView.setOnClickListener(null);
        subtitlesView.setOnClickListener(null);
        sleepTimerView.setOnClickListener(null);
        rateSpeedView.setOnClickListener(null);
        volumeView.setOnClickListener(null);
        bookmarkView.setOnClickListener(null);
        informationView.setOnClickListener(null);
        contentView = null;
        subtitlesView = null;
        sleepTimerView = null;
        rateSpeedView = null;
        volumeView = null;
        bookmarkView = null;
        informationView = null;
    }
}
