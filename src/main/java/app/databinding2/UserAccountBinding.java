/*
 * Declares the abstract binding for the user account screen. It holds the two ConstraintLayout
 * sections, title, loading view, list, name text and CircleUserPhoto as public final fields, plus
 * a UserAccountViewModel. Instances come from inflate, which has the data binding runtime inflate
 * fragment_user_account and build the concrete binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

public abstract class UserAccountBinding extends ViewDataBinding {

  public final ConstraintLayout layoutTop;
  public final ConstraintLayout layoutBottom;
  public final AppCompatTextView titleView;
  public final NotTouchableLoadingView loadingView;
  public final RecyclerView recyclerView;
  public final AppCompatTextView nameView;
  public final CircleUserPhoto userPhoto;
  protected UserAccountViewModel viewModel;

  protected UserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout layoutTop
      , ConstraintLayout layoutBottom
      , AppCompatTextView title
      , NotTouchableLoadingView loadingView
      , RecyclerView recyclerView
      , AppCompatTextView name
      , CircleUserPhoto userPhoto
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    // Parameters title and name are stored as titleView and nameView, so callers reach them by
    // those field names.
    this.titleView = title;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.nameView = name;
    this.userPhoto = userPhoto;
  }

  public abstract void setViewModel(UserAccountViewModel ViewModel);

  public UserAccountViewModel getViewModel() {
      // Returns the field that concrete subclasses assign; null until one does.
      return viewModel;
  }

  public static UserAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null when attachToRoot is false; the inflater then builds the view without
    // parent layout parameters.
    return ViewDataBinding.<UserAccountBinding>inflateInternal(inflater, R.layout.fragment_user_account, root, attachToRoot, component);
  }
}
