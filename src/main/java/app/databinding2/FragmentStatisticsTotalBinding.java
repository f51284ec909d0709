/*
 * Gives typed access to the views of the total-statistics screen and to the
 * StatisticsTotalViewModel bound to them. A caller gets an instance from inflate, which builds the
 * fragment_statistics_total layout through ViewDataBinding.inflateInternal and casts the result,
 * so the binding created for that layout has to be a subclass of this type. Every view field is
 * final and fixed by the constructor. Only the view model can change afterwards, through the
 * abstract setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel;

public abstract class FragmentStatisticsTotalBinding extends ViewDataBinding {
  /**
   * Top-level containers of the summary, chart and statistics sections, received from the subclass
   * that located them in the inflated layout.
   */
  public final ConstraintLayout summaryLayout;

  public final ConstraintLayout chartLayout;

  public final ConstraintLayout statsLayout;

  public final View separator;

  /**
   * Bar chart from the charting library; it arrives as the barChart argument and is exposed under
   * this name.
   */
  public final BarChart dataChart;

  /**
   * Constraint guideline: a positioning helper that other views attach to and that draws nothing
   * itself.
   */
  public final Guideline guideline;

  public final AppCompatImageView helpIcon;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final HorizontalScrollView horizontalScroll;

  public final AppCompatTextView readingsLabel;

  public final AppCompatTextView readingsValue;

  public final AppCompatTextView chartSubtitleText;

  public final AppCompatTextView pagesValue;

  public final AppCompatTextView tvOptionAll;

  public final AppCompatTextView tvOptionAudio;

  public final AppCompatTextView tvOptionEBook;

  public final AppCompatTextView tvOptionSCorm;

  public final AppCompatTextView tvOptionVideo;

  public final AppCompatTextView averageValue;

  public final AppCompatTextView bookLabel;

  public final AppCompatTextView bookValue;

  public final AppCompatTextView sessionLabel;

  public final AppCompatTextView streakLabel;

  public final AppCompatTextView streakValue;

  public final AppCompatTextView totalTitlesText;

  /**
   * Typed as the app's TimeTextView rather than a platform view, so its own API is reachable
   * without a cast.
   */
  public final TimeTextView totalTimeView;

  public final AppCompatTextView pagesPerHourText;

  /**
   * Backing field for getViewModel; it is null until a subclass assigns it.
   */
  protected StatisticsTotalViewModel mViewModel;

  protected FragmentStatisticsTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout summaryLayout, ConstraintLayout chartLayout, ConstraintLayout statsLayout,
      View separator, BarChart barChart, Guideline guideline, AppCompatImageView helpIcon,
      LinearLayout leftPanel, LinearLayout rightPanel, NestedScrollView scrollView,
      RecyclerView recyclerView, HorizontalScrollView horizontalScroll,
      AppCompatTextView readingsLabel, AppCompatTextView readingsValue,
      AppCompatTextView chartSubtitleText, AppCompatTextView pagesValue, AppCompatTextView wordsLabel,
      AppCompatTextView wordsValue, AppCompatTextView hoursLabel, AppCompatTextView hoursValue,
      AppCompatTextView averageLabel, AppCompatTextView averageValue, AppCompatTextView bookLabel,
      AppCompatTextView bookValue, AppCompatTextView sessionLabel, AppCompatTextView streakLabel,
      AppCompatTextView streakValue, AppCompatTextView totalTitlesText, TimeTextView totalTimeView,
      AppCompatTextView pagesPerHourText) {
    // The local field count tells the base class how many observable fields the subclass tracks
    // for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryLayout = summaryLayout;
    this.chartLayout = chartLayout;
    this.statsLayout = statsLayout;
    this.separator = separator;
    this.dataChart = barChart;
    this.guideline = guideline;
    this.helpIcon = helpIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.horizontalScroll = horizontalScroll;
    this.readingsLabel = readingsLabel;
    this.readingsValue = readingsValue;
    this.chartSubtitleText = chartSubtitleText;
    this.pagesValue = pagesValue;
    this.tvOptionAll = wordsLabel;
    this.tvOptionAudio = wordsValue;
    this.tvOptionEBook = hoursLabel;
    this.tvOptionSCorm = hoursValue;
    this.tvOptionVideo = averageLabel;
    this.averageValue = averageValue;
    this.bookLabel = bookLabel;
    this.bookValue = bookValue;
    this.sessionLabel = sessionLabel;
    this.streakLabel = streakLabel;
    this.streakValue = streakValue;
    this.totalTitlesText = totalTitlesText;
    this.totalTimeView = totalTimeView;
    this.pagesPerHourText = pagesPerHourText;
  }

  public abstract void setViewModel(StatisticsTotalViewModel viewModel);

  public StatisticsTotalViewModel getViewModel() {
      return mViewModel;
  }

  /**
   * Convenience overload that uses the process-wide default binding component from
   * DataBindingUtil, which is null unless the app set one.
   */
  public static FragmentStatisticsTotalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass a specific binding component; it is marked deprecated in favour of the
   * overload above.
   */
  @Deprecated
  public static FragmentStatisticsTotalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with root null the layout is
    // built without parent layout parameters. The cast succeeds only if the binding created for
    // this layout extends this class.
    return (FragmentStatisticsTotalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics_total, root, attachToRoot, component);
  }
}
