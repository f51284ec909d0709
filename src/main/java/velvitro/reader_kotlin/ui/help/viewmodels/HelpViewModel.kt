/*
 * Exposes the help URL taken from the app configuration as LiveData, filled on demand by
 * getUrlHelp.
 */
package velvitro.reader_kotlin.ui.help.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetConfigurationUseCase

class HelpViewModel(
    uiDispatcher: CoroutineDispatcher,
    val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _helpUrl = MutableLiveData<String>()
    val helpUrl : LiveData<String> = _helpUrl

    fun getUrlHelp() {
        // setValue runs synchronously, so this must be called on the main thread; a null
        // configuration publishes null.
        _helpUrl.value = getConfiguration.execute()?.helpUrlApps
    }

}
