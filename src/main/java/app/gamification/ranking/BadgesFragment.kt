/*
 * Shows the badges screen. onCreateView inflates a data-bound layout, passes it the view model and
 * sets up the recycler view. onViewCreated then starts collecting the view model's state and asks
 * it to load data. Each state toggles the loading and empty views, and an error also shows a
 * message. The lateinit binding is set in onCreateView, so every later callback relies on that
 * having run first.
 */
package app.gamification.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import app.databinding2.FragmentBadgesBinding
import app.reader.panel.BaseToolbarFragment
import layout.BookshelfLayoutManager
import decoration.ListItemDecoration
import es.velvitro.cra.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel

class BadgesFragment : BaseToolbarFragment(false) {

    /**
     * Assigned in onCreateView and unbound in onDestroyView; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBadgesBinding

    // Resolved lazily through the injection container, owned by this fragment.
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The null arguments give no qualifier and no parameters. The owner lambda uses this
        // fragment, and also uses it as the saved-state owner when the cast succeeds. NONE skips
        // synchronisation, so the first read must come from a single thread.
        getViewModel<BadgesViewModel>(
            null,
            { org.koin.androidx.viewmodel.ViewModelOwner.from(this, this as? SavedStateRegistryOwner) },
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBadgesBinding.inflate(inflater, container, false)

        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setupRecyclerView()

        return binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Collection is suspended while the fragment is below STARTED and resumes after, so
        // updateUi only touches the views while they are started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }

        // Called after the collector is launched, though that collector runs only once the
        // fragment reaches STARTED.
        viewModel.loadData()
    }


    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = BookshelfLayoutManager(
            requireContext()
        )
        binding.recyclerView.addItemDecoration(
            ListItemDecoration(
                requireContext()
            )
        )
    }

    /**
     * Every branch hides or shows both the loading and empty views, so each state fully sets what
     * is visible. For example, NoConnection leaves only the empty view visible.
     */
    private fun updateUi(state: BadgesViewModel.ViewState) {
        when (state) {
            is BadgesViewModel.ViewState.Error -> {
                binding.emptyView.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }

            BadgesViewModel.ViewState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }

            BadgesViewModel.ViewState.Loaded -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
            }

            BadgesViewModel.ViewState.NoConnection -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun create(): BadgesFragment{
            return BadgesFragment()
        }
    }
}
