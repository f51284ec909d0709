/*
 * Scope extensions that fetch the Application or Context from Koin and turn any failure into a
 * MissingAndroidContextException that points to androidContext().
 */
package app.koin

import android.app.Application
import android.content.Context
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

/**
 * Any exception from get is replaced, not only a missing definition, and the original exception is
 * not attached as the cause.
 */
fun Scope.resolveApplication(): Application = try {
    get(Application::class, null, null)
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
}

fun Scope.resolveContext(): Context = try {
    get(Context::class, null, null)
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
}
