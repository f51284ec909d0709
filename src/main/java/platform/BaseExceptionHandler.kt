/*
 * The reflective lookup runs once and is shared by every instance, so subclasses work whether or
 * not the runtime has the method.
 */
package platform

/**
 * Base of the platform exception helpers: adds a suppressed exception to its cause through
 * Throwable.addSuppressed when the runtime has that method, and does nothing otherwise.
 */
open class BaseExceptionHandler {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The ?. skips invoke when no matching method was found.
        addSuppressedMethod?.invoke(cause, exception)
    }

    private companion object {
        val addSuppressedMethod = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
