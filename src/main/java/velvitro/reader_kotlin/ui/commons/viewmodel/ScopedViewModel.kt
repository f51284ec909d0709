/*
 * Base for view models that run coroutines. UiScope is delegated to UiScopeImpl on the given
 * dispatcher; its job is created in init through initScope and cancelled in onCleared through
 * destroyScope. The injected network helper decides which of two callbacks executesCase runs.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import app.records.binding.UiScope
import network.NetworkUtils
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.component.inject

abstract class ScopedViewModel(uiDispatcher: CoroutineDispatcher) : BaseViewModel(), UiScope by UiScope.UiScopeImpl(uiDispatcher) {

    private val networkHandler: NetworkUtils by inject()

    /**
     * Runs before any subclass init block, so subclasses already have a job when their own
     * initialisation starts.
     */
    init {
        initScope()
    }

    /**
     * Checks connectivity at call time and invokes exactly one of the two lambdas.
     */
    protected fun executesCase(action: () -> Unit, noInternetAction: () -> Unit) {
        if (isConnectionAvailable()) action.invoke() else noInternetAction.invoke()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    open fun destroyScope() {
        cancelJob()
    }

    open fun initScope() {
        createJob()
    }

    fun isConnectionAvailable() = networkHandler.isConnected()

    fun isMobileConnection() = networkHandler.isMobile()
}
