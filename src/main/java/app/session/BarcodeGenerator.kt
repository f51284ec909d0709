package app.session

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.util.EnumMap
import com.google.zxing.common.BitMatrix

object BarcodeGenerator {

    /**
     * Unknown format codes fall back to CODE_128; returns null for null contents or input the
     * writer rejects.
     */
    fun createBarcode(barcodeContents: String?, barcodeFormat: Int, desiredWidth: Int, desiredHeight: Int): Bitmap? {
        val format = toBarcodeFormat(barcodeFormat)
        return try {
            encodeBitmap(barcodeContents, format, desiredWidth, desiredHeight)
        } catch (e: WriterException) {
            null
        }
    }

    /**
     * Converts the input parameter to one of ZXing's [com.google.zxing.BarcodeFormat] encoding
     * values of types. Unknown codes fall back to CODE_128.
     *
     * @param orientationFormatCode an input format code.
     */
    private fun toBarcodeFormat(orientationFormatCode: Int): BarcodeFormat {
        // Codes are single bits, so only an exact power of two listed here selects a symbology;
        // 16, 256 or combined bits such as 6 all yield CODE_128.
        when (orientationFormatCode) {
            2 -> return BarcodeFormat.CODE_39
            4 -> return BarcodeFormat.CODE_93
            8 -> return BarcodeFormat.CODABAR
            32 -> return BarcodeFormat.EAN_13
            64 -> return BarcodeFormat.EAN_8
            128 -> return BarcodeFormat.ITF
            512 -> return BarcodeFormat.UPC_A
            1024 -> return BarcodeFormat.UPC_E
        }
        return BarcodeFormat.CODE_128
    }

    /**
     * Encodes the contents into a black and white bitmap of the requested size.
     *
     * @param contents      The contents that should be encoded in the barcode.
     * @param format        Which symbology should be used.
     * @param desiredWidth  The desired width of the bitmap.
     * @param desiredHeight The desired height of the bitmap.
     * @return The bitmap, or null when there are no contents or the writer rejects the input.
     */
    private fun encodeBitmap(contents: String?, format: BarcodeFormat, desiredWidth: Int, desiredHeight: Int): Bitmap? {
        if (contents == null) {
            return null
        }

        // Hints stay null when every character fits in one byte, so the writer keeps its default
        // character set.
        var hints: MutableMap<EncodeHintType, Any>? = null
        val encoding = findEncodingHint(contents)
        if (encoding != null) {
            hints = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }

        val writer = MultiFormatWriter()
        val result: BitMatrix
        try {
            // The writer may return a grid larger than requested when the symbology needs more
            // modules than the desired size allows.
            result = writer.encode(contents, format, desiredWidth, desiredHeight, hints)
        } catch (e: IllegalArgumentException) {
            // Invalid input for the chosen symbology, such as letters in EAN_13, yields null
            // instead of crashing.
            return null
        }

        val width = result.width
        val height = result.height
        // Row-major buffer: pixel (x, y) sits at y * width + x, matching the stride passed to
        // setPixels.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Looks at the contents to see if they can be encoded in ISO-8859-1.
     * If not then return UTF-8 as the hint.
     *
     * @param contents The contents to be encoded.
     * @return The hint to use for the encoder, or null when none is needed.
     */
    private fun findEncodingHint(contents: CharSequence): String? {
        for (i in 0 until contents.length) {
            // Any character above 0xFF cannot be written in ISO-8859-1, so one such character is
            // enough to require UTF-8.
            if (contents[i].toInt() > 0xFF) {
                return "UTF-8"
            }
        }
        return null
    }
}
