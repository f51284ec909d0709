/*
 * Shows an image with two overlay circles that mark three visual states: none, pre-selected and
 * selected. Construction inflates the layout into this view and binds the image, both circles and
 * two accessibility strings. The show and hide methods then switch which circle is visible and
 * swap the image's content description to match. No field stores the selection; isSelected reads
 * it back from the selected circle's visibility, so it always reflects the last show or hide call.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.utils.glide.GlideHelper;

public class SelectableImageView extends ConstraintLayout {

    @BindString(R.string.STRING_ITEM_ROW_CLICK_TO_SELECT)
    String strClickToSelect;

    @BindString(R.string.STRING_ITEM_ROW_CLICK_TO_UNSELECT)
    String strClickToUnSelect;

    @BindView(R.id.image_selectable)
    AppCompatImageView imSelectable;

    @BindView(R.id.circle_selectable)
    AppCompatImageView imCircleSelectable;

    @BindView(R.id.circle_pre_selectable)
    AppCompatImageView imCirclePreSelectable;

    public SelectableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Iniciar la vista
     *
     * @param context
     */
    private void initView(final Context context) {
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so bind finds the ids among those children; the bound fields are null until
        // this line runs.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_imageview_selectable, this, true));
        // The view starts in the unselected state, so the image announces the "click to select"
        // text.
        imSelectable.setContentDescription(strClickToSelect);
    }

    /**
     * Only the circles change here; the content description keeps whatever the last show call set.
     */
    public void hideSelectionIndicators() {
        imCirclePreSelectable.setVisibility(View.INVISIBLE);
        imCircleSelectable.setVisibility(View.INVISIBLE);
        invalidate();
    }

    public void showPreSelected() {
        imSelectable.setContentDescription(strClickToSelect);
        imCirclePreSelectable.setVisibility(VISIBLE);
        imCircleSelectable.setVisibility(View.INVISIBLE);
        invalidate();
    }

    public void showSelected() {
        imSelectable.setContentDescription(strClickToUnSelect);
        imCirclePreSelectable.setVisibility(View.INVISIBLE);
        imCircleSelectable.setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    public boolean isSelected() {
        // This overrides View.isSelected and ignores the framework's own selected flag: it is true
        // only after showSelected and before the next hide or showPreSelected call.
        return imCircleSelectable.getVisibility() == VISIBLE;
    }

    /**
     * Modificar la imagen
     *
     * @param imageUrl
     */
    public void setSelectableImage(String imageUrl) {
        // The load goes through the app's shared GlideHelper, which receives the image view itself
        // as the target.
        GlideHelper.getInstance().loadImageWithHeaders(imageUrl, imSelectable, R.drawable.acsm_thumbnail, false);
    }

    /**
     * Modificar el icono
     */
    public void setSelectableImageResource(int selectableImageResource) {
        imSelectable.setImageResource(selectableImageResource);
    }
}
