/*
 * Binds a book club list item to an ItemBookClubViewModel. inflate passes the default binding
 * component to inflateWithComponent, which inflates the item layout under parent and casts the
 * result. The constructor keeps the root layout, the nested records view and the title. The model
 * is set only through a subclass's setViewModel.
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

import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public abstract class ItemBookClubBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final RecyclerRecordsView recordsView;
    public final AppCompatTextView title;
    protected ItemBookClubViewModel mViewModel;

    public static ItemBookClubBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBookClubBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast throws ClassCastException if the binding made for this layout id is not an
        // ItemBookClubBinding.
        ItemBookClubBinding itemBookClubBinding = (ItemBookClubBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_book_club, parent, attachToParent, bindingComponent);
        return itemBookClubBinding;
    }

    protected ItemBookClubBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ConstraintLayout root, RecyclerRecordsView recordsView
            , AppCompatTextView title) {
        // _localFieldCount is passed straight to the library, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.recordsView = recordsView;
        this.title = title;
    }

    public abstract void setViewModel(ItemBookClubViewModel viewModel);
}
