/*
 * Wraps a class descriptor as a presenter and descriptor holder whose identity, in equals and
 * hashCode, comes only from that descriptor.
 */
package app.classtype

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassType(private val classDescriptor: ClassDescriptor, original: ClassType?) : HasPresenter ,
    DescriptorHolder {
    private val original= original ?: this
    public final override val descriptor: ClassDescriptor = classDescriptor
        override fun getPresenter(): SimpleType
        = classDescriptor.getDefaultType()

    /**
     * The original link and runtime subclass are ignored, and a non-ClassType argument gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        return this.classDescriptor == (other as? ClassType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$presenter}"
    }
}
