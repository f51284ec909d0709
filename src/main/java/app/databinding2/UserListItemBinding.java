/*
 * Abstract binding for a user-list item. It holds typed references to the item's views, including
 * a nested CardContentBinding for an included layout, plus an ItemUserListViewModel field. Both
 * inflate overloads call inflateInternal with user_lists_item and cast the result. The subclass
 * the library creates supplies the views and implements setViewModel, while getViewModel reads the
 * protected field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel;

public abstract class UserListItemBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;

    public final AppCompatTextView actionView;

    public final AppCompatTextView countView;

    public final ConstraintLayout layoutContent;

    /**
     * This is the binding object of the included layout, not a View; that layout's views are
     * reached through it.
     */
    public final CardContentBinding includedItem;

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public final RecyclerRecordsView recordsView;

    /**
     * Protected so a subclass's setViewModel can assign it. It stays null until something writes
     * it.
     */
    protected ItemUserListViewModel itemViewModel;

    /**
     * The parameter order is not the field order: root, content, records view, title, subtitle,
     * count, action, included item. Four AppCompatTextView parameters come in a row, so a swapped
     * argument still compiles.
     */
    protected UserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout layoutRoot, ConstraintLayout layoutContent,
                                  RecyclerRecordsView RecordsView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView countView, AppCompatTextView actionView, CardContentBinding includedItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
        this.recordsView = RecordsView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.actionView = actionView;
        this.includedItem = includedItem;
    }

    public static UserListItemBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserListItemBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent, Object component) {
        // Throws ClassCastException if the binding returned for this layout is not this type.
        return (UserListItemBinding) inflateInternal(inflater, R.layout.user_lists_item, parent, attachToParent, component);
    }

    /**
     * What happens to the value is up to the subclass. getViewModel only returns itemViewModel, so
     * it sees the model only if the implementation stores it there.
     */
    public abstract void setViewModel(ItemUserListViewModel viewModel);

    public ItemUserListViewModel getViewModel() {
        return itemViewModel;
    }

}
