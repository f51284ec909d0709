package app.classtype;

import core.TypeRef;

/**
 * Presenter holder
 */

public interface HasPresenter {

  /**
   * Returns the type reference of this holder's presenter.
   */
  TypeRef getPresenter();
}
