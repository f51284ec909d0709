/*
 * Declares typed view fields for the fragment_own_user_lists layout plus a view-model slot, and
 * leaves setViewModel to a concrete subclass. The constructor stores each view handed in by the
 * caller, including two nested bindings for included layouts. The inflate methods build the
 * binding through inflateInternal. The three-argument inflate fills in the default binding
 * component and forwards to the deprecated four-argument one.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

public abstract class OwnUserListsFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    /**
     * These two are typed as bindings rather than views, so the views inside the included layouts
     * are reached through them.
     */
    public final SingleTextBinding headerBinding;
    public final CardContentBinding emptyStateBinding;
    public final FloatingActionButton addButton;
    public final NotTouchableLoadingView loadingView;
    public final LinearLayoutCompat sectionLayout;
    public final NestedScrollView scrollView;
    /**
     * Set from the recordsView constructor parameter; the field name and the parameter name
     * differ.
     */
    public final RecyclerRecordsView rvFavorites;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Protected so the subclass's setViewModel can store it. This constructor leaves it null.
     */
    protected OwnUserListsViewModel viewModel;
    protected OwnUserListsFragmentBinding(Object component, View view, int localFieldCount
            , ConstraintLayout rootLayout
            , ConstraintLayout contentLayout
            , SingleTextBinding headerBinding
            , CardContentBinding emptyStateBinding
            , FloatingActionButton addButton
            , NotTouchableLoadingView loadingView
            , LinearLayoutCompat sectionLayout
            , NestedScrollView scrollView
            , RecyclerRecordsView recordsView
            , RecyclerView recyclerView
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.emptyStateBinding = emptyStateBinding;
        this.addButton = addButton;
        this.loadingView = loadingView;
        this.sectionLayout = sectionLayout;
        this.scrollView = scrollView;
        this.rvFavorites = recordsView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(OwnUserListsViewModel viewModel);

    /**
     * The boolean named rootLayout is passed as inflateInternal's attach-to-parent flag. True adds
     * the inflated root to container; false only uses container for layout parameters.
     */
    public static OwnUserListsFragmentBinding inflate(LayoutInflater inflater
            , ViewGroup container, boolean rootLayout) {
        return inflate(inflater, container, rootLayout, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OwnUserListsFragmentBinding inflate(LayoutInflater inflater
            , ViewGroup container, boolean rootLayout, Object component) {
        // The result is cast to this abstract type, so the binding created for this layout must
        // extend it.
        return (OwnUserListsFragmentBinding)ViewDataBinding.inflateInternal(inflater
                , R.layout.fragment_own_user_lists, container
                , rootLayout, component);
    }
}
