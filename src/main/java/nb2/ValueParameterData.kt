/*
 * Pairs a parameter's Kotlin type with whether it has a default value.
 */
package nb2

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ValueParameterData(
    val type: KotlinType,
    val hasDefaultValue: Boolean
)
