package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import velvitro.reader.base.view.App;

/**
 * Popup that fits its height to its content and its width to the screen minus 100 pixels.
 */
public class AutoSizePopupWindow extends PopupWindow {

	public AutoSizePopupWindow(Context context) {
		super(context);
	}

	private void updateSize(int x, int y) {
		View view = this.getContentView();
		// Unspecified specs let the content report its natural height without constraints.
		int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(specWidth, specHeight);
		update(x, y, App.getScreenWidth() - 100, view.getMeasuredHeight());
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Reset so the next showAtLocation performs a real show instead of only resizing.
		firstShow = true;
	}

	private boolean firstShow = true;

	/**
	 * From API 23 on, the popup is shown only on the first call and later calls just resize it to its content.
	 * Below API 23 it is shown and then resized on every call.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (firstShow) {
				super.showAtLocation(parent, gravity, x, y);
				firstShow = false;
			} else {
				// Here the popup is already showing, so only size and position change.
				updateSize(x, y);
			}
		} else {
			super.showAtLocation(parent, gravity, x, y);
			updateSize(x, y);
		}
	}

	@Override
	public void setContentView(View contentView) {
		super.setContentView(contentView);
	}

}
