/*
 * Declares access to a presenter object, typed as a Kotlin reflection type.
 */
package app.classtype;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Presenter holder
 */

public interface HasPresenter {

  KotlinType getPresenter();
}
