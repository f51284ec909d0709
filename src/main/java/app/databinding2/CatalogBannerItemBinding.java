/*
 * Binds the banner-item layout to a CatalogBannerItemViewModel. inflate resolves the default
 * binding component and hands off to inflateWithComponent, which inflates the layout and casts the
 * result to this type. The constructor keeps the card, image and title views. A concrete subclass
 * must supply setViewModel, while getViewModel only reads the protected mViewModel field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel;

public abstract class CatalogBannerItemBinding extends ViewDataBinding {

    public final CardView card;
    public final AppCompatImageView bannerImage;
    public final AppCompatTextView bannerTitle;
    protected CatalogBannerItemViewModel mViewModel;

    public static CatalogBannerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CatalogBannerItemBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast assumes the binding created for this layout id is a CatalogBannerItemBinding;
        // if it is not, a ClassCastException is thrown here.
        CatalogBannerItemBinding catalogBannerItemBinding = (CatalogBannerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_catalog_banner_item, parent, attachToParent, bindingComponent);
        return catalogBannerItemBinding;
    }

    protected CatalogBannerItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , CardView card
            , AppCompatImageView bannerImage
            , AppCompatTextView bannerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
    }

    public abstract void setViewModel(CatalogBannerItemViewModel viewModel);

    /**
     * Returns whatever was last stored in mViewModel. This class never assigns it, so it stays
     * null until something else does.
     */
    public CatalogBannerItemViewModel getViewModel() {
        return mViewModel;
    }
}
