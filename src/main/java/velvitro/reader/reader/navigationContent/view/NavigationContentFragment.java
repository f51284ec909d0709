/*
 * Shows a table-of-contents list for the reader. On attach it builds an ItemPresenter from the
 * hosting context, which must be a Chapter. On view creation it binds the views, fills the
 * ListView from the presenter's adapter and then applies an optional theme. Tapping a row logs an
 * analytics event and asks the presenter to show the item at that position. setReadingTheme only
 * stores the theme, so it takes effect only if called before onViewCreated runs applyTheme.
 */
package velvitro.reader.reader.navigationContent.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import app.analytics2.AnalyticsTracker;
import app.reader4.BaseFragment;
import es.velvitro.cra.R;
import app.core.format.Theme;
import items.ItemPresenter;
import readerhost.Chapter;
import app.di.ServiceLocator;
import app.navigation2.NavigationAdapter;

public class NavigationContentFragment extends BaseFragment {

    @BindView(R.id.lstNavItems)
    ListView mListView;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    ItemPresenter navigationPresenter;
    NavigationAdapter adapter;
    private Theme readingTheme;

    public NavigationContentFragment() {
        super(false);
    }

    public static NavigationContentFragment newInstance() {
        NavigationContentFragment fragment = new NavigationContentFragment();
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navigation_content, container, false);
        // Fills the bound fields; mListView and clMain stay null until this runs, so updateAdapter
        // and applyTheme must come after it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be set before applyTheme, which calls adapter.setTheme; reversing these
        // would reach a null adapter on first show.
        updateAdapter();
        applyTheme();
    }

    private void applyTheme() {
        // With no theme set, the layout keeps its default colors and the adapter is left unthemed.
        if (readingTheme != null) {
            applyThemeColors();
            clMain.setBackgroundColor(Color.parseColor(readingTheme.getBackgroundHex()));
            adapter.setTheme(readingTheme);
        }
    }

    private void applyThemeColors() {
        setToolbarColor(Color.parseColor(readingTheme.getBackgroundHex()));
        colorTitle(Color.parseColor(readingTheme.getTextHex()));
        showStatus(Color.parseColor(readingTheme.getIconTint()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not a Chapter; onViewCreated
        // and item clicks both depend on this presenter.
        navigationPresenter = new ItemPresenter((Chapter) context);
    }


    @OnItemClick(R.id.lstNavItems)
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_READER_GO_TO_CHAPTER_FROM_TOC");
        // The list position is passed straight through as the item index.
        navigationPresenter.showItem(position);
    }

    public void updateAdapter() {
        // Reuses the existing adapter unless it is missing or empty, so a filled list survives
        // view recreation while an empty one is fetched again from the presenter.
        if (adapter == null || adapter.getCount() == 0) {
            adapter = navigationPresenter.getItems();
        }
        mListView.setAdapter(adapter);
    }

    public void setReadingTheme(Theme readingTheme) {
        this.readingTheme = readingTheme;
    }


}
