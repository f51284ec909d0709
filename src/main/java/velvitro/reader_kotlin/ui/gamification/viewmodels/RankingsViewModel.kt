/*
 * Exposes the ranking-center flag from the current configuration to the rankings screen.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.config.Configuration
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetConfigurationUseCase

class RankingsViewModel(uiDispatcher: CoroutineDispatcher, private val getConfiguration: GetConfigurationUseCase) :
        ScopedViewModel(uiDispatcher) {

    /**
     * Returns isRankingCenterVisible when a configuration exists, and false when execute returns
     * null.
     */
    fun isCenterVisible(): Boolean {
        val configuration: Configuration? = getConfiguration.execute()
        return configuration?.let {
            return it.isRankingCenterVisible
        } ?: false
    }

}
