/*
 * AndroidX Fragment subclass that declares no members of its own.
 */
package velvitro.reader.catalogue.view.widgets;

import androidx.fragment.app.Fragment;

public class CatalogBannerItemFragment extends Fragment {

}
