/*
 * Pass-through writer: the string is stored as given, and nothing checks the date's format here.
 */
package data

import app.data.SessionStore

/**
 * Writes the day of the last in-app update check ("yyyy/MM/dd") as the session's last update-app
 * notice; ConfigRepository reads it back.
 */
class LastUpdateStore(private val store: SessionStore) {

    fun saveLastUpdateDate(date: String) = store.saveLastNotificationUpdateApp(date)
}
