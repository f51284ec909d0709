package oy

/**
 * Holds a single instance that is created once and then reused
 */
class e_2<T>(beanDefinition: org.koin.core.definition.BeanDefinition<T>) : c_2<T>(beanDefinition) {

    private var c: T? = null

    /**
     * Once an instance is held, it is returned instead of being built again.
     */
    override fun a(context: b_2): T =
        if (c == null) {
            super.a(context)
        } else {
            e()
        }

    override fun b(context: b_2): T {
        // The instance is created only when none is held yet.
        org.koin.mp.KoinPlatformTools.synchronized(this) {
            if (!f(context)) {
                c = a(context)
            }
        }
        return e()
    }

    private fun e(): T = c
        ?: error("Single instance created couldn't return value")

    /**
     * The context is ignored; the result depends only on whether an instance is held.
     */
    fun f(context: b_2?): Boolean = c != null
}
