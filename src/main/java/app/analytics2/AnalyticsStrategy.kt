/*
 * Defines the three calls each analytics backend implements, so providers can be swapped.
 */
package app.analytics2

interface AnalyticsStrategy {
    fun logEvent(event: String)
    fun setUserAccount(userAccount: String)
    fun setUserId(userId: String)
}
