/*
 * Pages through recommendations in a ViewPager and sends accept or reject for the page on screen
 * to a RecommendedPresenter. setRecommendedPresenter has to come before setupPager, because
 * setupPager hands the presenter to the adapter as its model. refresh needs setupPager to have
 * created the adapter. onPageSelected keeps currentPosition, which both buttons use to pick the
 * recommendation.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.RipplePulseLayout;

import app.recommended.adapter.RecommendedPagesAdapter;

import presenter.RecommendedPresenter;

import app.analytics2.AnalyticsTracker;

import app.di.ServiceLocator;

public class RecommendedPagesView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    private RecommendedPagesAdapter adapter;

    /**
     * Starts at 0 and changes only in onPageSelected, so it names the first page until the user
     * swipes.
     */
    private int currentPosition;

    @BindView(R.id.recommended_pager)
    ViewPager pager;
    private RecommendedPresenter presenter;


    public void setupPager(Context context, FragmentManager fragmentManager) {
        // Inflates into this layout with attach set to true, so the returned view is this layout
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_recommended_pages, this, true);
        // Since view is this layout, bind(view) fills this class's own pager field and attaches
        // the two button click handlers.
        ButterKnife.bind(view);
        adapter = new RecommendedPagesAdapter(fragmentManager);
        adapter.setModel(presenter);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.reject_recommended, R.id.accept_recommended})
    public void onClick(View view) {
        // Pulses whichever button was tapped and posts stopPulse to run one second later.
        if (view instanceof RipplePulseLayout) {
            ((RipplePulseLayout) view).startPulse();
            view.postDelayed(((RipplePulseLayout) view)::stopPulse, 1000);
        }

        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);

        switch (view.getId()) {
            case R.id.accept_recommended:
                analyticsTracker.trackEvent("EVENT_RECOMMENDATIONS_ACCEPT");
                // With no presenter the tap is still tracked, but nothing is accepted or rejected.
                if (presenter != null) {
                    presenter.acceptRecommendation(presenter.getRecommendation(currentPosition));
                }
                break;
            case R.id.reject_recommended:
                analyticsTracker.trackEvent("EVENT_RECOMMENDATIONS_REJECT");
                if (presenter != null) {
                    presenter.rejectRecommendation(presenter.getRecommendation(currentPosition));
                }
                break;
        }
    }

    public RecommendedPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Throws a NullPointerException if called before setupPager, because adapter is only created
     * there.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setRecommendedPresenter(RecommendedPresenter presenter) {
        this.presenter = presenter;
    }
}
