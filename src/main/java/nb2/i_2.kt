package nb2

/**
 * Implementers must provide l() in addition to the members of AnnotationDescriptor.
 */
interface i_2 : kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor {
    fun l(): Boolean
}
