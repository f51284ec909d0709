/*
 * Exposes the views of the catalog fragment layout and holds a CatalogViewModel variable. A
 * concrete subclass implements setViewModel, while this class supplies typed field access and the
 * inflate overloads.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.LollipopFixedWebView;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;

public abstract class FragmentCatalogBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ProgressBar progressBar;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so callers can use just the base View API on it.
   */
  public final View loadingView;

  public final LollipopFixedWebView webView;

  /**
   * Null until assigned.
   */
  protected CatalogViewModel mViewModel;

  /**
   * The catalogList argument is stored in recyclerView. The view arguments must come in the order
   * the fields expect.
   */
  protected FragmentCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar progressBar, ConstraintLayout contentLayout,
      RecyclerView catalogList, View loadingView, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.recyclerView = catalogList;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  /**
   * getViewModel reads mViewModel, so an implementation that never assigns it leaves getViewModel
   * returning null.
   */
  public abstract void setViewModel(CatalogViewModel viewModel);

  public CatalogViewModel getViewModel() {
      return mViewModel;
  }

  public static FragmentCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object; the other overload passes
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static FragmentCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the catalog layout and casts the result; the cast fails if that layout maps to
    // another binding class.
    return (FragmentCatalogBinding)inflateInternal(inflater, R.layout.fragment_catalog, root, attachToRoot, bindingComponent);
  }

}
