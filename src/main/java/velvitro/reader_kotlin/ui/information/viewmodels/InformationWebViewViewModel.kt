/*
 * Supplies configuration-derived URLs to a web view screen through read-only LiveData, each backed
 * by a private mutable holder. getPrivacy and getTerms run the configuration use case and publish
 * one field from its result. If either the configuration or the field is null, an empty string is
 * published instead, so observers never receive null from these two calls.
 */
package velvitro.reader_kotlin.ui.information.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetConfigurationUseCase

class InformationWebViewViewModel(
        uiDispatcher: CoroutineDispatcher,
        private val getConfiguration: GetConfigurationUseCase)
    : ScopedViewModel(uiDispatcher){

    private val _urlTerms = MutableLiveData<String>()
    val urlTerms: LiveData<String> get() = _urlTerms

    private val _privatePolicyApps = MutableLiveData<String>()
    val privatePolicyApps: LiveData<String> get() = _privatePolicyApps

    private val _forgotPassword = MutableLiveData<String>()
    val forgotPassword: LiveData<String> get() = _forgotPassword

    private val _register = MutableLiveData<String>()
    val register: LiveData<String> get() = _register

    fun getPrivacy(){
        // Assigning through value delivers synchronously, so this must run on the main thread.
        _privatePolicyApps.value = getConfiguration.execute()?.privatePolicyApps ?: ""
    }

    fun getTerms(){
        _urlTerms.value = getConfiguration.execute()?.termsUrlApps ?: ""

    }

}
