/*
 * Checks how TimeTextView shows a read time in milliseconds: zero shows a placeholder, and a real
 * time shows as hours, minutes and seconds, with a spoken description.
 */
package velvitro.reader.utils.widgets

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeTextViewTest {

    @Test
    fun readTimeShowsAsHoursMinutesSecondsAndIsSpokenWithItsUnits() {
        val view = TimeTextView(RuntimeEnvironment.getApplication(), null)
        view.setTimeRead(0)
        assertEquals("--", view.text.toString())
        // 3,725,999 ms is 3,725 whole seconds, which is 1 h 2 min 5 s. The 999 ms left over is
        // dropped, not rounded, so the text reads 05 and not 06.
        view.setTimeRead(3_725_999)
        view.createAccessibilityNodeInfo()
        assertEquals("01:02:05", view.text.toString())
        assertEquals("1 hour 2 minutes 5 seconds", view.contentDescription.toString())
    }
}
