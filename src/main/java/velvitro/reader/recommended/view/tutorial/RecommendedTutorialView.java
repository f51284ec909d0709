/*
 * Runs the tutorial in a PresentationViewPager with tab dots, and reports close and finish to a
 * PresenterCallbacks listener. setupTutorial inflates the layout into this view, binds it, and
 * attaches the adapter, this page listener and the dots. It must run before any page or click
 * events. onPageSelected treats index 3 as the last page and swaps the next and close icons for
 * the exit text there. onClick either advances the pager or forwards close and exit to the
 * listener, skipping the call when no listener is set.
 */
package velvitro.reader.recommended.view.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader.recommended.view.tutorial.widget.PresentationViewPager;

import app.recommended.adapter.RecommendedTutorialAdapter;

import velvitro.reader.recommended.view.RecommendedView.PresenterCallbacks;

public class RecommendedTutorialView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    /**
     * Starts at 0 and changes only in onPageSelected; the next icon reads it to choose the
     * following page.
     */
    private int currentPage;

    @BindView(R.id.tutorial_pager)
    PresentationViewPager pager;
    @BindView(R.id.ic_close)
    AppCompatImageView icClose;
    @BindView(R.id.ic_next)
    AppCompatImageView icNext;
    @BindView(R.id.text_exit)
    TextView txExit;
    @BindView(R.id.tabDots)
    TabLayout tabDots;

    private PresenterCallbacks listener;


    public RecommendedTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also runs when the next icon calls setCurrentItem, so the icon visibility follows both
     * swipes and taps.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // The last page shows the exit text instead of the navigation icons
        icNext.setVisibility(position == 3 ? INVISIBLE : VISIBLE);
        icClose.setVisibility(position == 3 ? INVISIBLE : VISIBLE);
        txExit.setVisibility(position == 3 ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void setupTutorial(Context context, FragmentManager fragmentManager) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_recommended_tutorial, this, true);
        ButterKnife.bind(view);
        pager.setAdapter(new RecommendedTutorialAdapter(fragmentManager));
        pager.addOnPageChangeListener(this);
        pager.setDurationScroll(500);
        // Linked after the adapter is set, so the dots are created from the pager's pages and
        // follow its selection.
        tabDots.setupWithViewPager(pager);
    }

    @OnClick({R.id.ic_close, R.id.ic_next, R.id.text_exit})
    public void onClick(View view) {
        if (view.getId() == R.id.ic_close) {
            // The close icon calls onTutorialStop, while the exit text on the last page calls
            // onTutorialStart.
            if (listener != null) listener.onTutorialStop();

        } else if (view.getId() == R.id.ic_next) {
            // The guard stops at index 3, so from page 2 a tap goes to 3, and a tap on page 3 asks
            // for nothing further.
            if (currentPage < 3) pager.setCurrentItem(currentPage + 1);

        } else if (view.getId() == R.id.text_exit) {
            if (listener != null) listener.onTutorialStart();
        }
    }

    public void setRecommendedTutorialInterface(PresenterCallbacks listener) {
        this.listener = listener;
    }
}
