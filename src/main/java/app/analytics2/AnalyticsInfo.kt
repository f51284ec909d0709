/*
 * Sends analytics to Firebase. Construction records the device name, form factor and root status
 * as user properties once. After that, events, the account and the user id pass straight to the
 * given FirebaseAnalytics instance.
 */
package app.analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class AnalyticsInfo(private val firebaseAnalytics: FirebaseAnalytics, deviceName: String, isTablet: Boolean, rootedDevice: String) : AnalyticsStrategy {

    init {
        setDeviceProperties(deviceName, isTablet, rootedDevice)
    }

    private fun setDeviceProperties(deviceName: String, isTablet: Boolean, rootedDevice: String) {
        firebaseAnalytics.setUserProperty("param_device_name", deviceName)
        // The boolean becomes one of two fixed strings, TABLET or MOBILE.
        firebaseAnalytics.setUserProperty("param_device_type", if (isTablet) "TABLET" else "MOBILE")
        firebaseAnalytics.setUserProperty("param_user_is_root", rootedDevice)
    }

    override fun logEvent(event: String) {
        // Upper-casing uses the root locale, so the logged name does not depend on the device; each event
        // carries an empty parameter bundle.
        firebaseAnalytics.logEvent(event.uppercase(Locale.ROOT), Bundle())
    }

    override fun setUserAccount(userAccount: String) {
        // The account is stored as a user property, while the user id below uses Firebase's own
        // user id field.
        firebaseAnalytics.setUserProperty("param_user_account", userAccount)
    }

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    companion object FirebaseAnalyticsStrategyCompanion
}
