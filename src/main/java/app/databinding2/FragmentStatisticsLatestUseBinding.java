/*
 * Declares the binding for fragment_statistics_latest_use: it holds an icon, two containers, a
 * recycler view and seven text labels, plus a view model field that a concrete subclass sets and
 * binds. Instances come from the inflate methods through the data binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel;

public abstract class FragmentStatisticsLatestUseBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final LinearLayout container;

  public final ConstraintLayout dataLayout;

  public final RecyclerView recyclerView;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView labelSix;

  public final AppCompatTextView labelSeven;

  /**
   * No getter is declared, so the stored model can be read only through this protected field.
   */
  protected StatisticsLatestUseViewModel viewModel;

  /**
   * Called by the concrete subclass with every view already resolved; _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected FragmentStatisticsLatestUseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, LinearLayout container,
      ConstraintLayout dataLayout, RecyclerView recyclerView, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour,
      AppCompatTextView labelFive, AppCompatTextView labelSix, AppCompatTextView labelSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.dataLayout = dataLayout;
    this.recyclerView = recyclerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
  }

  /**
   * Implemented by the concrete subclass; this base class only declares it.
   */
  public abstract void setViewModel(StatisticsLatestUseViewModel viewModel);

  public static FragmentStatisticsLatestUseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_statistics_latest_use into root, attaching it only when attachToRoot is
   * true, and returns the binding generated for that layout.
   */
  @Deprecated
  public static FragmentStatisticsLatestUseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics_latest_use, root, attachToRoot, component);
  }
}
