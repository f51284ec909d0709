/*
 * Maps a Gson-parsed hold to an offline row and checks HoldStatus.fromString. The lower-case
 * "informed" matches INFORMED, and text the enum does not know becomes WAITING.
 */
package mappers

import app.hold.GetHoldResponse
import app.hold2.HoldStatus
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class HoldMappersTest {

    @Test
    fun serverHoldBecomesARowWithItsQueueStatusAndDates() {
        val json = """{"id":"9","patronId":"1001","recordId":"107","title":"Audio","author":"Luis",
            "format":"AUDIO_OCS","status":"informed","startTime":"1000","notifiedTime":"2000",
            "availableUntilTime":null,"holdQueuePosition":"1"}"""
        val hold = Gson().fromJson(json, GetHoldResponse::class.java).toOfflineRecord()

        assertEquals("9", hold.holdId)
        assertEquals("Audio", hold.contributors)
        // startTime and notifiedTime become startDate and endDate, and the null availableUntilTime
        // leaves dueDate at 0.
        assertEquals(1000L, hold.startDate)
        assertEquals(2000L, hold.endDate)
        assertEquals(0L, hold.dueDate)
        assertEquals(HoldStatus.INFORMED, HoldStatus.fromString(hold.status))
    }

    @Test
    fun anUnknownStatusCountsAsWaitingInTheQueue() {
        assertEquals(HoldStatus.WAITING, HoldStatus.fromString("SOMETHING"))
        assertEquals(HoldStatus.CANCELED, HoldStatus.fromString("CANCELED"))
    }
}
