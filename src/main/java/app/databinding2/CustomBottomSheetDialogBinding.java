/*
 * Declares the binding type for the custom_bottom_sheet_dialog layout, keeping the sheet container
 * and its RecyclerView as final fields set once in the constructor. A concrete subclass stores the
 * view model through setViewModel, and getViewModel reads it back. The static inflate methods
 * build an instance from the layout resource, the shorter overload passing the default binding
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public abstract class CustomBottomSheetDialogBinding extends ViewDataBinding {
  public final LinearLayoutCompat sheetLayout;

  public final RecyclerView list;

  /**
   * Holds whatever the subclass setter stored; getViewModel returns it unchanged.
   */
  protected CustomBottomSheetDialogViewModel mViewModel;

  protected CustomBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat sheetLayout, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheetLayout = sheetLayout;
    this.list = list;
  }

  public abstract void setViewModel(CustomBottomSheetDialogViewModel viewModel);

  public CustomBottomSheetDialogViewModel getViewModel() {
      return mViewModel;
  }

  public static CustomBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout resource and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<CustomBottomSheetDialogBinding>inflateInternal(inflater, R.layout.custom_bottom_sheet_dialog, root, attachToRoot, component);
  }
}
