/*
 * Drives an intro screen. notifyViewCreated loads the app configuration and, when it has an
 * intro-page section, publishes that section's texts through LiveData and moves viewState from
 * Loading to Image. A positive timeout also starts a countdown that feeds progressBar and ends in
 * Finished. navigateTo and onCloseView set Finished at once. initUiState puts the state back to
 * Loading, ready for another notifyViewCreated call.
 */
package velvitro.reader_kotlin.ui.introduction.viewmodels

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsTracker
import app.intents.BrowserIntent
import app.session.*
import androidx.recyclerview.widget.DefaultItemAnimator as ItemAnimator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecases.GetConfigurationUseCase

class IntroductionViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private var mCountDownTimer: CountDownTimer? = null
    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description
    private val _hyperlinkButtonText = MutableLiveData<String>()
    val hyperlinkButtonText: LiveData<String> = _hyperlinkButtonText
    private val _hyperlinkContent = MutableLiveData<String>()
    val hyperlinkContent: LiveData<String> = _hyperlinkContent
    private val _header = MutableLiveData<String>()
    val header: LiveData<String> = _header
    private var _urlLink = MutableLiveData<String>()
    val urlLink: LiveData<String> = _urlLink
    private val _progressBar = MutableLiveData<Int>()
    val progressBar: LiveData<Int> = _progressBar

    val customAnimator = ItemAnimator()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)

    init {
        initScope()
    }

    private fun initTimer(time: Long) {
        _progressBar.value = 0
        // The timeout is in seconds and is converted to milliseconds here. The timer below ticks
        // every millisecond.
        val timeInMillis: Long = time * 1000
        mCountDownTimer = object : CountDownTimer(timeInMillis, 1) {
            override fun onFinish() {
                _progressBar.value = 0
                _viewState.value = ViewState.Finished
            }

            override fun onTick(progress: Long) {
                // This is the percentage of time remaining, so the bar runs down toward zero. With
                // a 5-second timeout, 2500 ms left gives 2500*100/5000 = 50.
                val progressPorcentage = (progress * 100 / timeInMillis).toInt()
                _progressBar.value = progressPorcentage
            }
        }
        mCountDownTimer?.start()
    }

    fun navigateTo(view: View, url: String) {
        // Finished is set whether or not a browser is opened. Only a URL that passes isNetworkUrl
        // starts an activity.
        _viewState.value = ViewState.Finished
        if (url.isNetworkUrl()) view.context.startActivity(BrowserIntent(url))
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onCloseView(view: View) {
        // The tracker is resolved lazily through Koin's inject delegate, when the next line first
        // uses it.
        val tracker: AnalyticsTracker by inject()
        tracker.trackEvent("EVENT_SKIP_INTRO_PAGE")
        _viewState.value = ViewState.Finished
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Finished : ViewState()
        data class Image(val urlImage: String): ViewState()
    }

    val viewState: StateFlow<ViewState> get() = _viewState

    fun initUiState() {
         _viewState.value = ViewState.Loading
    }

    fun notifyViewCreated() = launch {
        // Nothing is published when the configuration or its intro section is null, so viewState
        // stays as it was.
        getConfiguration.execute()?.let { configuration ->
            configuration.appIntroPageConf?.let {
                _description.value = it.description ?: ""
                _header.value = it.header ?: ""
                _hyperlinkButtonText.value = it.hyperlinkButtonText ?: ""
                // This is derived from the button text just set, so a missing button text also
                // gives an empty link content.
                _hyperlinkContent.value = _hyperlinkButtonText.value.toString().lowercase(
                    Locale.ROOT)
                _urlLink.value = it.urlLink ?: ""
                // Without a positive timeout no timer runs, and the screen stays on Image until
                // the user navigates or closes it.
                if (it.timeout > 0) initTimer(it.timeout)
                _viewState.value = ViewState.Image(it.imageUrl ?: "")
            }
        }
    }
}
