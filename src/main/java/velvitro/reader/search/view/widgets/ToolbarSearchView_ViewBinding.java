/*
 * Binds ToolbarSearchView. It finds the filter icon, filter arrow, text field, microphone, motion
 * layout and clear button in the inflated toolbar layout. It sends clicks on the four buttons to
 * the view's onClick and loads the two panel description strings. All of this happens during
 * ButterKnife.bind in the view's constructor. unbind undoes it once by clearing fields and
 * removing the click listeners.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ToolbarSearchView_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, so a later unbind sees null and throws.
     */
    private ToolbarSearchView target;
    /**
     * These four are held only for unbind, which removes the click listener from each of them.
     */
    private View filterTypeView;
    private View filterTypeArrowView;
    private View micView;
    private View cancelView;

    public ToolbarSearchView_ViewBinding(ToolbarSearchView target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field and method if the
        // toolbar layout lacks the id, so the layout must contain all six ids.
        View view = Utils.findRequiredView(source, R.id.search_filter_type, "field 'searchFilterType' and method 'onClick'");
        target.searchFilterType = Utils.castView(view, R.id.search_filter_type, "field 'searchFilterType'", ImageView.class);
        filterTypeView = view;
        // A click arriving before the main thread's next pass after an earlier debounced click is
        // dropped. A quick double tap on the icon therefore toggles the panel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_filter_type_arrow, "field 'searchFilterTypeArrow' and method 'onClick'");
        target.searchFilterTypeArrow = Utils.castView(view, R.id.search_filter_type_arrow, "field 'searchFilterTypeArrow'", ImageView.class);
        filterTypeArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The text field and the motion layout get no click handler; the view wires the text
        // field's own listeners after binding.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditText'", AppCompatEditText.class);

        view = Utils.findRequiredView(source, R.id.search_mic, "field 'searchMic' and method 'onClick'");
        target.searchMic = Utils.castView(view, R.id.search_mic, "field 'searchMic'", ImageView.class);
        micView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motion_toolbar_search, "field 'motionLayout'", MotionLayout.class);

        view = Utils.findRequiredView(source, R.id.cancel_edit, "field 'cancelEditView' and method 'onClick'");
        // Stored as a plain View, since the toolbar only changes its visibility.
        target.cancelEditView = view;
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Both descriptions are resolved once, here, from the source view's resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.contentTypeContract = res.getString(R.string.STRING_SEARCH_TYPE_CONTRACT);
        target.contentTypeExpand = res.getString(R.string.STRING_SEARCH_TYPE_EXPAND);
    }

    @Override
    public void unbind() {
        ToolbarSearchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchFilterType = null;
        target.searchFilterTypeArrow = null;
        // getSearchText checks this field for null and returns an empty string once it is cleared.
        target.searchEditText = null;
        target.searchMic = null;
        target.motionLayout = null;

        // Removing the listeners stops debounced clicks from reaching onClick on an unbound view.
        filterTypeView.setOnClickListener(null);
        filterTypeArrowView.setOnClickListener(null);
        micView.setOnClickListener(null);
        cancelView.setOnClickListener(null);
        filterTypeView = null;
        filterTypeArrowView = null;
        micView = null;
        cancelView = null;
    }
}
