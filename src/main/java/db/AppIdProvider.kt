/*
 * Wraps the given app id as a one-element list; nothing else is added.
 */
package db

/**
 * The app ids a library answers to; a library built from the app's own settings lists just this
 * app's id (for example "CRA").
 */
object AppIdProvider {
    fun getAppsId(appId: String): List<String> = listOf(appId)
}
