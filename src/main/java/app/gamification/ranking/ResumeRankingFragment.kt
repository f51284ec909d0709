/*
 * Shows a summary of the user's monthly and global ranking, each in its own frame with three
 * tappable actions. Every action first logs its own analytics event, then opens a screen: the
 * points explanation, the full rankings list, or the score breakdown, with the month or global
 * variant chosen by a flag. The view model's viewState flow is collected while the fragment is
 * started and drives only the loading overlay. The summary is reloaded when the view is created
 * and again each time a hidden fragment is shown.
 */
package app.gamification.ranking

import app.analytics2.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.reader.panel.BaseToolbarFragment
import app.databinding2.FragmentResumeRankingBinding
import gamification.model.RankingUI as RankingUi
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel.ViewState
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResumeRankingFragment : BaseToolbarFragment(false) {

    private val viewModel: ResumeRankingViewModel by viewModel()
    private lateinit var binding: FragmentResumeRankingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResumeRankingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The collection runs on the fragment's lifecycleScope and is suspended whenever the
        // fragment drops below the started state, so the overlay only changes while the fragment
        // is on screen.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                dispatchState(it)
            }
        }
        return binding.root
    }

    /**
     * This callback fires only when a transaction shows or hides the fragment, so it refreshes the
     * summary when the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadResumeRanking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadResumeRanking()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The tracker is resolved from Koin once and shared by all six listeners below.
        val analytics: AnalyticsTracker = getKoin().get()
        binding.monthRankingFrame.setOnClickMoreInformation {
            // Inside these lambdas, this is the fragment itself, which the handlers use to reach
            // its view model and its navigation helpers.
            onMonthRankInfoClick(analytics, this, it)
        }
        binding.globalRankingFrame.setOnClickMoreInformation {
            onGlobalRankInfoClick(analytics, this, it)
        }
        binding.monthRankingFrame.setOnClickDetail {
            onMonthTopTenClick(analytics, this, it)
        }
        binding.globalRankingFrame.setOnClickDetail {
            onGlobalTopTenClick(analytics, this, it)
        }
        binding.monthRankingFrame.setOnClickScoreDetails {
            onMonthPointsClick(analytics, this, it)
        }
        binding.globalRankingFrame.setOnClickScoreDetails {
            onGlobalPointsClick(analytics, this, it)
        }
    }

    /**
     * The month and global info actions open the same screen and differ only in the event name
     * they log.
     */
    private fun onMonthRankInfoClick(
        analytics: AnalyticsTracker, fragment: ResumeRankingFragment, view: View
    ) {
        analytics.trackEvent("EVENT_MONTH_RANK_INFO")
        fragment.openPointsInfo()
    }

    private fun onGlobalRankInfoClick(
        analytics: AnalyticsTracker, fragment: ResumeRankingFragment, view: View
    ) {
        analytics.trackEvent("EVENT_GLOBAL_RANK_INFO")
        fragment.openPointsInfo()
    }

    private fun onMonthTopTenClick(
        analytics: AnalyticsTracker, fragment: ResumeRankingFragment, view: View
    ) {
        analytics.trackEvent("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM")
        // Both rankings come from the month data, and globalRanking keeps its default of false.
        fragment.openRankings(
            fragment.viewModel.getMonthRankingCenter(), fragment.viewModel.getMonthRankingPlatform()
        )
    }

    private fun onGlobalTopTenClick(
        analytics: AnalyticsTracker, fragment: ResumeRankingFragment, view: View
    ) {
        analytics.trackEvent("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM")
        // Passing true marks this as the global ranking in the intent sent to RankingsActivity.
        fragment.openRankings(
            fragment.viewModel.getGlobalRankingCenter(), fragment.viewModel.getGlobalRankingPlatform(), true
        )
    }

    private fun onMonthPointsClick(
        analytics: AnalyticsTracker, fragment: ResumeRankingFragment, view: View
    ) {
        analytics.trackEvent("EVENT_ACCESS_MONTHLY_POINTS")
        fragment.openScoreDetails(false)
    }

    private fun onGlobalPointsClick(
        analytics: AnalyticsTracker, fragment: ResumeRankingFragment, view: View
    ) {
        analytics.trackEvent("EVENT_ACCESS_GLOBAL_POINTS")
        fragment.openScoreDetails(true)
    }

    private fun openPointsInfo() {
        val intent = Intent(requireContext(), PointsMoreInformationActivity::class.java)
        startActivity(intent)
    }

    private fun openRankings(
        rankingCenter: RankingUi, rankingPlatform: RankingUi, globalRanking: Boolean = false
    ) {
        val intent = Intent(requireContext(), RankingsActivity::class.java)
        // If a RankingsActivity is already in the task, it is moved to the front instead of a
        // second one being started.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // The center ranking, the platform ranking and the global flag travel as extras under
        // these three keys.
        intent.putExtra("ranking_center", rankingCenter)
        intent.putExtra("ranking_platform", rankingPlatform)
        intent.putExtra("ranking_type_global", globalRanking)
        startActivity(intent)
    }

    /**
     * The month action passes false and the global action passes true.
     */
    private fun openScoreDetails(isGlobalScore: Boolean) {
        startActivity(
            ScoreDetailsActivity.createIntent(requireContext(), isGlobalScore)
        )
    }

    // Only the updating state shows the loading view
    private fun dispatchState(viewState: ViewState) {
        // Error, Success and Loading all hide the overlay, so an initial load shows no overlay
        // while a later refresh does.
        when (viewState) {
            ViewState.Error -> binding.loadingView.visibility = View.GONE
            ViewState.Updating -> binding.loadingView.visibility = View.VISIBLE
            ViewState.Success -> binding.loadingView.visibility = View.GONE
            ViewState.Loading -> binding.loadingView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * No arguments are needed because the fragment fetches its data through loadResumeRanking.
         */
        fun newInstance(): ResumeRankingFragment = ResumeRankingFragment()
    }
}
