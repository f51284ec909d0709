package oy

/**
 * Instance factory that creates a new instance on every request
 *
 */
class a_2<T>(beanDefinition: org.koin.core.definition.BeanDefinition<T>) : c_2<T>(beanDefinition) {

    /**
     * This never caches, so every resolution builds a new instance.
     */
    override fun b(context: b_2): T {
        return a(context)
    }

}
