/*
 * Drives a catalog screen by exposing one screen state as a StateFlow and one-shot navigation
 * events as LiveData wrapped in SingleUseValue. Click callbacks set on the injected adapter during
 * construction turn taps into detail, list or resource navigation. initView collects banner
 * settings when a connection is available and loads the footer link, while loadData collects
 * records into the adapter and moves the state through loading, success, error or no connection.
 * updateCatalogIfIsNecessary reruns loadData only when the enabled check passes.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import app.catalog.adapter.CatalogItemAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import banner.UiBannerData
import bannermappers.toChallengeListModel
import app.mapper2.toEvent
import app.records.binding.SingleUseValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import app.records.model.RecordAdapterType
import app.ui.model.CatalogUi
import app.domain.usecase.GetLibraryNameUseCase
import app.domain.usecase.IsEnabledUseCase
import app.domain.usecase.ObserveRecordsUseCase
import app.domain.usecase.ObserveSettingsUseCase

class CatalogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getCarrouselCatalog: ObserveRecordsUseCase,
    private val needUpdateCatalog: IsEnabledUseCase,
    private val loadBanner: ObserveSettingsUseCase,
    private val getLinkFooterUseCase: GetLibraryNameUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Banner and catalog results share this one state, so whichever writes last wins: a banner
     * emission can replace SuccessState, and a reload can replace BannerSuccess.
     */
    sealed class ViewState {
        object InitialState : ViewState()
        object LoadingState : ViewState()
        object NoConnectionState : ViewState()
        object ErrorState : ViewState()
        object SuccessState : ViewState()
        data class BannerSuccess(val bannerData: UiBannerData) : ViewState()
    }

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.InitialState)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    val navigateToResource: LiveData<SingleUseValue<String>>
        get() = _navigateToResource
    private val _navigateToResource = MutableLiveData<SingleUseValue<String>>()

    val navigateToList: LiveData<SingleUseValue<Int>>
        get() = _navigateToList
    private val _navigateToList = MutableLiveData<SingleUseValue<Int>>()

    val navigateToDetail: LiveData<SingleUseValue<CatalogUi>>
        get() = _navigateToDetail
    private val _navigateToDetail = MutableLiveData<SingleUseValue<CatalogUi>>()

    val adapter: CatalogItemAdapter by inject()

    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        adapter.itemListener = {
            _navigateToDetail.value = SingleUseValue(it)
        }

        // For LISTS entries the id must parse as an integer, for example "42" is sent as 42; any
        // other type passes the id through unchanged as a string.
        adapter.resourceListener = { elemCarrousel ->
            if (elemCarrousel.type == RecordAdapterType.LISTS) {
                _navigateToList.value = SingleUseValue(elemCarrousel.id.toInt())
            } else {
                _navigateToResource.value = SingleUseValue(elemCarrousel.id)
            }
        }
    }

    fun initView() {
        if (isConnectionAvailable()) {
            // Banner failures are swallowed without touching the state, and an emission with no
            // items leaves the current state as it is.
            launch(coroutineContext) {
                loadBanner.observe()
                    .catch {
                        // Banner loading errors are ignored
                        it.localizedMessage
                    }.collect {
                        if (it.items.isNotEmpty()) {
                            _viewState.value = ViewState.BannerSuccess(it.toChallengeListModel())
                        }
                    }
            }
        }

        // The footer link loads whether or not a connection is available; a null or empty result
        // leaves linkFooter without any value.
        viewModelScope.launch {
            val link = getLinkFooterUseCase.invoke()
            if (!link.isNullOrEmpty()) {
                _linkFooter.value = link
            }
        }
    }

    fun loadData() {
        if (isConnectionAvailable()) {
            viewModelScope.launch {
                // onStart sets LoadingState before the first emission, and catch maps upstream
                // failures to ErrorState. Each emission sets SuccessState first, but an empty list
                // then falls to ErrorState and the adapter keeps its previous items.
                getCarrouselCatalog.observe().onStart {
                    _viewState.value = ViewState.LoadingState
                }.catch {
                    _viewState.value = ViewState.ErrorState
                }.collect { catalog ->
                    _viewState.value = ViewState.SuccessState
                    if (catalog.isNotEmpty()) {
                        adapter.setItems(catalog.map { it.toEvent() })
                    } else {
                        _viewState.value = ViewState.ErrorState
                    }
                }
            }
        } else {
            // Without a connection the state is set at once and nothing is launched.
            _viewState.value = ViewState.NoConnectionState
        }
    }

    fun updateCatalogIfIsNecessary() {
        if (needUpdateCatalog.isEnabled()) {
            loadData()
        }
    }

    /**
     * Declared after the init block, which does not read it; only initView writes it, and that can
     * run only after construction.
     */
    private val _linkFooter = MutableLiveData<String>()
    val linkFooter: LiveData<String>
        get() = _linkFooter
}
