/*
 * Hosts the reader's contents screen: a ViewPager2 of pages from ReaderPagerAdapter, with a
 * TabLayout whose titles come from that adapter. onViewCreated takes the book title from the
 * arguments, registers the page listener and applies any stored theme. onStart then creates the
 * pager adapter with that theme and links the tabs to the pages. When the book is not EPUB,
 * selecting page 2 shows an error dialog whose accept button moves the pager to page 1. Each time
 * the fragment is shown again, it reapplies the title and theme and has the pager adapter refresh
 * and resume its pages.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import es.velvitro.cra.R;

import app.epub.nav.BookFormat;
import app.core.format.Theme;
import reader.pager.ReaderPagerAdapter;
import app.reader4.BaseFragment;
import readerhost.Chapter;

public class ReaderContentsViewFragment extends BaseFragment {

    @BindView(R.id.clMain) ConstraintLayout clMain;
    @BindView(R.id.view_pager) protected ViewPager2 viewPager;
    @BindView(R.id.tab_layout) protected TabLayout tabLayout;
    @BindView(R.id.tab_unselected) protected View tabUnselected;

    private Menu menu;
    private ReaderPagerAdapter pagerAdapter;
    String bookTitle;
    Chapter listener;
    private Theme theme;

    public static ReaderContentsViewFragment newInstance(String title, boolean fromReader) {
        ReaderContentsViewFragment fragment = new ReaderContentsViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("book_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void applyTheme() {
        if (theme != null) {
            applyMenuTheme();
            clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));
            tabUnselected.setBackgroundColor(Color.parseColor(theme.getDividerColor()));
            // Unselected tabs use the Subtitle3 color and the selected tab uses Subtitle2, which
            // the indicator matches.
            tabLayout.setTabTextColors(Color.parseColor(theme.getSubtitle3Text()), Color.parseColor(theme.getSubtitle2Text()));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(theme.getSubtitle2Text()));
        }
    }

    private void applyMenuTheme() {
        if (theme != null) {
            setToolbarColor(Color.parseColor(theme.getBackgroundHex()));
            colorTitle(Color.parseColor(theme.getH6Text()));
            showStatus(Color.parseColor(theme.getIconTint()));
            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).getIcon().setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * pagerAdapter is created in Y5, so an earlier call only stores the theme for it. The view
     * theming waits until tabLayout is bound.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
        if (pagerAdapter != null) {
            pagerAdapter.setCallbacks(theme);
        }
        if (tabLayout != null) {
            applyTheme();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotations_and_bookmarks, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
        // The flag is the framework's hidden state, so this block runs when the fragment is shown
        // again. It uses pagerAdapter, which exists only after onStart has run.
        if (!visible) {
            setTitleAndShow(bookTitle);
            applyTheme();
            pagerAdapter.refreshFragments();
            pagerAdapter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is built on every start from the stored theme and replaces the previous
        // one on the pager. The mediator is attached again each time so the tabs follow the new
        // adapter.
        pagerAdapter = new ReaderPagerAdapter(getChildFragmentManager(), getLifecycle(), theme);
        viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, this::configureTab).attach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("book_title");
            // A missing title leaves bookTitle unchanged, which is null on a new instance.
            if (title != null) {
                bookTitle = title;
            }
        }
        setupPageChangeListener();
        applyTheme();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Chapter, which supplies the book format checked when a
        // page is selected.
        listener = (Chapter) context;
    }

    private void setupPageChangeListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null) {
                    // The pages are paused on every page switch, before the notes check runs.
                    pagerAdapter.onPause();
                }
                // The notes tab is only available for EPUB books
                if (listener.getBookFormat() != BookFormat.EPUB && position == 2) {
                    // The accept handler sends the pager back to page 1, so a non-EPUB book does
                    // not stay on page 2 once the message is acknowledged.
                    showDialog(R.string.ALERT_TITLE_ERROR, R.string.EREADER_NOTES_NOT_AVAILABLE, R.string.REUSABLE_KEY_ACCEPT, this::onNotesUnavailableAccepted);
                } else {
                    super.onPageSelected(position);
                }
            }

            private void onNotesUnavailableAccepted(DialogInterface dialog, int which) {
                viewPager.setCurrentItem(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Called by TabLayoutMediator for each position. pagerAdapter is set in onStart before the
        // mediator is attached, so it is present here.
        tab.setText(pagerAdapter.getPageTitle(position));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
