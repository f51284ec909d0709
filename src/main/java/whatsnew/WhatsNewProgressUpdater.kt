/*
 * Saves the given value through the repository's brightness setter, the value
 * WhatsNewVisibilityChecker compares against.
 */
package whatsnew

import app.repository.ReaderSettingsRepository

class WhatsNewProgressUpdater(private val whatsNewRepository: ReaderSettingsRepository) {
    fun setProgress(readerBrightness: Float) {
        whatsNewRepository.setBrightness(readerBrightness)
    }
}
