/*
 * Turns Java Class objects into Koin KClass lookups. Every lazy variant defers to get, and
 * getService is an alias for it.
 */
package app.di

import org.koin.core.context.GlobalContext

/**
 * Lookup of Koin's definitions for code that is not a Koin component (Java presenters, helpers).
 * Each call resolves from the global container that startDependencies started.
 */
object ServiceLocator {

    /**
     * No qualifier and no parameters are passed, so only the unqualified binding for the class
     * matches. GlobalContext.get() throws if Koin has not been started.
     */
    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T = GlobalContext.get().get(clazz.kotlin, null, null)

    @JvmStatic
    fun <T : Any> getService(clazz: Class<T>): T = get(clazz)

    /**
     * Resolution waits until the first access of value. kotlin.lazy synchronizes by default, so
     * concurrent first reads resolve only once.
     */
    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = kotlin.lazy { get(clazz) }

    @JvmStatic
    fun <T : Any> injectLazy(clazz: Class<T>): Lazy<T> = inject(clazz)

    @JvmStatic
    fun <T : Any> lazy(clazz: Class<T>): Lazy<T> = inject(clazz)
}
