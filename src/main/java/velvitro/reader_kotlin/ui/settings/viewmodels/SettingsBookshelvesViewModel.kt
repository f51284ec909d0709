package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.cra.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import app.patron.SyncMode
import usecases.GetBooleanByKey
import usecases.GetIntByKey
import usecases.StoreIntByKey
import usecases.StoreSettingsDownloadEnableOnlyWifi
import usecases.StoreSettingsDownloadLimitSize

class SettingsBookshelvesViewModel(
  uiDispatcher: CoroutineDispatcher,
  private val storeSettingsDownloadLimitSize: StoreSettingsDownloadLimitSize,
  private val storeSettingsDownloadEnableOnlyWifi: StoreSettingsDownloadEnableOnlyWifi,
  private val storeIntByKey: StoreIntByKey,
  private val getIntByKey: GetIntByKey,
  private val getBooleanByKey: GetBooleanByKey
) : ScopedViewModel(uiDispatcher) {

  private val _position = MutableLiveData<String>()

  val position: LiveData<String> = _position

  private val _status = MutableLiveData<SyncMode>()
  val status: LiveData<SyncMode> = _status

  private val _onlyWifi = MutableLiveData<Boolean>()
  val onlyWifi: LiveData<Boolean> = _onlyWifi

  private val _spinnerValue = MutableLiveData<Int>()
  val spinnerValue: LiveData<Int> = _spinnerValue

  /**
   * The mark on the view from previous user preferences
   */
  fun notifyOnResume() {
    val downloadType = getIntByKey.get("settings_download_type")
    // The stored int is used as an index into SyncMode.values(), so a value outside the range of
    // mode positions throws ArrayIndexOutOfBoundsException.
    _status.value = SyncMode.values()[downloadType]

    // When nothing has been stored yet, the switch shows as on.
    _onlyWifi.value = getBooleanByKey.get("settings_download_enable_only_wifi", true)
    // Integer division by 1000000 truncates, so a stored 2500000 shows as 2.
    _spinnerValue.value = getIntByKey.get("settings_download_limit_size") / 1000000
  }

  /**
   * Return array with localized sizes of available content for the user to select
   */
  fun getSizeList(): Array<String> =
    App.getCurrentActivity().resources.getStringArray(R.array.select_download_size)

  /**
   * Notifying the never mode
   */
  fun notifyNeverDownload() {
    // This value is read back in notifyOnResume as an index into SyncMode.values().
    storeIntByKey.store("settings_download_type", SyncMode.NEVER.resolveValue())
  }

  /**
   * Notifying the limited size mode
   */
  fun notifySelectSizeDownload() {
    storeIntByKey.store("settings_download_type", SyncMode.LIMIT_SIZE.resolveValue())
  }

  /**
   * Notify when the wifi switch change
   */
  fun notifyWifiSwitchChanged(newValue: Boolean) {
    storeSettingsDownloadEnableOnlyWifi.store(newValue)
  }

  /**
   * Save the new maximum download size and publish the selected position
   */
  fun selectSizeDownload(position: Int) = launch {
    storeSettingsDownloadLimitSize.store(position)
    // The selected position is published as text only after the store call returns.
    _position.value = position.toString()
  }

  /**
   * Notifying the always mode
   */
  fun setAlwaysDownload() {
    storeIntByKey.store("settings_download_type", SyncMode.ALWAYS.resolveValue())
  }
}
