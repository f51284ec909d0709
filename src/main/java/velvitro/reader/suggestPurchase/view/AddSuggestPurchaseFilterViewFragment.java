/*
 * Filter panel for the suggest-purchase search, shown inside the tablet drawer or directly on a
 * phone. It switches between two states: the list of filters, backed by the presenter's search
 * model, and the value list of one facet, with a text box that narrows those values. setPresenter
 * must run before onViewCreated, which binds the filter list to presenter.getSearchModel().
 * onAttach captures the parent fragment's callback and the host MainView. supports() decides
 * whether a back press is used here, with filterPending tracking whether filters were just applied
 * or cleared.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.StyledAlertDialogBuilder;

import es.velvitro.cra.R;

import search.filter.SearchFacetValuesAdapter;
import search.filter.SearchFacetsListAdapter;

import suggest.filter.listeners.SuggestFilterChangeListener;
import suggest.filter.listeners.SuggestFacetFilterListener;

import app.reader4.BaseFragment;

import layout.BookshelfLayoutManager;

import velvitro.reader.main.view.MainView;
import velvitro.reader.search.view.searchResult.SearchResultView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import app.suggest.SuggestPurchasePresenter;

import app.util2.AppPreferences;
import util.AppUtils;

public class AddSuggestPurchaseFilterViewFragment extends BaseFragment implements SuggestPurchaseCallback.SuggestPurchaseConfirmListener, SearchResultView.FilterView, TextWatcher {

    @BindView(R.id.container_filters)
    View containerFilter;
    @BindView(R.id.search_filter)
    RecyclerView searchFilterList;
    @BindView(R.id.ic_search)
    ImageView icSearch;
    @BindView(R.id.container_filters_facets)
    View containerFilterFacets;
    @BindView(R.id.text_search)
    EditText textSearch;
    @BindView(R.id.search_filter_facets)
    RecyclerView searchFilterFacets;
    @BindView(R.id.search_filter_format)
    RecyclerView searchFilterFormat;
    @BindView(R.id.reloading_filter_view)
    NotTouchableLoadingView reloadingFilterView;
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mTitle;

    /**
     * Set true when the phone apply button is pressed or filters are cleared without a dialog.
     * Reset by each onCreateView and by confirming the dialog. While it is true, a phone back
     * press no longer clears filters.
     */
    private boolean filterPending = false;
    /**
     * The host activity, set only when it implements MainView; used by the tablet close button.
     */
    private MainView mainView;
    private SuggestPurchasePresenter presenter;
    private SuggestPurchaseCallback suggestView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only for tablets
        if (!AppUtils.isTablet()) {
            // On phones the inherited menu items are removed, so only tablets show them.
            menu.clear();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_add_suggest_result_filter, container, false);
        ButterKnife.bind(this, fragmentView);
        // A newly created view starts with no pending filter application.
        filterPending = false;

        if (AppUtils.isTablet()) {
            // Only one control is wired per device type: the drawer close button on tablets and
            // the apply button on phones.
            fragmentView.findViewById(R.id.closeDrawer).setOnClickListener(this::onCloseDrawerClicked);
        } else {
            ButtonView button = fragmentView.findViewById(R.id.button_filter);
            button.setOnClickListener(this::onFilterButtonClicked);
        }

        return fragmentView;
    }

    void setPresenter(SuggestPurchasePresenter presenter) {
        this.presenter = presenter;
        // Registers this fragment as the presenter's listener, so presenter updates reach
        // showFacet and setFilterEnabled.
        this.presenter.setListener(this);
    }

    @Override
    public void showFacet(String key, RecyclerView.Adapter adapter, int checkedIndex) {
        containerFilter.setVisibility(View.GONE);
        containerFilterFacets.setVisibility(View.VISIBLE);
        setTitleAndShow(key);
        textSearch.setText("");
        searchFilterFacets.setLayoutManager(new BookshelfLayoutManager(getContext()));
        searchFilterFacets.setAdapter(adapter);
        searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
        // Any adapter that is not a SearchFacetValuesAdapter is cast to SearchFacetsListAdapter.
        // Other types throw ClassCastException.
        if (adapter instanceof SearchFacetValuesAdapter) {
            ((SearchFacetValuesAdapter) adapter).setListener(new SuggestFilterChangeListener(this));
        } else {
            ((SearchFacetsListAdapter) adapter).setFilterListener(new SuggestFacetFilterListener(this));
        }
    }

    @Override
    public void setSelectedSort(int sort) {
    }

    @Override
    public void clearSelection() {
        // Rebinding the search model as the adapter redraws the list with the current selections.
        setupFilterList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFilterList();
        // The watcher is added after setup, so only later edits filter the facet values.
        textSearch.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a values adapter is narrowed, and the whole current text is sent on each change.
        if (searchFilterFacets.getAdapter() instanceof SearchFacetValuesAdapter) {
            ((SearchFacetValuesAdapter) searchFilterFacets.getAdapter()).filterValues(textSearch.getText().toString());
        }
    }

    @Override
    public void setFilterEnabled(boolean enabled) {
        if (isAdded() && !AppUtils.isTablet()) {
            // Runs on phones only and only while attached. Posting defers the change to the view's
            // message queue.
            reloadingFilterView.post(() -> setReloadingVisible(enabled));
        }
    }

    private void setReloadingVisible(boolean visible) {
        // The flag is inverted: enabled=true hides the loading overlay, and enabled=false shows it
        // to block touches.
        reloadingFilterView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Back handling. An open facet list returns to the filter list. On a phone with nothing
     * pending, filters are cleared, or the confirm dialog is shown. Either case consumes the
     * press. Otherwise it returns false and the activity goes back.
     */
    public boolean supports() {
        if (isAdded() && containerFilterFacets.getVisibility() == View.VISIBLE) {
            showFiltersList();
            return true;
        }

        if (!AppUtils.isTablet() && !filterPending) {
            clearFilters();
            return true;
        }

        return false;
    }

    @Override
    public void onConfirm(String key, SearchFacetValuesAdapter adapter) {
        // Confirming a facet opens its value list with index 0.
        showFacet(key, adapter, 0);
    }

    private void onFilterButtonClicked(View view) {
        // Marks the filters as applied, so the next phone back press leaves the screen instead of
        // clearing them.
        filterPending = true;
        presenter.refreshView();
    }

    private void onCloseDrawerClicked(View view) {
        if (mainView != null) {
            // The host closes its drawer.
            mainView.hasPermission();
        }
    }

    private void onClearFiltersConfirmed(CheckBox checkBox, DialogInterface dialogInterface, int i) {
        // A checked box turns off the clear-filters message for later clears.
        if (checkBox.isChecked()) {
            AppPreferences.getInstance().hideFilterMessage();
        }
        filterPending = false;
        presenter.getSearchModel().removeAllFilters();
        presenter.refreshView();
    }

    private void setupFilterList() {
        if (isAdded()) {
            searchFilterList.setLayoutManager(new BookshelfLayoutManager(getContext()));
            // The search model is itself the list adapter.
            searchFilterList.setAdapter(presenter.getSearchModel());
            searchFilterList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private void showClearFiltersDialog() {
        setTitleAndShow(mTitle);
        StyledAlertDialogBuilder builder = new StyledAlertDialogBuilder(getContext());
        // Inflated with no parent because the dialog supplies its own container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.checkbox_search, null);
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        builder.setView(view);
        builder.setMessage(getString(R.string.FILTERS_DELETE_FILTERS));
        builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT,
                (dialogInterface, i) -> onClearFiltersConfirmed(checkBox, dialogInterface, i));
        builder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null);
        builder.show();
    }

    private void showFiltersList() {
        containerFilter.setVisibility(View.VISIBLE);
        containerFilterFacets.setVisibility(View.GONE);
        // suggestView is set only when the parent fragment is a SuggestPurchaseCallback; otherwise
        // this throws.
        setTitleAndShow(suggestView.getTitle());
    }

    private void clearFilters() {
        // Example: on a phone with no filters selected, the first back press takes the else branch
        // and sets filterPending. The second back press finds it true, supports() returns false,
        // and the activity closes.
        if (presenter != null && presenter.getSearchModel().hasSelectedFilters()
                && AppPreferences.getInstance().isMessageFilterShown()) {
            showClearFiltersDialog();
        } else {
            filterPending = true;
            presenter.getSearchModel().removeAllFilters();
            presenter.refreshView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // suggestView stays null unless the parent fragment implements the callback.
        if (getParentFragment() instanceof SuggestPurchaseCallback) {
            suggestView = (SuggestPurchaseCallback) getParentFragment();
        }
        if (context instanceof MainView) {
            mainView = (MainView) context;
        }
    }

    /**
     * Builds the panel with no arguments; the presenter is supplied afterwards through
     * setPresenter.
     */
    public static AddSuggestPurchaseFilterViewFragment newInstance() {
        return new AddSuggestPurchaseFilterViewFragment();
    }
}
