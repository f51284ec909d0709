/*
 * Declares the views and view model shared by the book club bindings. The root ConstraintLayout,
 * the NestedScrollView and the RecyclerView are fixed at construction, and subclasses store
 * mViewModel in their setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

/**
 * Binding base for the book club screen. It has no inflate helpers, so instances come only from
 * the generated subclass.
 */
public abstract class ViewBookClubBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    protected BookClubViewModel mViewModel;

    /**
     * The recycler parameter is stored as recyclerView. Subclasses pass the views positionally in
     * this order.
     */
    protected ViewBookClubBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, NestedScrollView scrollView
            , RecyclerView recycler) {
        // The base class receives the component, the root view and the local field count. The
        // three views are kept only in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.scrollView = scrollView;
        this.recyclerView = recycler;
    }

    public abstract void setViewModel(BookClubViewModel viewModel);
}
