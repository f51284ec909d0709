/*
 * Array adapter whose drop-down rows get one colour at the stored selected position and another
 * everywhere else. The adapter does not track the selection itself: callers update it through
 * setSelectedPosition, and position 0 is highlighted until they do.
 */
package app.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import es.velvitro.cra.R
import androidx.core.content.ContextCompat

class HighlightArrayAdapter(
    context: Context, private val layoutResId: Int, private val items: Array<String>
            ) : ArrayAdapter<String>(context, layoutResId, items) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val highlightColor = ContextCompat.getColor(context, R.color.color_12)
    private val normalColor = ContextCompat.getColor(context, R.color.color_03)
    private var selectedPosition: Int = 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        // The colour is set on every row because convertView may be a recycled row that was
        // highlighted before.
        view.setBackgroundColor(if (position == selectedPosition) highlightColor else normalColor)
        return view
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
