/*
 * Checks remote-response mappers: a hold's text times are parsed to longs, a loan's format is its
 * format list joined with underscores, and a null user-list reply throws IllegalStateException.
 */
package mapper

import app.data.response.LoansRecordsResponse
import app.hold.GetHoldResponse
import com.google.gson.Gson
import lists.ClientLibraryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteMappersTest {

    @Test
    fun holdTimesInTextBecomeEpochMillisAndBadTextBecomesZero() {
        val hold = Gson().fromJson(
            """{"id":"h1","recordId":"r1","available":true,"startTime":"1700000000000",
               "availableUntilTime":"soon","status":"READY"}""",
            GetHoldResponse::class.java
        ).toHoldModel()
        assertEquals(1700000000000L, hold.startTime)
        // The text "soon" cannot be parsed as a number, so availableUntilTime becomes 0 instead of
        // failing the whole mapping.
        assertEquals(0L, hold.availableUntilTime)
        assertEquals("READY", hold.type)
        assertTrue(hold.isAvailable)
    }

    @Test
    fun aLoanJoinsItsFormatsSoTheLoanKnowsItsKind() {
        // ["EBOOK", "EPUB"] joins to "EBOOK_EPUB", which makes isEpub true. renewable is not given
        // and stays false.
        val loan = LoansRecordsResponse(formats = listOf("EBOOK", "EPUB"), recordId = "r2", id = 9).toLoanModel()
        assertEquals("EBOOK_EPUB", loan.format)
        assertTrue(loan.isEpub)
        assertEquals(9, loan.checkoutId)
        assertFalse(loan.renewable)
    }

    @Test(expected = IllegalStateException::class)
    fun anEmptyUserListReplyIsAnError() {
        (null as ClientLibraryItem?).toUserList()
    }
}
