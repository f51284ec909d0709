package app.store

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

/**
 * Implementations must provide everything from SourceElement as well as getSession().
 */
interface ScopedStore: SourceElement{
    fun getSession(): JavaElement
}
