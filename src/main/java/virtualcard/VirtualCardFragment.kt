/*
 * Fills the virtual card screen from stored preferences each time its view is created, and draws
 * the card number as a Code 128 bitmap with ZXing. Nothing is fetched, so the card shows whatever
 * the preferences hold.
 */
package virtualcard

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.VirtualCardBinding
import app.util2.AppPreferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import es.velvitro.cra.R

/**
 * The patron's library card on screen, to show at the library desk: the patron's name, the card
 * number and its barcode.
 */
class VirtualCardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VirtualCardBinding.inflate(inflater, container, false)
        val patron = AppPreferences.getInstance().patronsResponse
        // The card number is the patron's id at the library; without it, the login name.
        val number = patron?.externalId?.takeIf { it.isNotEmpty() } ?: AppPreferences.getInstance().vendorNameActivatedUser
        // The title falls back to the stored user name only when the patron or its name is null.
        binding.titleText.text = patron?.name ?: AppPreferences.getInstance().userName
        binding.labelText.setText(R.string.STRING_USER_IDENTIFICADOR_EXTERNO)
        binding.valueText.text = number
        // An empty number is skipped, leaving the card image as the layout defines it.
        if (number.isNotEmpty()) binding.cardImage.setImageBitmap(barcode(number))
        binding.dotAnimation.startAnimations()
        return binding.root
    }

    /** The number as a Code 128 barcode, black on white. */
    private fun barcode(value: String): Bitmap {
        // 600 by 200 is only the requested size; the bitmap below takes the matrix's actual width
        // and height. A value the format cannot encode makes encode throw.
        val matrix = MultiFormatWriter().encode(value, BarcodeFormat.CODE_128, 600, 200)
        // RGB_565 has no alpha channel, which is enough for a fully opaque black and white image.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                // Every module of the matrix becomes exactly one pixel.
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
