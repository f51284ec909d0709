/*
 * Shows active challenges and a paginated challenge history side by side in a tablet secondary
 * panel, backed by two Koin view models bound into a data-binding layout. The binding is inflated
 * once and its root cached, so later view creations reuse the same view tree. When the view is
 * created, the fragment sets up both lists, subscribes to one-shot LiveData events (delete
 * confirmation, add challenge, errors) and collects each model's state flow, then starts both
 * loads. Both state flows drive one shared loading view. A filter dialog stores the chosen history
 * type in the fragment and reloads history with it.
 */
package it

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentChallengesMainBinding
import es.velvitro.cra.R
import app.ui.challenge.ChallengeUi
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.SecondaryPanelFragment

class ChallengesMainTabletFragment : SecondaryPanelFragment() {

    private lateinit var binding: FragmentChallengesMainBinding
    /**
     * Cached root from the first inflation; createContentView reads it, so it must be assigned in
     * onCreateView before super.onCreateView runs.
     */
    private var rootView6: View? = null

    /**
     * Current history filter, passed to the filter dialog as its starting selection and replaced
     * when the user picks another type.
     */
    private var historyFilter: HistoryChallengesViewModel.HistoryType =
        HistoryChallengesViewModel.HistoryType.All


    /**
     * Both view models are resolved lazily by Koin on first access, here during the first
     * onCreateView.
     */
    private val activeViewModel: ActiveChallengesViewModel by viewModel()
    private val historyViewModel: HistoryChallengesViewModel by viewModel()

    companion object {

        @JvmStatic
        fun newInstance(): ChallengesMainTabletFragment {
            return ChallengesMainTabletFragment()
        }
    }

    override fun createContentView(): View {
        // The !! throws if this runs before onCreateView has assigned rootView6.
        return rootView6!!
    }

    fun reset() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and view-model binding happen only on the first call; later calls keep the
        // existing binding, so the lateinit binding is assigned exactly once.
        if (rootView6 == null) {
            binding = FragmentChallengesMainBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.activeChallengesViewModel = activeViewModel
            binding.historyChallengesViewModel = historyViewModel
            rootView6 = binding.root
        }

        setTitle2(getString(R.string.CHALLENGES_SECTION_TITLE))
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerViews()
        observeViewModels()
        setupListeners()
        // launchWhenStarted pauses collection while the view lifecycle is below STARTED, and the
        // scope is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            activeViewModel.stateUi.collect { updateActiveUi(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            historyViewModel.viewState.collect { viewState ->
                updateHistoryUi(viewState)
            }
        }
        // Binding fields are nullable, so each safe call quietly skips a view that is absent from
        // the inflated layout.
        binding.includeFirst?.label?.text =
            getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
        binding.includeSecond?.label?.text =
            getString(R.string.CHALLENGES_EMPTY_HISTORY)

        // Active challenges reload every time the view is created, not just the first time.
        activeViewModel.loadActiveChallenges()
        // reload drops any previously loaded history, so the list starts from scratch each time
        // the view is created.
        historyViewModel.loadHistoryChallenges(reload = true)

    }


    private fun setupRecyclerViews() {
        // Active challenges use a two-column grid; history uses a vertical list that the
        // pagination view extends.
        binding.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.paginationRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
    }

    fun setupListeners() {
        binding.imageFilter?.setOnClickListener {
            showHistoryFilterDialog()
        }
    }

    private fun observeViewModels() {
        // Observar estados de ActiveChallengesViewModel
        activeViewModel.showRemoveDialog.observe(viewLifecycleOwner) { challenge ->
            challenge.consume()?.let { showRemoveDialog(it) }
        }

        activeViewModel.showErrorCreatedAdmin.observe(viewLifecycleOwner) { event ->
            if (event.consume() == true) {
                showDeleteConfirm()
            }
        }
        activeViewModel.onClickAddChallenge.observe(viewLifecycleOwner) { event ->
            if (event.consume() != null) {
                showCreateChallengeDialog()
            }
        }
        activeViewModel.showErrorCrateChallenge.observe(viewLifecycleOwner) { event ->
            if (event.consume() != null) {
                showMaxChallengesError()
            }
        }

    }

    private fun showCreateChallengeDialog() {
        val fragment = AddChallengeFragment.newInstance()
        // After the add screen reports completion, the active list is reloaded so the new
        // challenge appears.
        fragment.setOnDone {
            activeViewModel.loadActiveChallenges()
        }
        // Swaps the secondary panel content for the add screen instead of opening it as a dialog.
        replaceSecondaryFragment(fragment, "javaClass")
    }

    private fun showMaxChallengesError() {
        showErrorMessage(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)
    }

    private fun showDeleteConfirm() {
        runOnUi { this.showDeleteError() }
    }

    private fun showDeleteError() {
        this.showChoiceDialog(
            -1,
            R.string.CHALLENGES_DELETE_ERROR,
            R.string.REUSABLE_KEY_ACCEPT,
            { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun showHistoryFilterDialog() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        val dialog = HistoryChallengesFilterDialog(historyFilter)
        dialog.setOnFilterSelectedListener { type ->
            binding.paginationRecyclerView?.loadedItemCount = PaginationRecyclerView.pageSize
            this.historyFilter = type
            // Filtrar y recargar datos
            reloadHistory(this.historyFilter)
        }

        dialog.show(supportFragmentManager, "javaClass")
    }

    private fun showRemoveDialog(challenge: ChallengeUi) {
        runOnUi { showRemoveConfirmDialog(challenge) }
    }

    private fun showRemoveConfirmDialog(challenge: ChallengeUi) {
        this.showTwoButtonDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { _: DialogInterface?, _: Int -> activeViewModel.removeChallenge(challenge) },
            R.string.REUSABLE_KEY_CANCEL,
            { dialog: DialogInterface?, _: Int -> dialog!!.dismiss() })
    }

    // Métodos privados para actualizar UI
    private fun updateActiveUi(uiState: ActiveChallengesViewModel.UiState) {
        // Active and history states toggle the same loadingView, so whichever emits last decides
        // it: for example, an active Success hides the spinner even while history is still
        // Loading.
        when (uiState) {
            ActiveChallengesViewModel.UiState.Error -> {
                binding.loadingView?.visibility = GONE
                showEmptyActiveState()
                // On failure the active list is hidden and the empty text shown, so stale cards
                // are not left on screen beside the error message.
                runOnUi(this::showGenericError)
            }

            ActiveChallengesViewModel.UiState.Loading -> {
                binding.loadingView?.visibility = VISIBLE
            }

            ActiveChallengesViewModel.UiState.NoInternet -> {
                binding.loadingView?.visibility = GONE
                showEmptyActiveState()
                runOnUi(this::showNoInternetMessage)
            }

            is ActiveChallengesViewModel.UiState.Success -> {
                binding.loadingView?.visibility = GONE
                if (uiState.isEmpty) {
                    showEmptyActiveState()
                } else {
                    showActiveList()
                }
            }

            else -> {}
        }

    }

    private fun updateHistoryUi(uiState: HistoryChallengesViewModel.ViewState) {
        when (uiState) {
            HistoryChallengesViewModel.ViewState.NoConnection -> {
                binding.loadingView?.visibility = GONE
                showEmptyHistoryState()
                runOnUi(this::showHistoryNoInternetError)
            }

            HistoryChallengesViewModel.ViewState.Error -> {
                // The empty state is shown only when nothing is listed, so a failed later page
                // keeps earlier pages visible; with no adapter set, itemCount is null rather than
                // 0, and the list stays as it is.
                if (binding.paginationRecyclerView?.adapter?.itemCount == 0) {
                    showEmptyHistoryState()
                }
                binding.loadingView?.visibility = GONE
            }

            HistoryChallengesViewModel.ViewState.Loading -> {
                binding.loadingView?.visibility = VISIBLE
            }

            is HistoryChallengesViewModel.ViewState.Success -> {
                binding.loadingView?.visibility = GONE
                if (uiState.isEmpty) {
                    // An empty result hides the filter area (layoutLeft) together with the list,
                    // so the filter button is not reachable from the empty-history state.
                    showEmptyHistoryState()
                } else {
                    showHistoryList()
                }
            }

            else -> {}
        }
    }

    private fun showNoInternetMessage() {
        showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun showGenericError() {
        showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    private fun showHistoryNoInternetError() {
        showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun showEmptyActiveState() {
        binding.includeFirst?.root?.visibility = GONE
        binding.recyclerView?.visibility = GONE
        binding.textActiveEmpty?.visibility = VISIBLE
    }

    private fun showEmptyHistoryState() {
        binding.includeFirst?.root?.visibility = GONE
        binding.layoutLeft?.visibility = GONE
        binding.paginationRecyclerView?.visibility = GONE
        binding.includeSecond?.root?.visibility = VISIBLE
    }

    private fun showActiveList() {
        binding.includeFirst?.root?.visibility = GONE
        binding.textActiveEmpty?.visibility = GONE
        binding.recyclerView?.visibility = VISIBLE
    }

    private fun showHistoryList() {
        binding.includeFirst?.root?.visibility = GONE
        binding.includeSecond?.root?.visibility = GONE
        binding.paginationRecyclerView?.visibility = VISIBLE
        binding.layoutLeft?.visibility = VISIBLE
    }

    private fun reloadHistory(type: HistoryChallengesViewModel.HistoryType) {
        // reload = true discards the pages loaded so far and fetches history again for the given
        // type.
        historyViewModel.loadHistoryChallenges(reload = true, type)
    }


}
