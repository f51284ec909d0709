package nb2

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

/**
 * The fifth argument is true only when setterMethod is not null.
 */
class e_2(
    ownerDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor,
    getterMethod: SimpleFunctionDescriptor,
    setterMethod: SimpleFunctionDescriptor?,
    overriddenProperty: PropertyDescriptor
) : kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor(
    ownerDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl(emptyList()), getterMethod.modality,
    getterMethod.visibility,
    setterMethod != null, overriddenProperty.name,
    getterMethod.source, null,
    kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION,
    false, null
)
