/*
 * Declares the binding for dialog_select_cover: it holds the two buttons, cover image, container,
 * records list and text views, keeps a view model for a concrete subclass to set and bind, and
 * inflates the layout through the data binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

public abstract class DialogSelectCoverBinding extends ViewDataBinding {
  public final ButtonView buttonOne;

  public final ButtonView buttonTwo;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView coverImage;

  public final LinearLayoutCompat container;

  public final RecyclerRecordsView recordsList;

  public final AppCompatTextView promptText;

  public final AppCompatTextView titleText;

  protected SelectCoverViewModel viewModel;

  /**
   * The views arrive already resolved by the concrete subclass; _localFieldCount tells
   * ViewDataBinding how many observable fields that subclass tracks.
   */
  protected DialogSelectCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView buttonOne, ButtonView buttonTwo, ConstraintLayout rootLayout,
      AppCompatImageView coverImage, LinearLayoutCompat container, RecyclerRecordsView recordsList,
      AppCompatTextView promptText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.container = container;
    this.recordsList = recordsList;
    this.promptText = promptText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete subclass; no setter logic exists in this base class.
   */
  public abstract void setViewModel(SelectCoverViewModel viewModel);

  /**
   * Returns the viewModel field as stored, which is null until it has been assigned.
   */
  public SelectCoverViewModel getViewModel() {
      return viewModel;
  }

  public static DialogSelectCoverBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dialog_select_cover into root, attaching it only when attachToRoot is true, and
   * returns the binding the library builds for that layout.
   */
  @Deprecated
  public static DialogSelectCoverBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_cover, root, attachToRoot, component);
  }
}
