/*
 * Exposes a resource-availability flag taken from the view options, and a brightness value that is
 * read and written through the session store's font-size accessors.
 */
package app.repository

import app.data.SessionStore
import app.data.ViewOptions

class ReaderSettingsRepository(
    private val localFileDataSource: SessionStore,
    private val resourceDataSource: ViewOptions
) {

    val isResourceAvailable: Boolean
        get() = resourceDataSource.enabled

    val brightness: Float
        get() = localFileDataSource.getFontSize()

    fun setBrightness(brightness: Float) {
        localFileDataSource.setFontSize(brightness)
    }
}
