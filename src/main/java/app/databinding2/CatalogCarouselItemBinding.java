/*
 * Abstract data-binding holder for the catalog carousel item layout. It exposes the root, image,
 * records list and title views as final fields and keeps a slot for the item view model, while a
 * subclass supplies setViewModel and the actual binding logic. Callers create it through inflate,
 * which passes the default binding component to inflateWithComponent, and that casts the result of
 * ViewDataBinding.inflateInternal for catalog_carousel_item_layout.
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

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public abstract class CatalogCarouselItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView imageView;

    public final RecyclerRecordsView recordsView;

    public final AppCompatTextView titleView;

    /**
     * getViewModel returns whatever this holds, which is null until something assigns it.
     */
    protected CatalogItemViewModel mViewModel;

    protected CatalogCarouselItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatImageView imageView, RecyclerRecordsView recordsView, AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recordsView = recordsView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(CatalogItemViewModel viewModel);

    public CatalogItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root and attach are passed through unchanged to the inflater call in inflateWithComponent.
     */
    public static CatalogCarouselItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflateWithComponent(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CatalogCarouselItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attach, Object bindingComponent) {
        // The cast requires the layout to produce a subclass of this binding; any other type fails
        // with ClassCastException at runtime.
        return (CatalogCarouselItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.catalog_carousel_item_layout, root, attach, bindingComponent);
    }
}
