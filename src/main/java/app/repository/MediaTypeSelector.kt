/*
 * Picks a chapter kind for a loan and returns the repository's chapter flow for that kind.
 */
package app.repository

import app.loan.LoanRecord
import app.loan.RecordMediaInfo
import kotlinx.coroutines.flow.Flow

class MediaTypeSelector(private val repo: VelvitroRepository) {
    operator fun invoke(loanRecord: LoanRecord): Flow<List<RecordMediaInfo>> {
        // Audio is checked first, so a loan flagged both audio and video gets AUDIO_OCS, as does
        // one flagged neither.
        return when {
            loanRecord.isAudio -> repo.observeLoanChapters(loanRecord, "AUDIO_OCS")
            loanRecord.isVideo -> repo.observeLoanChapters(loanRecord, "VIDEO_OCS")
            else -> repo.observeLoanChapters(loanRecord, "AUDIO_OCS")
        }
    }
}
