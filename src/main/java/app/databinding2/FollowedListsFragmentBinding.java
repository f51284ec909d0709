/*
 * Abstract base binding for the followed user lists layout. It keeps final references to the views
 * and to two included layout bindings, all supplied by a subclass constructor. It also holds a
 * FollowedListsViewModel that the subclass sets through setViewModel. The static inflate methods
 * go through ViewDataBinding.inflateInternal with R.layout.fragment_followed_user_lists and cast
 * the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedListsViewModel;

/**
 * Abstract binding for the followed user lists fragment; the subclass supplies views and the view
 * model setter.
 */
public abstract class FollowedListsFragmentBinding extends ViewDataBinding {
    /**
     * A binding of an included layout, not a view; its views are reached through it.
     */
    public final CardContentBinding headerBinding;
    public final ConstraintLayout rootLayout;
    /**
     * Also an included layout binding, exposed so callers can reach the empty-state views.
     */
    public final SingleTextBinding emptyStateBinding;
    public final NotTouchableLoadingView loadingView;
    public final LinearLayoutCompat contentLayout;
    public final NestedScrollView scrollView;
    /**
     * Both a plain RecyclerView and a PaginationRecyclerView are kept as separate fields.
     */
    public final RecyclerView recyclerView;
    public final PaginationRecyclerView paginatedRecycler;
    public final AppCompatTextView emptyTitle;
    public final AppCompatTextView emptyMessage;

    /**
     * Set through setViewModel; stays null until a caller sets it.
     */
    protected FollowedListsViewModel viewModel;
    protected FollowedListsFragmentBinding(Object component, View view, int localFieldCount
            , CardContentBinding headerBinding
            , ConstraintLayout rootLayout
            , SingleTextBinding emptyStateBinding
            , NotTouchableLoadingView loadingView
            , LinearLayoutCompat contentLayout
            , NestedScrollView scrollView
            , RecyclerView recyclerView
            , PaginationRecyclerView paginatedRecycler
            , AppCompatTextView emptyTitle
            , AppCompatTextView emptyMessage) {
        // The local field count goes to the base class, which sizes its observable slots from it.
        super(component, view, localFieldCount);
        this.headerBinding = headerBinding;
        this.rootLayout = rootLayout;
        this.emptyStateBinding = emptyStateBinding;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.paginatedRecycler = paginatedRecycler;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }

    /**
     * Implementations store the model in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(FollowedListsViewModel viewModel);

    /**
     * Despite its name, the boolean rootLayout is the attach-to-parent flag passed on unchanged.
     */
    public static FollowedListsFragmentBinding inflate(LayoutInflater inflater
            , ViewGroup container, boolean rootLayout) {
        // Uses the default component; the boolean decides if the root is attached to the
        // container.
        return inflate(inflater, container, rootLayout, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit component overload; the three-argument inflate passes DataBindingUtil's default
     * component here.
     */
    @Deprecated
    public static FollowedListsFragmentBinding inflate(LayoutInflater inflater
            , ViewGroup container, boolean rootLayout, Object component) {
        // Casts the inflated binding; the layout must generate this binding type or the cast
        // fails.
        return (FollowedListsFragmentBinding)ViewDataBinding.inflateInternal(inflater
                , R.layout.fragment_followed_user_lists, container
                , rootLayout, component);
    }
}
