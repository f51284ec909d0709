/*
 * Abstract binding for the user-group list fragment. It exposes an admin info layout, a nested
 * ImageTextBinding for the empty state, a recycler view, an empty icon and text, and a loading
 * view, and keeps a UserGroupsListViewModel. A concrete subclass implements setViewModel.
 * Inflation goes through inflateInternal with fragment_user_group_list, and the shorter overload
 * fills in the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel;

public abstract class FragmentUserGroupListBinding extends ViewDataBinding {

    public final ConstraintLayout adminInfo;
    /**
     * This is a nested binding for an included layout, so its own views and variables are reached
     * through this object rather than as fields here.
     */
    public final ImageTextBinding groupsEmpty;
    public final RecyclerView groupsRecyclerView;
    public final AppCompatImageView emptyIcon;
    public final NotTouchableLoadingView loadingView;
    public final AppCompatTextView emptyText;

    protected UserGroupsListViewModel viewModel;

    /**
     * The parameter names differ from the fields they fill: rootLayout becomes adminInfo,
     * userGroupsState becomes groupsEmpty, and recyclerView becomes groupsRecyclerView. Only the
     * argument order a subclass uses decides which view lands where.
     */
    protected FragmentUserGroupListBinding(Object bindingComponent, View root, int localFieldCount,
                                           ConstraintLayout rootLayout, ImageTextBinding userGroupsState,
                                           RecyclerView recyclerView, AppCompatImageView emptyIcon,
                                           NotTouchableLoadingView loadingView, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.adminInfo = rootLayout;
        this.groupsEmpty = userGroupsState;
        this.groupsRecyclerView = recyclerView;
        this.emptyIcon = emptyIcon;
        this.loadingView = loadingView;
        this.emptyText = emptyText;
    }

    public static FragmentUserGroupListBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserGroupListBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent,
                                                       Object component) {
        // When attachToParent is false, the parent only provides layout params for the returned
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_group_list,
                parent, attachToParent, component);
    }

    public abstract void setViewModel(UserGroupsListViewModel viewModel);

    /**
     * Returns the view model last given to setViewModel, or null if none has been set.
     */
    public UserGroupsListViewModel getViewModel() {
        return viewModel;
    }

}
