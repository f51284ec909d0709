/*
 * Under Robolectric, checks that a card number becomes a barcode bitmap of the requested width and
 * height with both black and white pixels. Content that cannot be encoded, and null content, give
 * null.
 */
package app.session

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeGeneratorTest {

    @Test
    fun cardNumberBecomesABlackAndWhiteBarcodeOfTheAskedSize() {
        val bitmap = BarcodeGenerator.createBarcode("0123456789", 0, 300, 80)!!
        assertEquals(300, bitmap.width)
        assertEquals(80, bitmap.height)
        // Samples the middle row, y = 40 of the 80-pixel height, where the bars cross the whole
        // width.
        val row = (0 until 300).map { bitmap.getPixel(it, 40) }
        assertTrue(row.contains(Color.BLACK) && row.contains(Color.WHITE))
        // Contents EAN-13 cannot encode give no barcode rather than an error.
        assertNull(BarcodeGenerator.createBarcode("not-digits", 32, 300, 80))
        // A null card number also gives null rather than an exception.
        assertNull(BarcodeGenerator.createBarcode(null, 0, 300, 80))
    }
}
