/*
 * Declares the binding type for the fragment_bookshelf layout, exposing its container, an included
 * header binding, a loading overlay and the list as final fields assigned once by the constructor.
 * A concrete subclass stores the BookshelfViewModel through setViewModel, and getViewModel returns
 * it. The inflate overloads create the binding from the layout resource, and the three-argument
 * form passes the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel;

public abstract class FragmentBookshelfBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  /**
   * Holds a binding for the included header layout, not a plain view.
   */
  public final SingleTextBinding headerView;

  public final NotTouchableLoadingView loadingView;

  public final RecyclerView rvList;

  protected BookshelfViewModel mViewModel;

  protected FragmentBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, SingleTextBinding headerView,
      NotTouchableLoadingView loadingView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headerView = headerView;
    this.loadingView = loadingView;
    // The constructor parameter recyclerView is stored under the name rvList.
    this.rvList = recyclerView;
  }

  public abstract void setViewModel(BookshelfViewModel viewModel);

  public BookshelfViewModel getViewModel() {
      return mViewModel;
  }

  public static FragmentBookshelfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookshelfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument is passed straight to inflateInternal along with the
    // fragment_bookshelf resource.
    return ViewDataBinding.<FragmentBookshelfBinding>inflateInternal(inflater, R.layout.fragment_bookshelf, root, attachToRoot, component);
  }
}
