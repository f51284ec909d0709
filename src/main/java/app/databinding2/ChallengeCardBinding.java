/*
 * Holds typed references to the views of one challenge card layout, so callers can reach them
 * without looking up ids. Every field is final and is set once by the protected constructor, which
 * a concrete subclass calls with views it has already found. footerLayout is itself a nested
 * binding rather than a plain view.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;

public abstract class ChallengeCardBinding extends ViewDataBinding {
    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconImage;
    public final HistoryDatesBinding footerLayout;
    public final AppCompatTextView statusText;
    public final AppCompatTextView authorText;
    public final ButtonView actionButton;
    public final View divider;
    public final AppCompatTextView titleText;

    /**
     * Parameters arrive in a different order from the field declarations, so each one is matched
     * to its field by name in the assignments below. A subclass must pass the views in this
     * parameter order, not in field order.
     */
    protected ChallengeCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier topBarrier, Barrier bottomBarrier, ButtonView actionButton, HistoryDatesBinding footerLayout, AppCompatTextView authorText, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatTextView statusText, AppCompatImageView iconImage, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.authorText = authorText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.divider = divider;
    }
}
