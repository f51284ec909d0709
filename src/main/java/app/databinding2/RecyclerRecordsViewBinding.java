/*
 * Defines the abstract binding for the recycler records layout, exposing its container and
 * pagination list as final fields that the subclass constructor sets once. The three-argument
 * inflate passes the default data binding component to the four-argument one. That one inflates
 * R.layout.recycler_records_view through inflateInternal and returns the binding created for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public abstract class RecyclerRecordsViewBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final PaginationRecyclerView recordsList;

    /**
     * The local field count goes straight to ViewDataBinding, and the two views are stored in the
     * order the subclass passes them.
     */
    protected RecyclerRecordsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout container, PaginationRecyclerView recordsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recordsList = recordsList;
    }

    public static RecyclerRecordsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerRecordsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     Object component) {
        // inflateInternal returns the binding the component creates for this layout id, which is
        // expected to be a subclass of this type.
        return inflateInternal(inflater, R.layout.recycler_records_view, root, attachToRoot, component);
    }
}
