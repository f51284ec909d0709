/*
 * Subclass of SecondaryContainerFragment that overrides the getLayoutResId hook.
 */
package velvitro.reader.catalogue.view;

import velvitro.reader.main.view.SecondaryContainerFragment;

public class CatalogFragment extends SecondaryContainerFragment {

    @Override
    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }
}
