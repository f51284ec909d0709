/*
 * Exposes the class descriptor an implementing value is bound to.
 */
package app.classtype

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * A value bound to a class descriptor (kotlin-reflect's ThisClassReceiver shape).
 */
interface DescriptorHolder {
    val descriptor: ClassDescriptor
}
