/*
 * Returns true only when newVersion is strictly greater than the stored brightness and
 * isResourceAvailable is true.
 */
package whatsnew

import app.repository.ReaderSettingsRepository

class WhatsNewVisibilityChecker(private val whatsNewRepository: ReaderSettingsRepository) {
    fun shouldShow(newVersion: Float): Boolean {
        return newVersion > whatsNewRepository.brightness && whatsNewRepository.isResourceAvailable
    }
}
