/*
 * Runs promo-code validation for sign-up. sendPromoCode collects the redeem flow and moves
 * viewState to Loading, then to a Content result. getConfiguration loads configuration into
 * LiveData on its own. Both run as coroutines launched in ScopedViewModel's scope.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsTracker
import app.config.Configuration
import domain.promo.RedeemPromoCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecases.GetConfigurationUseCase

class ValidateCodeViewModel (
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase,
    private val validateCode: RedeemPromoCodeUseCase
) : ScopedViewModel(uiDispatcher) {


    sealed class ViewState {
        object Initial : ViewState()
        object Loading : ViewState()
        /**
         * Success and failure share this shape, and success tells them apart.
         */
        data class Content(
            val success: Boolean = false,
            val codePromotional: String = "",
            val errorMessage: String? = null
        ) : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    private var _promoCode = MutableLiveData<String>()
    val promoCode: LiveData<String> = _promoCode

    private val _configuration = MutableLiveData<Configuration>()
    val configuration: LiveData<Configuration> = _configuration

    /**
     * Each call launches a new load and replaces configuration with the result.
     */
    fun getConfiguration() = launch {
        _configuration.value = getConfiguration.execute()
    }

    fun sendPromoCode(promoCode: String) = launch {
        validateCode.redeemCode(promoCode)
            .onStart {
                // Loading is set before the first upstream value. If the flow throws, catch sets
                // Content with success false. With a connection, codePromotional holds the
                // exception message, or is empty if there is none. Without one it is empty, and
                // errorMessage stays null in both cases.
                _viewState.value = ViewState.Loading
            }.catch { cause ->
                _viewState.value =
                    if (isConnectionAvailable()) ViewState.Content(
                        success = false,
                        codePromotional = cause.localizedMessage ?: ""
                    )
                    else ViewState.Content(
                        success = false,
                        codePromotional = ""
                    )
            }.collect {
                // The tracker is resolved lazily through Koin for each emitted value.
                val analyticsTracker: AnalyticsTracker by inject()
                analyticsTracker.trackEvent("EVENT_SIGNUP_VALIDATE_CODE_OK")
                // Every emission stores the submitted code, not the emitted value, together with
                // an empty errorMessage.
                _viewState.value = ViewState.Content(true, promoCode, "")
            }
    }
}
