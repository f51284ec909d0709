package oy

import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.parameter.emptyParametersHolder

/**
 * Base of the instance factories: a builds a new instance from the definition, b hands one out,
 * c is the definition itself.
 */
abstract class c_2<T>(private val beanDefinition: BeanDefinition<T>) {

    fun c(): BeanDefinition<T> = beanDefinition

    abstract fun b(context: b_2): T

    open fun a(context: b_2): T {
        try {
            return beanDefinition.definition.invoke(context.c(), context.b() ?: emptyParametersHolder())
        } catch (e: Exception) {
            throw InstanceCreationException("Could not create instance for $beanDefinition", e)
        }
    }
}
