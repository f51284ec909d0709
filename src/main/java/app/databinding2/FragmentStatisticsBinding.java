/*
 * Holds typed references to the views of R.layout.fragment_statistics and inflates that layout
 * into an optional parent. Three of its fields, statsHeader, summaryHeader and footerHeader, are
 * bindings of nested layouts, so their inner views are reached through those objects. It declares
 * no variables and no abstract binder, so its only state is the set of final view references fixed
 * in the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class FragmentStatisticsBinding extends ViewDataBinding {
    public final View dividerView;

    public final NestedScrollView scrollContainer;

    public final CardSummaryBinding statsHeader;

    public final LinearLayout statsContainer;

    public final NotTouchableLoadingView loadingView;

    public final MotionLayout motionLayout;

    public final SingleTextItemBinding summaryHeader;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public final TextViewsBinding footerHeader;

    /**
     * Each argument is stored in the field of the same name without checks, and _localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected FragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View dividerView, NestedScrollView scrollContainer, CardSummaryBinding statsHeader,
            LinearLayout statsContainer, NotTouchableLoadingView loadingView,
            MotionLayout motionLayout, SingleTextItemBinding summaryHeader, TabLayout tabLayout,
            ViewPager2 viewPager, TextViewsBinding footerHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.scrollContainer = scrollContainer;
        this.statsHeader = statsHeader;
        this.statsContainer = statsContainer;
        this.loadingView = loadingView;
        this.motionLayout = motionLayout;
        this.summaryHeader = summaryHeader;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.footerHeader = footerHeader;
    }

    /**
     * With attachToParent false, parent only supplies layout params and the root comes back
     * unattached; with true, the root is added to parent during inflation.
     */
    public static FragmentStatisticsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if inflateInternal returns a binding built for
     * R.layout.fragment_statistics; otherwise it throws ClassCastException.
     */
    @Deprecated
    public static FragmentStatisticsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        return (FragmentStatisticsBinding)inflateInternal(inflater, R.layout.fragment_statistics, parent, attachToParent, component);
    }
}
