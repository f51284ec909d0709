/*
 * Fills the ranking adapter and enriches each entry with the picture and color from a per-user
 * flow. Each entry's userId is mapped to observeUser's flow, and these flows are merged. Every
 * emission mutates the matching entry in place and pushes the whole list to the adapter again. If
 * any flow fails, the list is pushed as it stands.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import gamification.adapters.RankingAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import gamification.model.RankingUI as RankingUi
import user.UserFlowUseCase
import usecases.GetLocalUserId

@FlowPreview
@ExperimentalCoroutinesApi
class RankingViewModel(uiDispatcher: CoroutineDispatcher, private val getUserPicture: UserFlowUseCase, private val getLocalUserId: GetLocalUserId) :
        ScopedViewModel(uiDispatcher) {

    val adapter = RankingAdapter()

    fun loadData(rankingUI: RankingUi) {

        // Read once before launching, so every emission is compared against the same id.
        val localUserId: String = getLocalUserId.execute()

        launch(uiDispatcher) {
            // flatMapMerge collects the user flows concurrently, so emissions arrive in any order,
            // and each one triggers a full adapter update.
            rankingUI.list.asFlow()
                    .flatMapMerge { getUserPicture.observeUser(it.userId) }
                    .catch {
                        // After an error the merged flow stops, so entries not yet enriched keep
                        // their previous picture and color.
                        adapter.updateItems(rankingUI.list)
                    }
                    .collect {
                        // Copy the user's picture and color into the matching ranking entry
                        rankingUI.list.findLast { item -> item.userId == it.user }?.let { item ->
                            item.picture = it.picture
                            item.color = it.color
                            // selected is true only for the entry whose user matches the local id.
                            // With duplicate userIds, findLast updates only the last of them.
                            item.selected = (it.user == localUserId)
                        }
                        // The same mutated list instance is passed on each emission.
                        adapter.updateItems(rankingUI.list)
                    }
        }
    }
}
