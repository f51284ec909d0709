/*
 * Declares the abstract binding for the total-statistics list item. It holds the item's seven
 * views as public final fields and a StatisticsTotalItemViewModel that subclasses set. Callers
 * create an instance with inflate, which goes through the data binding runtime with the
 * list_item_total_statistics layout and returns the concrete binding the runtime creates for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

public abstract class TotalStatisticsItemBinding extends ViewDataBinding {

  public final LinearLayout container;
  public final AppCompatImageView iconView;
  public final LinearLayout contentLayout;
  public final AppCompatTextView titleView;
  public final AppCompatTextView valueView;
  public final TimeTextView timeView;
  public final AppCompatTextView countView;
  protected StatisticsTotalItemViewModel viewModel;

  protected TotalStatisticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout container
      , AppCompatImageView iconView
      , LinearLayout contentLayout
      , AppCompatTextView title
      , AppCompatTextView value
      , TimeTextView timeView
      , AppCompatTextView countView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = title;
    this.valueView = value;
    this.timeView = timeView;
    this.countView = countView;
  }

  public abstract void setViewModel(StatisticsTotalItemViewModel ViewModel);

  public StatisticsTotalItemViewModel getViewModel() {
      // Returns whatever a subclass stored in viewModel, null until then.
      return viewModel;
  }

  public static TotalStatisticsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TotalStatisticsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<TotalStatisticsItemBinding>inflateInternal(inflater, R.layout.list_item_total_statistics, root, attachToRoot, component);
  }
}
