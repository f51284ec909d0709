/*
 * Turns one ranking entry into observable display values for a single row: text for position, name
 * and points, View visibility constants for the medal, picture and initials, and a color resource
 * for the background. bind writes these values in one pass, and its branches are chosen by the
 * entry's position, color and selected flag. A value that a branch does not write keeps whatever
 * an earlier bind set.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import gamification.model.RankingItemUI as RankingItemUi
import app.session.*

class RankingItemViewModel : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name


    private val _points = MutableLiveData<String>()
    val points: LiveData<String> = _points

    private val _position = MutableLiveData<String>()
    val position: LiveData<String> = _position

    private val _color = MutableLiveData<String>()
    val color: LiveData<String> = _color

    private val _pictureUrl = MutableLiveData<String>()
    val pictureUrl: LiveData<String> = _pictureUrl

    private val _abbrevName = MutableLiveData<String>()
    val abbrevName: LiveData<String> = _abbrevName

    // Holds View visibility constants (VISIBLE, INVISIBLE or GONE), not booleans.
    private val _visibilityAbbrevName = MutableLiveData<Int>()
    val visibilityAbbrevName: LiveData<Int> = _visibilityAbbrevName

    private val _visibilityMedal = MutableLiveData<Int>()
    val visibilityMedal: LiveData<Int> = _visibilityMedal

    // Holds a color resource id from R.color, not a resolved color value.
    private val _backgroundColor = MutableLiveData<Int>()
    val backgroundColor: LiveData<Int> = _backgroundColor

    private val _visibilityPicture = MutableLiveData<Int>()
    val visibilityPicture: LiveData<Int> = _visibilityPicture

    fun bind(item: RankingItemUi) {

        // Position 0 is shown as dashes for position and points, with the medal and picture
        // hidden, while color, initials and background are left untouched.
        if (item.position == 0) {
            _position.value = "--"
            _name.value = item.name
            _points.value = "--"
            _visibilityMedal.value = View.INVISIBLE
            _visibilityPicture.value = View.INVISIBLE

        } else {

            _visibilityPicture.value = View.VISIBLE

            // Only positions below 4, other than 0, show a medal: position 3 gets one, position 4
            // does not.
            if (item.position < 4) _visibilityMedal.value = View.VISIBLE
            else _visibilityMedal.value = View.INVISIBLE

            _position.value = item.position.toString()
            _name.value = item.name
            _points.value = item.points.toString()

            // A non-empty color selects the initials avatar. An empty color instead sets the
            // picture URL and removes the initials with GONE, so that they take no space.
            if (item.color.isNotEmpty()) {
                _color.value = item.color
                _abbrevName.value = getInitials(item.name)
                _visibilityAbbrevName.value = View.VISIBLE
            } else {
                _pictureUrl.value = item.picture
                _visibilityAbbrevName.value = View.GONE
            }

            // Selected rows get color_12 and all other rows get color_02.
            if (item.selected) _backgroundColor.value = R.color.color_12
            else _backgroundColor.value = R.color.color_02
        }
    }

}
