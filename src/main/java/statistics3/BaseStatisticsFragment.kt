/*
 * Shares usage statistics as an image. The share button first checks connectivity and logs an
 * analytics event, then reveals the share menu by running the chart transition and showing the
 * divider. Picking a menu item maps it to a ResourceType, or to null for "all", and logs a
 * matching event. It then fills the stats header views, draws the header into a bitmap and passes
 * the bitmap with the view model's message to ImageShareHelper, and finally reverses the
 * animation. The headerWindows argument selects the view: 0 means last-used stats and 1 means
 * total stats. Subclasses supply the view model and the binding.
 */
package statistics3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsTracker
import app.session.*
import app.databinding2.FragmentStatisticsBinding
import es.velvitro.cra.R
import app.reader.panel.BaseToolbarFragment
import app.core.http.CookieHelper
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.intents.ImageShareHelper
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import util.AppUtils

abstract class BaseStatisticsFragment : BaseToolbarFragment() {
    abstract val viewModel: StatisticsViewModel
    abstract val binding: FragmentStatisticsBinding
    fun onShareMenuItemSelected(optionSelectedId: Int, headerWindows: Int) {
        val isComingFromLastUsedStats = headerWindows == 0
        // Any id not listed here shares nothing, but the background is still hidden afterwards.
        when (optionSelectedId) {
            R.id.statistics_all -> {
                sendFirebaseShareEvent(isComingFromLastUsedStats)
                launchShareIntent(headerWindows)
            }

            R.id.statistics_ebook -> {
                val resourceType = ResourceType.EBOOK
                sendFirebaseShareEvent(isComingFromLastUsedStats, resourceType)
                launchShareIntent(headerWindows, resourceType)
            }

            R.id.statistics_video -> {
                val resourceType = ResourceType.VIDEO
                sendFirebaseShareEvent(isComingFromLastUsedStats, resourceType)
                launchShareIntent(headerWindows, resourceType)
            }

            R.id.statistics_audio -> {
                val resourceType = ResourceType.AUDIO
                sendFirebaseShareEvent(isComingFromLastUsedStats, resourceType)
                launchShareIntent(headerWindows, resourceType)
            }
            R.id.statistics_scorm -> {
                val resourceType = ResourceType.SCORM
                sendFirebaseShareEvent(isComingFromLastUsedStats, resourceType)
                launchShareIntent(headerWindows, resourceType)
            }
        }
        animateBackground(false)
    }

    private fun launchShareIntent(headerWindows: Int, resourceType: ResourceType? = null) {
        val activity = requireActivity() as AppCompatActivity
        // The message and the image use the same headerWindows and type, so the text and picture
        // match.
        val sharedMessage = viewModel.getSharedMessage(headerWindows, resourceType)
        val bitmap = createShareBitmap(headerWindows,resourceType)
        val shareHelper = ImageShareHelper(activity, sharedMessage, bitmap)
        shareHelper.share()
    }

    private fun createShareBitmap(headerWindows: Int, resourceType: ResourceType?): Bitmap {
        val sharedResourceName = viewModel.getPercentageOrTitles()
        val sharedDurationTime = viewModel.getTotalTime()
        val isComingFromLastUsedStats = headerWindows == 0
        return renderStatisticsBitmap(resourceType, sharedResourceName, sharedDurationTime, isComingFromLastUsedStats)
    }

    /**
     * The header views are rewritten before drawing, so what is on screen becomes the shared
     * picture.
     */
    private fun renderStatisticsBitmap(resourceType: ResourceType?, sharedResourceName:Int, sharedDurationTime: Long,isComingFromLastUsedStats: Boolean): Bitmap {
        val shareBinding = binding.statsHeader
        shareBinding.mLabel.setText(sharedResourceName.toString())
        shareBinding.mStatus.setText(AppUtils.formatHourStatistics(sharedDurationTime))
        if (isComingFromLastUsedStats) {
            shareBinding.mArrow.setImageResource(R.drawable.i_percentage_64)
            shareBinding.mCount.setText(App.getStringResource(R.string.STATS_SHARE_STATS_PERCENTAGE))
            // A null type means "all resources". The cover is looked up again for each use below.
            if (resourceType == null) {
                shareBinding.mIcon.setImageResource(R.drawable.img_statistics_all)
            } else {
                shareBinding.coverTitle.setText(viewModel.getCoverDrawable(resourceType)?.title)
                // When loading the cover failed, a placeholder thumbnail is drawn and the title is
                // shown in its place.
                if (viewModel.getCoverDrawable(resourceType)?.isError == true) {
                    shareBinding.mIcon.setImageResource(R.drawable.acsm_thumbnail)
                    shareBinding.coverTitle.showView()
                } else {
                    shareBinding.mIcon.setImageDrawable(viewModel.getCoverDrawable(resourceType)?.drawable)
                    shareBinding.coverTitle.hideView()
                }
            }
        } else {
            when (resourceType) {
                ResourceType.EBOOK -> shareBinding.mIcon.setImageResource(R.drawable.img_statistics_ebook)
                ResourceType.VIDEO -> shareBinding.mIcon.setImageResource(R.drawable.img_statistics_video)
                ResourceType.SCORM -> shareBinding.mIcon.setImageResource(R.drawable.img_statistics_education)
                ResourceType.AUDIO -> shareBinding.mIcon.setImageResource(R.drawable.img_statistics_audio)
                else -> shareBinding.mIcon.setImageResource(R.drawable.img_statistics_all)
            }
            shareBinding.mCount.setText(requireContext().getString(R.string.STATS_TOTAL_OF_RESOURCES))
            shareBinding.mArrow.setImageResource(R.drawable.i_all_items_64)
        }
        // The header must already be laid out, because Bitmap.createBitmap rejects a width or
        // height of zero. The bitmap takes the header's current size.
        val bitmap = Bitmap.createBitmap(shareBinding.root.width, shareBinding.root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        shareBinding.root.draw(canvas)
        return bitmap
    }
    /**
     * headerWindows 1 logs the total-stats event and shows textFirst; any other value logs the
     * last-use event and hides it. When offline, only the error is shown and the menu is not
     * revealed.
     */
    fun onShareButtonClicked(headerWindows: Int): Any = with(binding) {
        val analyticsTracker: AnalyticsTracker = get()
        if (CookieHelper.hasInternet()) {
            if (headerWindows == 1) {
                analyticsTracker.trackEvent("EVENT_SHARE_TOTAL_STATS_BUTTON")
                footerHeader.textFirst.showView()
            } else {
                analyticsTracker.trackEvent("EVENT_SHARE_LAST_USE_STATS_BUTTON")
                footerHeader.textFirst.hideView()
            }
            animateBackground(true)
        } else {
            showNoInternetError()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the fragment receives options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.STATISTICS)
        setTitle2(title)
        binding.summaryHeader.noDataText.setText(R.string.STATS_NO_DATA)
    }

    fun showAvailableResources(availableResources: List<ResourceUseStatistics>) {
        // Labels are only shown here and never hidden, so a label shown earlier stays visible.
        // Example: the types EBOOK and AUDIO show textThird and textSecond, but not textFirst,
        // which needs every ResourceType value to be present.
        val availableTypes = availableResources.map { it.type }
        if (availableTypes.contains(ResourceType.AUDIO)) binding.footerHeader.textSecond.showView()
        if (availableTypes.contains(ResourceType.VIDEO)) binding.footerHeader.textSixth.showView()
        if (availableTypes.contains(ResourceType.EBOOK)) binding.footerHeader.textThird.showView()
        if (availableTypes.contains(ResourceType.SCORM)) binding.footerHeader.textFourth.showView()
        if (availableTypes.containsAll(ResourceType.values().toList())) binding.footerHeader.textFirst.showView()
    }

    fun resetState() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding collapses the share background; showing the fragment again reloads the
        // statistics.
        if (hidden) {
            animateBackground(false)
        } else {
            viewModel.loadData()
        }
    }

    private fun sendFirebaseShareEvent(isComingFromLastUsedStats: Boolean, resourceType: ResourceType? = null) {
        // The delegate resolves the tracker from Koin lazily, on first access.
        val analyticsTracker: AnalyticsTracker by inject()
        // A null type always maps to the total "all" event, whatever the flag says. Because this
        // when is used as an expression, it must cover every ResourceType constant.
        val eventToSend = when (resourceType) {
            null -> "EVENT_SHARE_TOTAL_STATS_ALL"

            ResourceType.EBOOK -> {
                if (isComingFromLastUsedStats) "EVENT_SHARE_LAST_USE_STATS_EBOOK" else "EVENT_SHARE_TOTAL_STATS_EBOOK"
            }

            ResourceType.SCORM -> {
                if (isComingFromLastUsedStats) "EVENT_SHARE_LAST_USE_STATS_SCORM" else "EVENT_SHARE_TOTAL_STATS_SCORM"
            }

            ResourceType.VIDEO -> {
                if (isComingFromLastUsedStats) "EVENT_SHARE_LAST_USE_STATS_VIDEO" else "EVENT_SHARE_TOTAL_STATS_VIDEO"
            }

            ResourceType.AUDIO -> {
                if (isComingFromLastUsedStats) "EVENT_SHARE_LAST_USE_STATS_AUDIO" else"EVENT_SHARE_TOTAL_STATS_AUDIO"
            }
        }
        analyticsTracker.trackEvent(eventToSend)
    }

    /**
     * The changes are posted to the views' message queues so they run on the UI thread after
     * pending layout. The result is the Boolean returned by the divider's post call.
     */
    private fun animateBackground(show: Boolean): Boolean {
        return with(binding) {
            if (show) {
                motionLayout.post { startChartAnimation() }
                dividerView.post { showBackground() }
            } else {
                motionLayout.post { stopChartAnimation() }
                dividerView.post { hideBackground() }
            }
        }
    }

    private fun FragmentStatisticsBinding.startChartAnimation() {
        // Runs the motion scene to its end state; stopChartAnimation runs it back to the start.
        motionLayout.transitionToEnd()
    }

    private fun FragmentStatisticsBinding.showBackground() {
        dividerView.showView()
    }

    private fun FragmentStatisticsBinding.stopChartAnimation() {
        motionLayout.transitionToStart()
    }

    private fun FragmentStatisticsBinding.hideBackground() {
        dividerView.hideView()
    }

}
