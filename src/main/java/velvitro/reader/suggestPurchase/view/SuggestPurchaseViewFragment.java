/*
 * A SecondaryContainerFragment subclass whose only member, the layout-id hook, throws
 * AbstractMethodError instead of returning an id.
 */
package velvitro.reader.suggestPurchase.view;

import velvitro.reader.main.view.SecondaryContainerFragment;

public class SuggestPurchaseViewFragment extends SecondaryContainerFragment {
  @Override
  protected int getLayoutResId() {
    throw new AbstractMethodError();
  }
}
