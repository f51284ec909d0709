/*
 * Shows a panel of five search-type items. When one is tapped, it marks only that item selected
 * and reports the chosen query prefix, field name, icon and hint to a single listener. Inflation
 * and binding happen in the constructor: the binding class fills searchAllType and the placeholder
 * strings and routes each item's click to onClick. The 'all' item starts selected without any
 * listener call. setFloatingSearchType has to be called before the first tap, since onClick hands
 * its result straight to the stored listener. Each tap also sends one analytics event through the
 * tracker obtained from ServiceLocator.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import app.analytics2.AnalyticsTracker;
import app.di.ServiceLocator;
import androidx.core.content.res.ResourcesCompat;

public class SearchFilterTypeView extends ConstraintLayout {
    private SearchFilterTypeListener searchTypeListener;
    /**
     * Holds what inflate returns. With attachToRoot true, that is this view itself, so lookups
     * through it search this view's own children.
     */
    private View rootView;

    @BindView(R.id.search_type_all)
    SearchTypeItemView searchAllType;

    @BindString(R.string.SEARCH_FILTER_ALL_PLACEHOLDER)
    String strAllPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_TITLE_PLACEHOLDER)
    String strTitlePlaceHolder;
    @BindString(R.string.SEARCH_FILTER_AUTHOR_PLACEHOLDER)
    String strAuthorPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_PUBLISHER_PLACEHOLDER)
    String strPublisherPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_SUBJECT_PLACEHOLDER)
    String strSubjectPlaceHolder;

    /**
     * Kept so onClick can load the type icons from resources.
     */
    private Context context;

    final int[] typeIds = new int[]{
            R.id.search_type_all,
            R.id.search_type_author,
            R.id.search_type_title,
            R.id.search_type_publisher,
            R.id.search_type_subjet
    };

    public SearchFilterTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_menu_search_type, this, true);
        // The view binding class runs against the inflated children here. It fills searchAllType
        // and the five placeholder strings and attaches the click handlers, so none of them are
        // usable before this line.
        ButterKnife.bind(this, rootView);
        // Only the look changes here. No listener call is made, so the owner's starting search key
        // has to agree with 'all' on its own.
        searchAllType.setIsSelected(true);
    }

    @OnClick({R.id.search_type_all, R.id.search_type_author, R.id.search_type_title, R.id.search_type_publisher,
            R.id.search_type_subjet})
    public void onClick(View imageView) {

        // Each item is set selected when its id equals the tapped view's id and cleared otherwise.
        // For example, tapping search_type_author clears all, title, publisher and subjet and
        // selects author.
        for (int id : typeIds) {
            // The instanceof check skips any id whose view is missing or of another type instead
            // of failing the cast.
            if (rootView.findViewById(id) instanceof SearchTypeItemView) {
                ((SearchTypeItemView) rootView.findViewById(id)).setIsSelected(id == imageView.getId());
            }
        }

        // These defaults are what the listener would get if the id matched no case; each of the
        // five click ids has a case.
        Drawable drawable = null;
        String searchKey = "";
        String fieldSearch = "";
        String searchPlaceHolder = "";

        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        // Each case picks a query prefix, a field name, an icon and a hint. For author, the
        // listener gets 'author:', 'fndPartAuthor', the user icon and the author placeholder. Only
        // the 'all' case leaves the field name empty, while still giving the prefix
        // 'allfields_txt:'.
        switch (imageView.getId()) {
            case R.id.search_type_all:
                searchKey = "allfields_txt:";
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_list_24, null);
                searchPlaceHolder = this.strAllPlaceHolder;
                fieldSearch = "";
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_ALL");
                break;
            case R.id.search_type_title:
                searchKey = "title:";
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_title_24, null);
                searchPlaceHolder = this.strTitlePlaceHolder;
                fieldSearch = "fndPartTitle";
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_TITLE");
                break;
            case R.id.search_type_author:
                searchKey = "author:";
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_user_24, null);
                searchPlaceHolder = this.strAuthorPlaceHolder;
                fieldSearch = "fndPartAuthor";
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_AUTHOR");
                break;
            case R.id.search_type_publisher:
                searchKey = "publisher:";
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_publisher_24, null);
                searchPlaceHolder = this.strPublisherPlaceHolder;
                fieldSearch = "fndPartPublisher";
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_PUBLISHER");
                break;
            case R.id.search_type_subjet:
                searchKey = "subject:";
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_subject_24, null);
                searchPlaceHolder = this.strSubjectPlaceHolder;
                fieldSearch = "fndPartSubject";
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_TOPIC");
                break;
        }

        // Runs once per tap, after selection and analytics, with the values the switch chose.
        searchTypeListener.onSearchTypeSelected(searchKey, fieldSearch, drawable, searchPlaceHolder);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setFloatingSearchType(SearchFilterTypeListener searchTypeListener) {
        this.searchTypeListener = searchTypeListener;
    }


    /**
     * Implemented by the owner to apply a chosen type. searchKeyValue is a prefix such as
     * 'title:', fieldSearch is the field name, drawable is the icon to show and strPlaceHolder is
     * the hint text.
     */
    public interface SearchFilterTypeListener {

        void onSearchTypeSelected(String searchKeyValue, String fieldSearch, Drawable drawable, String strPlaceHolder);
    }
}
