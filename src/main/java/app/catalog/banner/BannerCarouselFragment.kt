/*
 * Shows a horizontally paged banner carousel in which neighbouring pages peek in at the sides and
 * the pages advance on a timer. Banner data comes from the fragment arguments or from showBanner,
 * and BannerPagerAdapter turns each entry into a BannerItemFragment or a
 * BannerChallengeActiveFragment. Each item's clicks are routed to the hosting MainView, a browser
 * intent or listClickListener. The timer in schedulePlayAudio and the page-change callback restart
 * each other, so that only one pending advance is scheduled at a time.
 */
package app.catalog.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.databinding2.CatalogBannerBinding
import app.intents.BrowserIntent
import app.reader.panel.BaseToolbarFragment
import app.ui.challenge.ChallengeUi
import app.ui.model.BannerUi
import util.AppUtils
import banner.UiBannerData
import it.BannerChallengeActiveFragment
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import app.analytics3.ScreenType
import velvitro.reader.main.view.MainView

class BannerCarouselFragment : BaseToolbarFragment() {

    private lateinit var binding: CatalogBannerBinding

    /**
     * Replaced on every scheduling, because a java.util.Timer cannot schedule new tasks once it
     * has been cancelled.
     */
    private var autoScrollTimer = Timer()
    /**
     * Milliseconds, copied from timeSlider when an adapter is set; while it is 0,
     * schedulePlayAudio schedules nothing.
     */
    private var autoScrollDelay = 0
    /**
     * Receives the list id from any BannerItemFragment's listListener; while it is null, those
     * clicks are dropped.
     */
    var listClickListener: ((String) -> Unit)? = null

    private lateinit var mainView: MainView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainView, otherwise this cast throws ClassCastException.
        mainView = context as MainView
        // Item fragments restored from saved state get their listeners when they attach.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            if (child is BannerItemFragment) setItemListeners(child)
        }
    }

    /**
     * Called for new items from createFragment and for restored items from the attach listener, so
     * every BannerItemFragment ends up with the same routing.
     */
    private fun setItemListeners(item: BannerItemFragment) {
        item.infoListener = { recordId ->
            mainView.openSection(
                recordId,
                ScreenType.CATALOG
            )
        }
        item.externalListener = { externalUrl ->
            BrowserIntent(externalUrl).open()
        }
        item.listListener = { listId ->
            listClickListener?.invoke(listId)
        }
        item.carouselListener = { resultId ->
            mainView.showAuthor(resultId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CatalogBannerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // The pager is configured before any adapter exists; the adapter is set later through a
        // post.
        setupViewPager()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onViewReady()
        setupObservers()
    }

    /**
     * If the arguments hold no banner data, no adapter is set and auto-scrolling never starts.
     */
    private fun setupObservers() {
        val bannerFilterModel =
            requireArguments().getParcelable<UiBannerData>(BANNER) ?: return
        binding.bannerPager.post { setBannerPagerAdapter(bannerFilterModel) }
    }

    private fun onViewReady() {

    }

    private fun setBannerPagerAdapter(uiBannerData: UiBannerData) {
        binding.bannerPager.adapter = BannerPagerAdapter(this, uiBannerData)
        autoScrollDelay = uiBannerData.timeSlider
        schedulePlayAudio()
    }

    /**
     * Used by showBanner, whose caller already posts to the pager.
     */
    private fun setBannerPagerAdapterWithoutPost(uiBannerData: UiBannerData) {
        binding.bannerPager.adapter = BannerPagerAdapter(this, uiBannerData)
        autoScrollDelay = uiBannerData.timeSlider
        schedulePlayAudio()
    }

    private fun setupViewPager() {
        binding.bannerPager.apply {
            // setPadding takes pixels, so these values are used as they are: 48 on the left and
            // right and 32 on top, while only the page margin goes through AppUtils.dpToPxSystem.
            val nextItemVisibleSize = 24
            val currentItemHorizontalMarginDP = 16
            // Keeps one page on each side created, so the peeking neighbours have content.
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                setPadding(
                    nextItemVisibleSize * 2,
                    currentItemHorizontalMarginDP * 2,
                    nextItemVisibleSize * 2,
                    0
                )
            }
            setPageTransformer(
                MarginPageTransformer(AppUtils.dpToPxSystem(currentItemHorizontalMarginDP))
            )
            (getChildAt(0) as RecyclerView).clipToPadding = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Any page change, whether swiped or automatic, restarts the countdown from
                    // the full delay.
                    schedulePlayAudio()
                }
            })
        }
    }

    private fun currentItem(): Int {
        return binding.bannerPager.currentItem
    }

    fun schedulePlayAudio() {
        // A delay of 250 ms or less, or a device for which AppUtils.isOfReaderDevice() is true,
        // turns auto-advance off.
        val isAudioCardEmpty = autoScrollDelay <= 250
        if (isAudioCardEmpty || AppUtils.isOfReaderDevice()) {
            return
        }
        autoScrollTimer.cancel()
        autoScrollTimer = Timer()
        autoScrollTimer.schedule(
            object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the pager change is posted to
                    // the main thread.
                    binding.bannerPager.post {
                        binding.bannerPager.adapter?.let {
                            if (it.itemCount > 0) {
                                // Wraps around: with 3 items and the current item 2, (2 + 1) % 3
                                // gives 0.
                                val nextItem = (currentItem() + 1) % it.itemCount
                                if (it.itemCount > nextItem) {
                                    binding.bannerPager.setCurrentItem(nextItem, true)
                                    // With a single item the target is the current page, so
                                    // onPageSelected does not fire, and this call keeps the loop
                                    // running.
                                    schedulePlayAudio()
                                }
                            }
                        }
                    }
                }
            }, Date(System.currentTimeMillis() + autoScrollDelay)
        )
    }

    /**
     * Only cancels the pending advance; the next page selection or adapter set schedules a new
     * one.
     */
    fun stopAutoSlide() {
        autoScrollTimer.cancel()
    }

    /**
     * Inner, so that createFragment can call the outer setItemListeners.
     */
    inner class BannerPagerAdapter(fragment: Fragment, private val bannerData: UiBannerData) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return bannerData.list.size
        }

        override fun createFragment(position: Int): Fragment {
            // Entries that are not BannerUi are cast to ChallengeUi, which throws if an entry is
            // neither type.
            return if (bannerData.list[position] is BannerUi) {
                val banner = bannerData.list[position] as BannerUi
                BannerItemFragment.newInstance(
                    banner
                ).apply {
                    setItemListeners(this)
                }
            } else {
                val banner = bannerData.list[position] as ChallengeUi
                BannerChallengeActiveFragment.newInstance(banner)
            }
        }
    }

    companion object Companion {
        private val BANNER = "bannerData"

        fun newInstance(banner: UiBannerData): BannerCarouselFragment {
            val fragment = BannerCarouselFragment()
            val args = Bundle();
            args.putParcelable(BANNER, banner)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Saving into the arguments lets a later view creation pick up this data in setupObservers;
     * with no view yet, the method stops there.
     */
    fun showBanner(uiBannerData: UiBannerData) {
        arguments?.putParcelable(BANNER, uiBannerData)
        if (view == null) return
        binding.bannerPager.post { setBannerPagerAdapterWithoutPost(uiBannerData) }

    }
}
