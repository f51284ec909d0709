/*
 * Exposes the views of one resource-statistics list row from the list_item_resource_statistics
 * layout, together with the StatisticsReaderViewModel bound to it. The row carries five icons,
 * eight numbered value texts, a title, a divider and a TimeTextView, and the constructor stores
 * each one in a final field. inflate builds the layout through ViewDataBinding.inflateInternal and
 * casts the result. The model is supplied through the abstract setViewModel.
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
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel;

public abstract class ListItemResourceStatisticsBinding extends ViewDataBinding {
  public final View divider;

  /**
   * The numbered icons and value texts are separate fields rather than arrays, so code that fills
   * them has to address each one by name.
   */
  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView icon3;

  public final AppCompatImageView icon4;

  public final AppCompatImageView icon5;

  public final LinearLayout statsLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView valueText1;

  public final AppCompatTextView valueText2;

  public final AppCompatTextView valueText3;

  public final AppCompatTextView valueText4;

  public final AppCompatTextView valueText5;

  public final AppCompatTextView valueText6;

  public final AppCompatTextView valueText7;

  public final AppCompatTextView valueText8;

  /**
   * Receives the constructor's timeText argument, so the field name differs from the parameter
   * name.
   */
  public final TimeTextView readTime;

  /**
   * Returned by getViewModel; it is null until a subclass assigns it.
   */
  protected StatisticsReaderViewModel mViewModel;

  protected ListItemResourceStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, AppCompatImageView icon1, AppCompatImageView icon2,
      AppCompatImageView icon3, AppCompatImageView icon4, AppCompatImageView icon5,
      LinearLayout statsLayout, AppCompatTextView titleText, AppCompatTextView valueText1,
      AppCompatTextView valueText2, AppCompatTextView valueText3, AppCompatTextView valueText4,
      AppCompatTextView valueText5, AppCompatTextView valueText6, AppCompatTextView valueText7,
      AppCompatTextView valueText8, TimeTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.statsLayout = statsLayout;
    this.titleText = titleText;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.valueText6 = valueText6;
    this.valueText7 = valueText7;
    this.valueText8 = valueText8;
    this.readTime = timeText;
  }

  public abstract void setViewModel(StatisticsReaderViewModel viewModel);

  public StatisticsReaderViewModel getViewModel() {
      return mViewModel;
  }

  public static ListItemResourceStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemResourceStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the row and adds it to root only when attachToRoot is true. The cast requires the
    // layout's binding to extend this class.
    return (ListItemResourceStatisticsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_resource_statistics, root, attachToRoot, component);
  }
}
