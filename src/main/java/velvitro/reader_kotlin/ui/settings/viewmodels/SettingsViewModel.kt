/*
 * Exposes whether the holds settings should be visible, reading that flag from configuration once,
 * when the view model is created.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetConfigurationUseCase

class SettingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts false and is updated only by the read in init.
     */
    private val _isHoldsSettingsVisible = MutableStateFlow(false)
    val isHoldsSettingsVisible: StateFlow<Boolean> = _isHoldsSettingsVisible.asStateFlow()

    init {
        getShowHoldsStatus()
    }

    private fun getShowHoldsStatus() {
        // A null configuration or a null showHolds both give false; later configuration changes
        // are not picked up.
        _isHoldsSettingsVisible.value =
            getConfiguration.execute()?.showHolds ?: false
    }
}
