/*
 * Converts one BadgeUi into the values a badge cell shows: icon URL, texts, progress bar value and
 * visibility, a "progress/goal" label and a won counter. bind writes every field in a fixed order
 * on each call. totalRange and iconTint are plain properties rather than LiveData, so a view has
 * to read them after bind returns, because nothing notifies it when they change.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import domain.Badge.BadgeType
import es.velvitro.cra.R
import gamification.model.BadgeUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemBadgeViewModel : BaseViewModel() {

  private val _icon = MutableLiveData<String>()
  val icon: LiveData<String> = _icon

  private val _title = MutableLiveData<String>()
  val title: LiveData<String> = _title

  private val _description = MutableLiveData<String>()
  val description: LiveData<String> = _description

  private val _visibilityProgress = MutableLiveData<Int>()
  val visibilityProgress: LiveData<Int> = _visibilityProgress

  private val _progress = MutableLiveData<Int>()
  val progress: LiveData<Int> = _progress

  /**
   * Holds 100 until bind replaces it with the badge's goal.
   */
  var totalRange = 100

  private val _rangeProgress = MutableLiveData<String>()
  val rangeProgress: LiveData<String> = _rangeProgress

  private val _progressDesc = MutableLiveData<String>()
  val progressDesc: LiveData<String> = _progressDesc

  private val _timesWon = MutableLiveData<Int>()
  val timesWon: LiveData<Int> = _timesWon

  private val _visibilityTimesWon = MutableLiveData<Int>()
  val visibilityTimesWon: LiveData<Int> = _visibilityTimesWon

  var iconTint = R.color.color_13

  private fun setTimesWon(item: BadgeUi) {
    // A badge counts as not won when it is UNIQUE and progress differs from goal, or RECURRENT
    // with zero wins. Example: UNIQUE, goal 5, progress 3 hides the counter and uses color_13.
    if ((item.type == BadgeType.UNIQUE && item.goal != item.progress) ||
        (item.type == BadgeType.RECURRENT && item.timesWon == 0)
    ) {
      _visibilityTimesWon.value = View.INVISIBLE
      iconTint = R.color.color_13
      _timesWon.value = item.timesWon
    } else {
      _visibilityTimesWon.value = View.VISIBLE
      iconTint = R.color.app_color
      if (item.type == BadgeType.UNIQUE) {
        // A completed UNIQUE badge always shows 1, whatever timesWon holds. Example: goal 5,
        // progress 5, timesWon 0 shows 1 with app_color.
        _timesWon.value = 1
      } else {
        _timesWon.value = item.timesWon
      }
    }
  }

  private fun setVisibilityProgress(item: BadgeUi) {
    // The bar shows only for multi-step goals that are not yet reached. Goal 10 with progress 4 is
    // VISIBLE, while goal 1 or progress 12 of 10 is INVISIBLE, which still keeps its layout space.
    if (item.goal > 1 && item.goal > item.progress) {
      _visibilityProgress.value = View.VISIBLE
    } else {
      _visibilityProgress.value = View.INVISIBLE
    }
  }

  fun bind(item: BadgeUi) {
    _icon.value = item.iconUrl
    _title.value = item.title
    _description.value = item.description
    setVisibilityProgress(item)
    _progress.value = item.progress
    totalRange = item.goal
    // Example: progress 4 and goal 10 give "4/10".
    _progressDesc.value = "${item.progress}/${item.goal}"
    setTimesWon(item)
  }
}
