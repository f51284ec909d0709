package app.koin

import android.app.Application
import android.content.Context
import app.koin.error.MissingAndroidContextException
import app.koin.scope.ScopeDsl

/**
 * Any lookup failure becomes MissingAndroidContextException, and the original exception is
 * dropped.
 */
fun ScopeDsl.resolveApplication(): Application = try {
    get(Application::class, null, null)
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
}

/**
 * Same as resolveApplication, but for the Context binding.
 */
fun ScopeDsl.resolveContext(): Context = try {
    get(Context::class, null, null)
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
}
