/*
 * Binds one score-detail line. It maps the kind to a title string resource, and it turns value,
 * amount and subTotal into text with toString, with no locale formatting.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import domain.GuestInvitation.Kind as ScoreDetailType
import es.velvitro.cra.R
import gamification.model.ScoreDetailUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemScoreDetailViewModel : BaseViewModel() {
  private val _title = MutableLiveData<Int>()
  val title: LiveData<Int> = _title

  private val _value = MutableLiveData<String>()
  val value: LiveData<String> = _value

  private val _amount = MutableLiveData<String>()
  val amount: LiveData<String> = _amount

  private val _subTotal = MutableLiveData<String>()
  val subTotal: LiveData<String> = _subTotal

  fun bind(item: ScoreDetailUi) {
    when (item.type) {
      // COMMENTS uses the reviews key and CONSUMED uses the use key, so the resource names do not
      // match the enum names one to one.
      ScoreDetailType.CHECKOUTS -> _title.value = R.string.REUSABLE_KEY_CHECKOUTS
      ScoreDetailType.RATINGS -> _title.value = R.string.REUSABLE_KEY_RATINGS
      ScoreDetailType.COMMENTS -> _title.value = R.string.REUSABLE_KEY_REVIEWS
      ScoreDetailType.CONSUMED -> _title.value = R.string.REUSABLE_KEY_USE
    }
    _value.value = item.value.toString()
    _amount.value = item.amount.toString()
    _subTotal.value = item.subTotal.toString()
  }
}
