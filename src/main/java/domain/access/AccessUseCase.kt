/*
 * Forwards an access request unchanged to the repository's postReadingSession, keeping argument
 * order, and returns its Flow of Boolean as is.
 */
package domain.access

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class AccessUseCase(private val repository: VelvitroRepository) {

    fun requestAccess(
        userid: String,
        nameBranding: String,
        deviceUserAgent: String,
        timeZone: String,
        resourceId: String,
        sourceStartTime: Long,
        clockCorrection: Long,
    ): Flow<Boolean> =
        repository.postReadingSession(
            userid,
            nameBranding,
            deviceUserAgent,
            timeZone,
            resourceId,
            sourceStartTime,
            clockCorrection,
        )
}
