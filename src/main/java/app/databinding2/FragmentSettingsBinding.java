/*
 * Declares the views of the settings screen and a SettingsViewModel slot for a subclass to bind.
 * The constructor stores each mapped view in a final field. The model can be set only through the
 * abstract setViewModel, which the subclass implements. Both inflate variants end in
 * inflateInternal with fragment_settings.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final ItemRowWithIcon rowFirst;

  public final ItemRowWithIcon rowSecond;

  public final ItemRowWithIcon rowThird;

  public final ItemRowWithIcon rowFourth;

  public final ItemRowWithIcon rowFifth;

  public final ConstraintLayout rootLayout;

  public final FrameLayout loadingContainer;

  /**
   * Protected so the implementing subclass can store and read the model; it is null until set.
   */
  protected SettingsViewModel viewModel;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ItemRowWithIcon rowFirst, ItemRowWithIcon rowSecond,
      ItemRowWithIcon rowThird, ItemRowWithIcon rowFourth, ItemRowWithIcon rowFifth,
      ConstraintLayout rootLayout, FrameLayout loadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
    this.rootLayout = rootLayout;
    this.loadingContainer = loadingContainer;
  }

  public abstract void setViewModel(SettingsViewModel viewModel);

  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component; the three-argument form passes the default
   * one.
   */
  @Deprecated
  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }
}
