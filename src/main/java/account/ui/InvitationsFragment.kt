/*
 * Displays the guest invitations screen, with a header and a list whose loading indicator, divider
 * and messages follow the view model's state. onCreateView inflates the binding, fills the header,
 * pushes the invitation limit into the view model and subscribes to its one-shot events.
 * onViewCreated starts collecting the view-state flow into updateUi, configures the list and only
 * then calls loadData. updateUi and the transition-animation listener share uiState and
 * animationDone, so the loading indicator waits until the enter animation has finished.
 */
package account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.InvitationsFragmentBinding
import app.reader.panel.BaseToolbarFragment
import app.records.binding.SingleUseValue
import app.session.*
import es.velvitro.cra.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class InvitationsFragment : BaseToolbarFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws because it is lateinit.
     */
    private lateinit var binding: InvitationsFragmentBinding

    private val viewModel: InvitationsViewModel by viewModel()

    /**
     * Latest state seen by updateUi, kept so onAnimationEnd can tell whether loading is still in
     * progress when the transition ends.
     */
    private var uiState: InvitationsViewModel.ViewState = InvitationsViewModel.ViewState.Initial

    /**
     * Becomes true only in onAnimationEnd and is never reset, so only Loading states arriving
     * before that point are deferred.
     */
    private var animationDone: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InvitationsFragmentBinding.inflate(inflater, container, false)

        // Lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this

        setupHeader()

        // The same limit is also formatted into the header text by setupHeader.
        viewModel.setMaxInvitations(viewModel.getMaxNumberInvitations())

        binding.viewModel = viewModel

        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        observeEvents()

        return binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        this.hideKeyboardForFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is suspended while the fragment is below STARTED, so updateUi only touches
        // the binding when the fragment is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }

        setupRecyclerView()

        // Called after the collector is launched and the list is configured.
        viewModel.loadData()
    }

    private fun observeEvents() {
        viewModel.showForwardInvitationOk.observe(viewLifecycleOwner, ::onForwardInvitationOk)
        viewModel.showForwardInvitationError.observe(viewLifecycleOwner, ::onForwardInvitationError)
        viewModel.showInvitationSentOk.observe(viewLifecycleOwner, ::onInvitationSentOk)
        viewModel.showInvitationSentError.observe(viewLifecycleOwner, ::onInvitationSentError)
        viewModel.onClickBack.observe(viewLifecycleOwner, ::onBackClicked)
    }

    /**
     * A null from consume() skips the toast, and so does false; only true shows the confirmation.
     */
    private fun onForwardInvitationOk(loadInitialData: SingleUseValue<Boolean>) {
        loadInitialData.consume()?.let { if (it) { Toast.makeText(requireContext(), R.string.GUEST_INVITATION_RESENT_CONFIRMATION, Toast.LENGTH_SHORT).show() } }
    }

    private fun onForwardInvitationError(loadInitialData: SingleUseValue<Boolean>) {
        loadInitialData.consume()?.let { if (it) { Toast.makeText(requireContext(), R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_SHORT).show() } }
    }

    private fun onInvitationSentOk(loadInitialData: SingleUseValue<Boolean>) {
        loadInitialData.consume()?.let { if (it) { Toast.makeText(requireContext(), R.string.GUEST_INVITATION_SENT_CONFIRMATION, Toast.LENGTH_SHORT).show() } }
    }

    private fun onInvitationSentError(loadInitialData: SingleUseValue<Boolean>) {
        // Unlike the other failures, a send failure passes its message string to forwardUrl
        // instead of showing a toast.
        loadInitialData.consume()?.let { if (it) { forwardUrl(getString(R.string.GUESTS_ERROR_INVITATION_FAILURE)) } }
    }

    private fun onBackClicked(loadInitialData: SingleUseValue<Boolean>) {
        // Any non-null value triggers back navigation, whether it is true or false.
        loadInitialData.consume()?.let { requireActivity().onBackPressed() }
    }

    private fun setupRecyclerView() {
        binding.invitationsList.isNestedScrollingEnabled = false
        binding.invitationsList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupHeader() {
        // Only the toolbar title and description resource change. The limit fills the
        // description's placeholder, so a limit of 5 appears as 5, formatted with the default
        // locale.
        if (viewModel.isSchool()) {
            setToolbar(getString(R.string.GUESTS_SECTION_TITLE_SCHOOL), true)
            binding.titleText.text = String.format(Locale.getDefault(),
                getString(R.string.GUESTS_DESCRIPTION_SCHOOL),
                viewModel.getMaxNumberInvitations())
        } else {
            setToolbar(getString(R.string.GUESTS_SECTION_TITLE), true)
            binding.titleText.text = String.format(Locale.getDefault(),
                getString(R.string.GUESTS_DESCRIPTION),
                viewModel.getMaxNumberInvitations())
        }
    }

    private fun updateUi(viewState: InvitationsViewModel.ViewState) {
        // Stored before branching so the animation listener reads the current state.
        uiState = viewState
        when (viewState) {
            is InvitationsViewModel.ViewState.Initial -> {
                // Initial leaves loadingView untouched and only hides the divider.
                binding.divider.visibility = View.GONE
            }
            is InvitationsViewModel.ViewState.Loading -> {
                // Before the enter animation ends this branch does nothing, and onAnimationEnd
                // shows the indicator later if the state is still Loading.
                if (animationDone) {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.divider.visibility = View.GONE
                }
            }
            is InvitationsViewModel.ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
                // Error is the only state that makes the divider visible.
                binding.divider.visibility = View.VISIBLE
            }
            is InvitationsViewModel.ViewState.Idle -> {
                binding.loadingView.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
            is InvitationsViewModel.ViewState.NoConnection -> {
                binding.loadingView.visibility = View.GONE
                binding.divider.visibility = View.GONE
                // NoConnection hides both views and reports the generic error message.
                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        // When no animation resource is given, a no-op animation stands in so the listener still runs.
        val animation = if (nextAnim != 0) AnimationUtils.loadAnimation(activity, nextAnim) else AlphaAnimation(1f, 1f)
        // The loading view is only shown once the transition animation has finished
        animation.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Set before the check so that Loading states arriving later show the
                    // indicator directly from updateUi.
                    animationDone = true
                    if (uiState is InvitationsViewModel.ViewState.Loading) {
                        binding.loadingView.visibility = View.VISIBLE
                        binding.divider.visibility = View.GONE
                    }
                }
            })
        return animation
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance() = InvitationsFragment()
    }
}
