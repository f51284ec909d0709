/*
 * Circle indicator with three visual states: unselected hides both images, pre-selectable shows
 * only the pre-selectable image, and selected shows only the selected image. setReaderTheme swaps
 * both images and the background for a reader theme. isSelected is worked out from the selected
 * image's visibility rather than from the view's selected flag.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.core.format.Theme;

import androidx.core.content.ContextCompat;
public class SelectableCircle extends ConstraintLayout {
    @BindView(R.id.circle_selectable)
    AppCompatImageView imCircleSelectable;

    @BindView(R.id.circle_pre_selectable)
    AppCompatImageView imCirclePreSelectable;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;


    public SelectableCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.view_circle_selectable, this, true);
        // Binding the inflated root fills all three fields, which must happen before any state
        // method is called.
        ButterKnife.bind(view);
    }

    /**
     * Making both images invisible keeps their space, so the layout size does not change between
     * states.
     */
    public void setUnselected() {
        imCirclePreSelectable.setVisibility(View.INVISIBLE);
        imCircleSelectable.setVisibility(View.INVISIBLE);
        this.invalidate();
    }

    public void setTransparentBackground() {
        clMain.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        this.invalidate();
    }

    public void showPreSelectable() {
        imCirclePreSelectable.setVisibility(View.VISIBLE);
        imCircleSelectable.setVisibility(View.INVISIBLE);
        this.invalidate();
    }

    public void showSelected() {
        imCirclePreSelectable.setVisibility(View.INVISIBLE);
        imCircleSelectable.setVisibility(View.VISIBLE);
        this.invalidate();
    }

    public void setReaderTheme(Theme readerTheme) {
        this.imCirclePreSelectable.setImageDrawable(readerTheme.getPreSelectableDrawable());
        this.imCircleSelectable.setImageDrawable(readerTheme.getSelectableDrawable());
        // Color.parseColor throws IllegalArgumentException if the theme's hex string cannot be
        // parsed.
        this.clMain.setBackgroundColor(Color.parseColor(readerTheme.getBackgroundHex()));
    }

    @Override
    public boolean isSelected() {
        // This overrides View.isSelected, so setSelected on this view does not change the answer;
        // only showSelected or check make it true.
        return imCircleSelectable.getVisibility() == VISIBLE;
    }

    /** Prepares the circle for a list row: no background of its own. */
    public void setUp() {
        setTransparentBackground();
    }

    /** Marks the row selected. */
    public void check() {
        showSelected();
    }

    /** Marks the row as selectable but not selected. */
    public void uncheck() {
        showPreSelectable();
    }
}
