/*
 * Fills the six texts of the points information screen from the settings use case.
 * loadMoreInformation reads the settings synchronously on the calling thread and copies each field
 * into its LiveData.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.GamificationInfo as GamificationSettings
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import profile.usecase.SettingsUseCase

class PointsMoreInformationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loadPointsMoreInformation: SettingsUseCase
) : ScopedViewModel(uiDispatcher) {

  private val _title = MutableLiveData<String>()
  val title: LiveData<String> = _title

  private val _subTitle = MutableLiveData<String>()
  val subTitle: LiveData<String> = _subTitle

  private val _toBorrow = MutableLiveData<String>()
  val toBorrow: LiveData<String> = _toBorrow

  private val _toComment = MutableLiveData<String>()
  val toComment: LiveData<String> = _toComment

  private val _toConsume = MutableLiveData<String>()
  val toConsume: LiveData<String> = _toConsume

  private val _toValue = MutableLiveData<String>()
  val toValue: LiveData<String> = _toValue

  fun loadMoreInformation() {
    // The settings are read afresh on every call, and all six values are overwritten. Because
    // LiveData.value is set directly, the call must come from the main thread.
    val info: GamificationSettings = loadPointsMoreInformation.getSettings()
    _title.value = info.title
    _subTitle.value = info.subTitle
    _toBorrow.value = info.toBorrow
    _toComment.value = info.toComment
    _toConsume.value = info.toConsume
    _toValue.value = info.toValue
  }
}
