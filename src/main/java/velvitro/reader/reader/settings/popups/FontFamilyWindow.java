/*
 * A popup listing the font families from FontFamilyAdapter, sized tall enough to show every row
 * without scrolling. Releasing a touch on the list passes the family under the finger to the
 * ReaderContract listener through setZoomListener and dismisses the popup. Before it shows, the
 * popup checks the row for the controller's current family and schedules accessibility focus on
 * the list. updateSettings forwards a Theme to the adapter and redraws the rows.
 */
package velvitro.reader.reader.settings.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.core.format.Theme;
import app.ui.AutoSizePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import contracts.ReaderContract;

import es.velvitro.cra.R;

public class FontFamilyWindow extends AutoSizePopupWindow {

    @BindView(R.id.list_font_family)
    ListView mListView;

    private final ReaderContract listener;
    private FontFamilyAdapter adapter;

    public FontFamilyWindow(Context context, ReaderContract listener) {
        super(context);
        this.listener = listener;
        setupContent(context);
    }

    private void setupContent(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_font_family, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);

        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(10f);
        // Outside touches dismiss the popup, and because it is not focusable the window behind it
        // keeps key input.
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);

        adapter = new FontFamilyAdapter(context);
        mListView.setAdapter(adapter);
        // A raw touch listener is used instead of an item click listener; it returns false, so the
        // ListView still processes the touch itself.
        mListView.setOnTouchListener(this::onListTouch);

        // Runs after setAdapter, because measureListHeight reads the adapter back from the list.
        measureListHeight(mListView);
    }

    private boolean onListTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // pointToPosition returns -1 when the point lies on no row, such as padding; that is
            // clamped to 0, so the first family is then chosen.
            int position = mListView.pointToPosition((int) event.getX(), (int) event.getY());
            if (position < 0) position = 0;
            listener.setZoomListener(adapter.getItem(position));
            dismiss();
        }
        return false;
    }

    private void focusList() {
        mListView.requestFocus();
        mListView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Each row is built through the adapter and measured without bounds, and the list height
     * becomes the sum of the row heights plus one divider between each pair. Example: 5 rows of 48
     * px with a 2 px divider give 240 + 2 * 4 = 248 px.
     */
    private void measureListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Does nothing until setupContent has created the adapter; notifyDataSetChanged makes getView
     * run again so the new colors reach each row.
     */
    public void updateSettings(Theme fontSettings) {
        if (adapter != null) {
            adapter.setFontSettings(fontSettings);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Focus is requested after 500 ms, once the popup has had time to appear, so the list can
        // take both input focus and accessibility focus.
        mListView.postDelayed(this::focusList, 500);
        // The numeric value of the controller's font family is used directly as the row position
        // to check.
        mListView.setItemChecked(listener.getController().fontFamily.getNumVal(), true);
        super.showAtLocation(parent, gravity, x, y);
    }
}
