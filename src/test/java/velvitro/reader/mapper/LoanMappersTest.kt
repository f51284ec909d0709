/*
 * Maps a LoanRecord to the loan model and checks that the record's downloaded flag chooses the
 * model's first download state.
 */
package velvitro.reader.mapper

import app.download4.DownloadRecordState
import app.loan.LoanRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoanMappersTest {

    /**
     * A PDF loan with record id 105 and checkoutId 42, built fresh for each case so the downloaded
     * flag set in one does not leak into the other.
     */
    private fun record() = LoanRecord(
        recordId = "105", title = "PDF", author = "Ana", cover = "c", downloadUrl = "u",
        startTime = 1000L, endTime = 5000L, renewable = true, renewed = false, returnable = true,
        format = "PDF", specialFormat = "", checkoutId = 42, issueDate = "", originalImageUrl = "",
        rssRhId = ""
    )

    @Test
    fun aLoanWhoseFileIsStoredStartsDoneAndOthersIdle() {
        val stored = record().apply { downloaded = true }.mapperToLoanModel()
        // Done carries the record id and the checkout id, and the checkout id also becomes the
        // model's id.
        assertEquals(DownloadRecordState.Done("105", 42), stored.downloadStateUi)
        assertEquals(42, stored.id)
        // Format PDF gives a license that counts as an ebook.
        assertTrue(stored.loanLicense!!.isEbook())

        assertEquals(DownloadRecordState.Idle, record().mapperToLoanModel().downloadStateUi)
    }
}
