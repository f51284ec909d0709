/*
 * Supplies ViewPager2 pages for search filters: one page per filter, plus a leading page listing
 * the selected filters when the given SelectedFiltersAdapter has items. Each page fragment gets
 * only its position in its arguments. It reads the filter list, the selected-filters adapter, the
 * callbacks and the hasFilters flag from static fields that the pager adapter's constructor
 * overwrites. The fragment maps its position back to a filter index by subtracting one when the
 * leading page exists, and forwards facet clicks to the shared callbacks.
 */
package search.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.AnalyticsTracker;
import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import es.velvitro.cra.R;
import layout.BookshelfLayoutManager;
import velvitro.reader.base.view.App;
import androidx.core.content.ContextCompat;
import app.di.ServiceLocator;

public class SearchPagerAdapter extends FragmentStateAdapter{

    /**
     * These fields are static and shared with every SearchResultsFragment; each new
     * SearchPagerAdapter replaces them for all pages, existing ones included.
     */
    static List<SearchFilter> filters = new ArrayList<>();
    static SelectedFiltersAdapter adapter;
    static SearchFilterCallbacks listener;
    private String title;
    private static boolean hasFilters;

    public SearchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<SearchFilter> f, SelectedFiltersAdapter ada, String title, SearchFilterCallbacks callbacks) {
        super(fragmentManager, lifecycle);

        filters = f;

        // The leading page exists only for a non-null adapter with at least one item; title is
        // stored only then, since only that page uses it.
        hasFilters = ada != null && ada.getItemCount() > 0;
        if(hasFilters)this.title = title;

        adapter = ada;
        listener = callbacks;
    }

    @Override
    public Fragment createFragment(int position) {
            Fragment fragment = new SearchResultsFragment();
            Bundle args = new Bundle();
            args.putInt("searchFilter", position);
            fragment.setArguments(args);

            return fragment;
    }

    @Override
    public int getItemCount() {
        // For example, three filters with selections give four pages, the first being the
        // selected-filters list.
        return hasFilters ? filters.size() + 1 : filters.size();
    }

    public CharSequence getTitle(int position) {
        // With the leading page, position 0 is the title and position 2 shows
        // filters.get(1).getName(); without it, positions map directly to filters.
        return hasFilters ? position == 0 ? title : filters.get(position-1).getName() :
                filters.get(position).getName();
    }

    public static class SearchResultsFragment extends Fragment implements SearchFilterCallbacks.FacetClickListener{

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {

            RecyclerView recyclerView = view.findViewById(R.id.recycleSearch);
            recyclerView.setLayoutManager(new BookshelfLayoutManager(App.getAppContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Missing arguments fall back to position 0.
            int i = getArguments() != null ? getArguments().getInt("searchFilter") : 0;
            if(hasFilters && i == 0) {
                recyclerView.setLayoutManager(new BookshelfLayoutManager(App.getAppContext()));
                recyclerView.setAdapter(adapter);

                recyclerView.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration divider = new DividerItemDecoration(App.getAppContext(), DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.line_divider));
                recyclerView.addItemDecoration(divider);
            }else{
                // With an empty filter list the page gets no adapter and stays blank.
                if(filters.size() > 0 ) {
                    // The fragment passes itself as the facet click listener.
                    SearchFacetValuesAdapter facetValuesAdapter = new SearchFacetValuesAdapter(filters.get(getFilterIndex()), null, this);
                    facetValuesAdapter.setReadOnly(true);
                    recyclerView.setAdapter(facetValuesAdapter);
                }
            }
        }

        @Override
        public void onFacetClicked(SearchFilterValue facetInfo) {
            // listener is the static callbacks object from the most recently constructed pager
            // adapter.
            listener.onFilterSelectionChanged(filters.get(getFilterIndex()), facetInfo);

            ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_SEARCH_BY_FILTER");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.search_recycle_view_pager, container, false);
        }

        private int getFilterIndex(){
            int i = 0;
            if(getArguments() != null) i = getArguments().getInt("searchFilter");
            // For example, with the leading page, argument 3 maps to filter 2 and argument 0 to
            // filter 0; without it, the argument is the index itself.
            return hasFilters ? i == 0 ? 0 : i - 1 : i;
        }
    }
}
