/*
 * Row view model that shows either a followed author or a user-list record. Each bind overload
 * publishes the item's name and picks a background colour and drawable from fixed palettes based
 * on the row position, and it exposes all three values as read-only LiveData.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.authors.FollowedAuthorUi
import recordlist.RecordListItem as UserListItem
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemFollowedAuthorViewModel : BaseViewModel() {

    private val colorsBkg = listOf(
            R.color.color_bg_author_01,
            R.color.color_bg_author_02,
            R.color.color_bg_author_03,
            R.color.color_bg_author_04,
            R.color.color_bg_author_05,
            R.color.color_bg_author_06,
            R.color.color_bg_author_07,
            R.color.color_bg_author_08,
            R.color.color_bg_author_09,
            R.color.color_bg_author_10,
            R.color.color_bg_author_11,
            R.color.color_bg_author_12
    )

    private val backgrounds = listOf(
            R.drawable.bg_author_01,
            R.drawable.bg_author_02,
            R.drawable.bg_author_03,
            R.drawable.bg_author_04,
            R.drawable.bg_author_05,
            R.drawable.bg_author_06,
    )


    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _background = MutableLiveData<Int>()
    val background: LiveData<Int> = _background

    private val _colorBackground = MutableLiveData<Int>()
    val colorBackground: LiveData<Int> = _colorBackground

    /**
     * Modulo cycles the position through each palette. With 12 colours and 6 drawables, position
     * 13 gets colour index 1 and drawable index 1, and the pairings repeat every 12 rows. The
     * position must be non-negative, because a negative remainder would index out of range.
     */
    private fun setBackground(position: Int) {
        _colorBackground.value = colorsBkg[position % colorsBkg.size]
        _background.value = backgrounds[position % backgrounds.size]
    }

    /**
     * Both overloads assign LiveData.value directly, so they must be called on the main thread.
     */
    fun bind(item: FollowedAuthorUi, position: Int) {
        _name.value = item.name
        setBackground(position)
    }

    fun bind(item: UserListItem, position: Int) {
        _name.value = item.name
        setBackground(position)
    }

}
