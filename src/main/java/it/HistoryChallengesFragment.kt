/*
 * Hosts the challenge history list and keeps its loading indicator and empty-state header in step
 * with the view model's state. onCreateView inflates the data-bound layout and gives it the view
 * model, with this fragment as lifecycle owner. onViewCreated starts collecting viewState, sets up
 * the list and the header text, then triggers the first load. updateUi maps each state to the
 * visibility of the loading view and the header, and reloadChallenges starts loading again with a
 * given HistoryType.
 */
package it

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.panel.BaseToolbarFragment
import app.databinding2.FragmentHistoryChallengesBinding
import es.velvitro.cra.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.HistoryType as ChallengeTypeView
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryChallengesFragment : BaseToolbarFragment(false) {
    /**
     * Obtained through Koin and scoped to this fragment.
     */
    private val viewModel: HistoryChallengesViewModel by viewModel()

    private lateinit var binding: FragmentHistoryChallengesBinding

    companion object {
        fun newInstance(): HistoryChallengesFragment {
            return HistoryChallengesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryChallengesBinding.inflate(
            inflater,
            container,
            false
        )
        binding.viewModel = viewModel
        // Lets expressions in the data-bound layout observe LiveData under this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection pauses while the view is below STARTED and
        // ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { viewState ->
                updateUi(viewState)
            }
        }

        setupRecyclerView()
        // The header serves as the empty-state message; updateUi only toggles its visibility.
        binding.headerBinding.label.text = getString(R.string.CHALLENGES_EMPTY_HISTORY)
        // The first load omits the type, so the view model's default filter applies.
        viewModel.loadHistoryChallenges(true)
    }

    /**
     * Reloads all the challenges and filters the content by admin/user creation
     */
    fun reloadChallenges(typeViewSelected: ChallengeTypeView) {
        binding.challengesList.let {
            // Resets the list's loaded count to one page before reloading from the start with the
            // new filter.
            it.loadedItemCount = PaginationRecyclerView.pageSize
            viewModel.loadHistoryChallenges(true, typeViewSelected)
        }
    }

    fun updateUi(viewState: HistoryChallengesViewModel.ViewState) {
        when (viewState) {
            is HistoryChallengesViewModel.ViewState.Success -> {
                binding.loadingView.visibility = View.GONE

                // On success the header appears only when the result is empty.
                if (viewState.isEmpty) {
                    binding.headerBinding.root.visibility = View.VISIBLE
                } else {
                    binding.headerBinding.root.visibility = View.GONE
                }
            }
            HistoryChallengesViewModel.ViewState.Error -> {
                // On error the header appears only if an adapter exists and holds no items, so a
                // list that already has data stays visible; with no adapter the header keeps its
                // current visibility.
                binding.challengesList.adapter?.let {
                    if (it.itemCount == 0) {
                        binding.headerBinding.root.visibility = View.VISIBLE
                    }
                }
                binding.loadingView.visibility = View.GONE
            }
            HistoryChallengesViewModel.ViewState.Loading -> {
                // Loading hides the header so that it does not show alongside the spinner.
                binding.headerBinding.root.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            HistoryChallengesViewModel.ViewState.NoConnection -> {
                binding.loadingView.visibility = View.GONE
                // With no connection the header is shown whatever the list holds, and then an
                // error message is posted through runOnUi.
                binding.headerBinding.root.visibility = View.VISIBLE
                runOnUi {
                    showNoInternetMessage()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // A LinearLayoutManager lays the items out in a vertical list by default.
        binding.challengesList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun showNoInternetMessage() {
        showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }
}
