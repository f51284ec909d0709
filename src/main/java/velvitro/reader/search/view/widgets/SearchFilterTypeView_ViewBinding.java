/*
 * Binds SearchFilterTypeView. It finds the five search-type items in the inflated layout, stores
 * the 'all' item in searchAllType, sends clicks on every item to the view's onClick and loads the
 * five placeholder strings from resources. The constructor does all of this when ButterKnife.bind
 * runs. unbind reverses it once, dropping the field and the click listeners so the items stop
 * calling back into the target.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchFilterTypeView_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SearchFilterTypeView target;
    /**
     * These five are kept only so unbind can remove the click listeners. The target holds no
     * reference to the other four items and finds them by id.
     */
    private View allTypeView;
    private View authorTypeView;
    private View titleTypeView;
    private View publisherTypeView;
    private View subjectTypeView;

    public SearchFilterTypeView_ViewBinding(SearchFilterTypeView target, View source) {
        this.target = target;

        // findRequiredView fails with an error naming the quoted field or method if the layout
        // lacks the id. Every one of these five ids must therefore exist in the layout passed as
        // source.
        View view = Utils.findRequiredView(source, R.id.search_type_all, "field 'searchAllType' and method 'onClick'");
        target.searchAllType = Utils.castView(view, R.id.search_type_all, "field 'searchAllType'", SearchTypeItemView.class);
        allTypeView = view;
        // The debouncing listener drops a click that arrives before the main thread's next pass
        // after an earlier debounced click. Quick double taps therefore reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_type_author, "method 'onClick'");
        authorTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_type_title, "method 'onClick'");
        titleTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_type_publisher, "method 'onClick'");
        publisherTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_type_subjet, "method 'onClick'");
        subjectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The strings are read once, at bind time, from the source view's resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strAllPlaceHolder = res.getString(R.string.SEARCH_FILTER_ALL_PLACEHOLDER);
        target.strTitlePlaceHolder = res.getString(R.string.SEARCH_FILTER_TITLE_PLACEHOLDER);
        target.strAuthorPlaceHolder = res.getString(R.string.SEARCH_FILTER_AUTHOR_PLACEHOLDER);
        target.strPublisherPlaceHolder = res.getString(R.string.SEARCH_FILTER_PUBLISHER_PLACEHOLDER);
        target.strSubjectPlaceHolder = res.getString(R.string.SEARCH_FILTER_SUBJECT_PLACEHOLDER);
    }

    @Override
    public void unbind() {
        SearchFilterTypeView target = this.target;
        // A second unbind fails here instead of touching listener fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so this instance counts as unbound from here on.
        this.target = null;

        target.searchAllType = null;

        // Removing the listeners stops the debounced handlers from calling onClick on an unbound
        // view.
        allTypeView.setOnClickListener(null);
        authorTypeView.setOnClickListener(null);
        titleTypeView.setOnClickListener(null);
        publisherTypeView.setOnClickListener(null);
        subjectTypeView.setOnClickListener(null);
        allTypeView = null;
        authorTypeView = null;
        titleTypeView = null;
        publisherTypeView = null;
        subjectTypeView = null;
    }
}
