/*
 * log appends one "key: value" line to the Crashlytics custom log; the class itself keeps no
 * state.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash report's session log: AnalyticsTracker writes each event into it, so a crash report
 * shows what the patron did last.
 */
class SessionStore {

    fun log(key: String, value: String) = FirebaseCrashlytics.getInstance().log("$key: $value")
}
