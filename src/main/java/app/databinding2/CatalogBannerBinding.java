/*
 * Gives typed access to the ViewPager2 in the catalog banner layout and inflates that layout
 * through the data binding library. Both inflate overloads end in one inflateInternal call, and
 * the result is cast to this abstract type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.cra.R;

public abstract class CatalogBannerBinding extends ViewDataBinding {

        /**
         * The pager from the inflated layout. It is assigned once by the constructor and cannot be
         * replaced afterwards.
         */
        public final ViewPager2 bannerPager;

        protected CatalogBannerBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 bannerPager) {
            super(bindingComponent, root, localFieldCount);
            this.bannerPager = bannerPager;
        }

        public static CatalogBannerBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
            // Passes the library's default component, so callers do not have to supply one.
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        public static CatalogBannerBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent, Object component) {
            // If inflateInternal returns a binding of another type for this layout id, the cast
            // throws ClassCastException.
            return (CatalogBannerBinding) inflateInternal(inflater, R.layout.fragment_catalog_banner,
                    parent, attachToParent, component);
        }
    }
