/*
 * Fills in SelectableImageView's bound members for ButterKnife. The constructor finds the three
 * image views in the inflated source and reads two strings from resources into the target. unbind
 * releases the views and can run only once; a second call throws.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SelectableImageView_ViewBinding implements Unbinder {
	private SelectableImageView target;

	public SelectableImageView_ViewBinding(SelectableImageView target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, and the quoted
		// field name appears in the error message.
		target.imSelectable = Utils.findRequiredViewAsType(source, R.id.image_selectable, "field 'imSelectable'", AppCompatImageView.class);
		target.imCircleSelectable = Utils.findRequiredViewAsType(source, R.id.circle_selectable, "field 'imCircleSelectable'", AppCompatImageView.class);
		target.imCirclePreSelectable = Utils.findRequiredViewAsType(source, R.id.circle_pre_selectable, "field 'imCirclePreSelectable'", AppCompatImageView.class);
		// The strings come from the source view's context, so they follow that context's locale
		// and configuration.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.strClickToSelect = res.getString(R.string.STRING_ITEM_ROW_CLICK_TO_SELECT);
		target.strClickToUnSelect = res.getString(R.string.STRING_ITEM_ROW_CLICK_TO_UNSELECT);
	}

	@Override
    @CallSuper
	public void unbind() {
		SelectableImageView target = this.target;
		// The target reference is cleared on the first unbind, and this check turns any later call
		// into an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the view fields are nulled; the two strings stay set on the target.
		target.imSelectable = null;
		target.imCircleSelectable = null;
		target.imCirclePreSelectable = null;
	}
}
