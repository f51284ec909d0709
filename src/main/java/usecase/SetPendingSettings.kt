/*
 * Writes the flag through SessionPreferences.setSettingPending with no other logic and returns
 * whatever that call returns.
 */
package usecase

import app.session.SessionPreferences

/**
 * Marks whether settings changed on the device still have to be sent to the server.
 */
class SetPendingSettings(private val preferences: SessionPreferences) {

    fun execute(pending: Boolean) = preferences.setSettingPending(pending)
}
