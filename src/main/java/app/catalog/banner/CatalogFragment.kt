/*
 * Shows a catalog inside a secondary panel. It inflates a data-bound layout once and reuses it
 * when the view is rebuilt, then drives the loading indicator, the error views and a banner
 * carousel from the view model's state stream. Visibility changes, including those routed through
 * setSecondaryVisible, decide whether to reload or refresh data, drop or keep the carousel, and
 * pause it. Navigation events from the view model are handed to the panel's navigation helpers.
 * The host activity supplies mainView in onAttach, so visibility callbacks need the fragment
 * attached first.
 */
package app.catalog.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import banner.UiBannerData
import app.databinding2.FragmentCatalogBinding
import es.velvitro.cra.R
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.SecondaryPanelFragment
import app.analytics3.ScreenType

class CatalogFragment : SecondaryPanelFragment() {

    /**
     * Resolved lazily through Koin, scoped to this fragment.
     */
    private val viewModel: CatalogViewModel by viewModel()
    private lateinit var binding: FragmentCatalogBinding
    private lateinit var mainView: MainView
    /**
     * Cached root so the binding is inflated only once across view recreations; createContentView
     * reads it with !! and needs it set first.
     */
    private var rootView3: View? = null
    private var bannerFragment: BannerCarouselFragment? = null

    companion object Factory {

        @JvmStatic
        fun newInstance(): CatalogFragment {
            return CatalogFragment()
        }
    }


    /**
     * Removes the attached carousel from the child fragments and records the removal on the back
     * stack under the carousel class name; any exception from the transaction is swallowed.
     */
    private fun scheduleBannerAdd() {
        runOnUi {
            try {
                if (bannerFragment != null && bannerFragment!!.isAdded) {
                    childFragmentManager
                        .beginTransaction()
                        .remove(bannerFragment!!)
                        .addToBackStack(BannerCarouselFragment::class.java.name)
                        .commit()
                }
            } catch (_: Exception) {
                // ignore
            }
        }
    }

    override fun createContentView(): View {
        return rootView3!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls skip inflation and keep the same binding and root.
        if (rootView3 == null)
        {
            binding = FragmentCatalogBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            rootView3 = binding.root
        }
        // A new collector is launched on every onCreateView call, tied to that view: it runs only
        // while the view is at least started and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                onViewStateChanged(it)
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // setSecondaryVisible passes its flag in as hidden, so making the secondary panel visible
        // also lands in the else branch.
        if (!hidden && !this.isSecondaryVisible) {
            // Reload catalog when it's shown again (the main screen made again shows it before
            // its view is built)
            val adapter = if (this::binding.isInitialized) binding.recyclerView.adapter else null
            // An adapter with zero items forces a full load; a missing binding, a missing adapter
            // or a non-empty list only asks for an update when needed.
            if (adapter != null && adapter.itemCount == 0) {
                viewModel.loadData()
            } else {
                viewModel.updateCatalogIfIsNecessary()
            }
            mainView.showHome()

            // Without banners or challenge features the banner carousel is removed
            val bannerCount = handlePreferences.getConfigurationResponse()?.banners?.size ?: 0
            // Example: banners null gives a count of 0, so the carousel is removed unless
            // showChallengeFeatures is exactly true; a null flag counts as false.
            if (bannerCount <= 0 && handlePreferences.getConfigurationResponse()?.showChallengeFeatures != true) {
                scheduleBannerAdd()
            } else {
                try {
                    viewModel.initView()
                } catch (_: Exception) {
                    // ignore
                }
            }

            bannerFragment?.let {
                it.schedulePlayAudio()
            }
        } else {
            // Reached when hidden or when the secondary panel is shown over the catalog; the
            // carousel's auto slide is paused.
            mainView.showLoadingMore()

            bannerFragment?.let {
                it.stopAutoSlide()
            }
        }
    }

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)

        onHiddenChanged(visible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeNavigation()
    }

    private fun observeNavigation() {
        // Each event triggers navigation only when consume() yields a value.
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { catalogUi ->
                showCatalogResults(catalogUi)
            }
        }

        viewModel.navigateToResource.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { listId ->
                showRecordById(listId, ScreenType.LISTS)
            }
        }

        viewModel.navigateToList.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { listId ->
                showPageFragment(listId)
            }
        }

        // A footer link makes the web view and the loading indicator visible.
        viewModel.linkFooter.observe(viewLifecycleOwner) { url ->
            binding.webView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.VISIBLE
        }
    }

    private fun showBanner(bannerData: UiBannerData) {
        // The first banner data creates the carousel and wires clicks to page navigation,
        // converting the id to Int; later data updates the existing carousel.
        if (bannerFragment == null) {
            bannerFragment = BannerCarouselFragment.newInstance(bannerData).apply {
                listClickListener = { listId ->
                    showPageFragment(listId.toInt())
                }
            }
        } else {
            bannerFragment!!.showBanner(bannerData)
        }

        // A carousel that is added and visible gets a show transaction and returns. One that is
        // not yet added goes into catalog_banner_container, tagged with its class name. One that
        // is added but hidden matches neither case, so nothing happens.
        runOnUi {
            if (bannerFragment != null && bannerFragment!!.isAdded && bannerFragment!!.isVisible) {
                childFragmentManager
                    .beginTransaction()
                    .show(bannerFragment!!)
                    .commit()
                return@runOnUi
            }

            if (bannerFragment != null && !bannerFragment!!.isAdded) {
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.catalog_banner_container, bannerFragment!!, BannerCarouselFragment::class.java.name)
                    .commit()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException when the host does not implement MainView.
        mainView = context as MainView
    }

    /**
     * Reloads the catalog data and view.
     */
    fun reloadCatalog() {
        // Runs both steps unconditionally, unlike the visibility path, which picks one.
        viewModel.loadData()
        viewModel.initView()
    }

    private fun onViewStateChanged(state: CatalogViewModel.ViewState) {
        // BannerSuccess leaves the loading indicator as it is, and any other state is handled the
        // same way as SuccessState.
        when (state) {
            is CatalogViewModel.ViewState.NoConnectionState -> {
                binding.loadingView.visibility = View.GONE
                showErrorView()
            }
            is CatalogViewModel.ViewState.ErrorState -> {
                binding.loadingView.visibility = View.GONE
                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            is CatalogViewModel.ViewState.SuccessState -> {
                binding.loadingView.visibility = View.GONE
                hideSecondaryView()
            }
            is CatalogViewModel.ViewState.LoadingState -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is CatalogViewModel.ViewState.BannerSuccess -> {
                showBanner(state.bannerData)
            }
            else -> {
                binding.loadingView.visibility = View.GONE
                hideSecondaryView()
            }
        }
    }
}
