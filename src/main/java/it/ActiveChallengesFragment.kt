/*
 * Shows the user's active challenges with loading and empty states, backed by a view model
 * obtained through Koin. The view model's state flow is collected while the view is started and
 * mapped onto the loading and empty views. One-shot events from its LiveData streams open the
 * delete confirmation, the delete error dialog or the limit message, or run a callback set by the
 * host. The binding is created in onCreateView, used from onViewCreated onward and unbound in
 * onDestroyView. Challenges are loaded in onViewCreated and again on every resume.
 */
package it

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.panel.BaseToolbarFragment
import es.velvitro.cra.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.challenge.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import app.databinding2.FragmentActiveChallengesBinding

class ActiveChallengesFragment : BaseToolbarFragment(false) {

    /**
     * Resolved on first access, which is the binding setup in onCreateView.
     * LazyThreadSafetyMode.NONE skips locking, so access must stay on one thread.
     */
    private val viewModel: ActiveChallengesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ActiveChallengesViewModel>(
            null,
            { ViewModelOwner.from(this, this) },
            null,
        )
    }

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentActiveChallengesBinding
    private var onDismissAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentActiveChallengesBinding.inflate(inflater, container, false)
        binding.run {
            // Lets LiveData expressions in the layout follow this fragment's lifecycle.
            lifecycleOwner = this@ActiveChallengesFragment
            viewModel = this@ActiveChallengesFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment comes back to the foreground, so the list is refreshed
        // after returning from elsewhere.
        reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyView.label.text = getString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE)

        setupRecyclerView()

        // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
        // destroyed, before the binding is unbound.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateUi.collect { updateUi(it) }
        }

        viewModel.run {
            loadActiveChallenges()

            // Each observer acts only when consume() returns a non-null value.
            showRemoveDialog.observe(viewLifecycleOwner) { event ->
                event.consume()?.let(::requestDeleteConfirm)
            }
            showErrorCreatedAdmin.observe(viewLifecycleOwner) { event ->
                event.consume()?.let {
                    // Only a true payload opens the dialog; false is ignored.
                    if (it) requestDeleteErrorDialog()
                }
            }
            onClickAddChallenge.observe(viewLifecycleOwner) { event ->
                event.consume()?.let { runDismissAction() }
            }
            showErrorCrateChallenge.observe(viewLifecycleOwner) { event ->
                event.consume()?.let { showMaxChallengesError() }
            }
        }
    }

    /**
     * Error and NoInternet both hide the spinner, show the empty view and post a message. Loading
     * swaps the two views. Success hides the spinner and shows the empty view only when isEmpty is
     * true.
     */
    fun updateUi(state: ActiveChallengesViewModel.UiState) = when (state) {
        is ActiveChallengesViewModel.UiState.Error -> {
            binding.loadingView.visibility = View.GONE
            binding.emptyView.root.visibility = View.VISIBLE
            runOnUi { showGenericError() }
        }
        is ActiveChallengesViewModel.UiState.NoInternet -> {
            binding.loadingView.visibility = View.GONE
            binding.emptyView.root.visibility = View.VISIBLE
            runOnUi { showNoInternetMessage() }
        }
        is ActiveChallengesViewModel.UiState.Loading -> {
            binding.emptyView.root.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
        }
        is ActiveChallengesViewModel.UiState.Success -> {
            binding.loadingView.visibility = View.GONE
            if (state.isEmpty) {
                binding.emptyView.root.visibility = View.VISIBLE
            } else {
                binding.emptyView.root.visibility = View.GONE
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Does nothing when the host never set an action.
     */
    private fun runDismissAction() {
        onDismissAction?.invoke()
    }

    private fun showMaxChallengesError() {
        showErrorMessage(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)
    }

    private fun requestDeleteErrorDialog() {
        runOnUi { showDeleteErrorDialog() }
    }

    private fun showDeleteErrorDialog() {
        // A single button that only closes the dialog.
        showChoiceDialog(
            -1,
            R.string.CHALLENGES_DELETE_ERROR,
            R.string.REUSABLE_KEY_ACCEPT,
        ) { dialog, _ ->
            dialog.dismiss()
        }
    }

    private fun requestDeleteConfirm(challenge: ChallengeUi) {
        runOnUi { showDeleteConfirmDialog(challenge) }
    }

    private fun showDeleteConfirmDialog(challenge: ChallengeUi) {
        showTwoButtonDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { _, _ ->  viewModel.removeChallenge(challenge) },
            R.string.REUSABLE_KEY_CANCEL,
            { dialog, _ ->  dialog.dismiss() },
        )
    }

    private fun showNoInternetMessage() {
        showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun showGenericError() {
        showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    /**
     * Passing null clears the action, so later add-challenge events do nothing.
     */
    fun setOnDismissAction(onDismiss: (() -> Unit)?) {
        onDismissAction = onDismiss
    }

    fun reload() {
        viewModel.loadActiveChallenges()
    }

    companion object {
        fun createInstance(): ActiveChallengesFragment = ActiveChallengesFragment()
    }
}
