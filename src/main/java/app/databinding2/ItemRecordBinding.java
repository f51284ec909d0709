/*
 * Binding for one record row in the item_record_adapter layout: a thumbnail, an icon, a selection
 * circle and a title, plus the row's view model. Unlike the inflating bindings, it is obtained
 * with bind, which wraps a view already inflated from that layout. setModel passes the model in
 * and getModel hands it back to code that holds only the binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

public abstract class ItemRecordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ThumbnailImageView thumbnail;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final SelectableCircle selectableCircle;
    @NonNull
    public final AppCompatTextView title;
    // variables
    protected ItemRecordListViewModel mViewModel;

    /**
     * Views are stored in argument order and never reassigned. The int goes to ViewDataBinding as
     * its observable field count.
     */
    protected ItemRecordBinding(Object _bindingComponent, View _root, int i, ThumbnailImageView thumbnail2, AppCompatImageView icon2, SelectableCircle selectableCircle2, AppCompatTextView title2) {
        super(_bindingComponent, _root, i);
        this.thumbnail = thumbnail2;
        this.icon = icon2;
        this.selectableCircle = selectableCircle2;
        this.title = title2;
    }

    @Deprecated
    @NonNull
    public static ItemRecordBinding bind(@NonNull View view, @Nullable Object obj) {
        // view must come from R.layout.item_record_adapter. ViewDataBinding.bind builds the
        // binding for that layout id, and the cast assumes it is this type.
        return (ItemRecordBinding) ViewDataBinding.bind(obj, view, R.layout.item_record_adapter);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View view) {
        // Same as the two-argument form, using DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(ItemRecordListViewModel viewModel);

    /**
     * Returns the stored field as is, so the result is null until a model has been placed in
     * mViewModel.
     */
    public ItemRecordListViewModel getModel() {
        return mViewModel;
    }
}
