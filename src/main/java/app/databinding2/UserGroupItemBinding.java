/*
 * Declares the abstract binding for a user group list item: a nested RecyclerView and three text
 * views as public final fields, and an ItemUserGroupViewModel that subclasses receive through
 * setViewModel. inflate creates it from item_user_group through the data binding runtime.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.usergroups.viewmodels.ItemUserGroupViewModel;

public abstract class UserGroupItemBinding extends ViewDataBinding {

  public final RecyclerView listView;
  public final AppCompatTextView nameView;
  public final AppCompatTextView countView;
  public final AppCompatTextView statusView;
  protected ItemUserGroupViewModel viewModel;

  protected UserGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView listView
      , AppCompatTextView name
      , AppCompatTextView count
      , AppCompatTextView status
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    // Parameters name, count and status land in nameView, countView and statusView.
    this.nameView = name;
    this.countView = count;
    this.statusView = status;
  }

  public abstract void setViewModel(ItemUserGroupViewModel ViewModel);

  public static UserGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the usual entry point; it fills in DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<UserGroupItemBinding>inflateInternal(inflater, R.layout.item_user_group, root, attachToRoot, component);
  }
}
