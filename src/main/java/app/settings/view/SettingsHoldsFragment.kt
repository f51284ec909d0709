/*
 * Shows the switch for automatically accepting holds, fetching its current value each time the
 * screen resumes and sending the user's changes back to the view model. The suppressToggle flag
 * keeps the switch from echoing a value the view model has just set back to it as if the user had
 * changed it: onResume raises the flag, and the holdChecked observer lowers it after writing the
 * switch. A collected view state toggles a loading view, and analytics events record opening the
 * section and each switch change.
 */
package app.settings.view

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.databinding2.SettingsHoldsBinding
import app.reader.panel.SecondaryPanelFragment
import app.session.isTablet
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel.ViewState as UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsHoldsFragment : SecondaryPanelFragment() {

    companion object Factory {
        fun create(): SettingsHoldsFragment = SettingsHoldsFragment()
    }

    private val viewModel: SettingsHoldsViewModel by viewModel()
    private lateinit var binding: SettingsHoldsBinding
    private var rootView11: View? = null

    // Flag para ignorar cambios de estado cuando es asignado programáticamente
    private var suppressToggle = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsHoldsBinding.inflate(inflater, container, false)
        rootView11 = binding.root

        setupToggleListener()
        observeHoldChecked()
        // Collection only runs while the fragment is at least started; Idle shows the loading view
        // and Content hides it.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { uiState -> updateUI(uiState) }
        }
        val eventService: AnalyticsTracker by inject()
        eventService.trackEvent("EVENT_HOLDS_SETTING_SECTION")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!requireContext().isTablet()) setToolbar(requireContext().getString(R.string.HOLDS), true)
        // Raised again before each fetch so that the observer's upcoming write to the switch is
        // not sent back as a user change.
        suppressToggle = true
        viewModel.requestAutoAcceptHolds()
    }

    private fun updateUI(state: UiState) {
        when (state) {
            UiState.Idle -> binding.loadingView.visibility = View.VISIBLE
            is UiState.Content -> binding.loadingView.visibility = View.GONE
        }

    }

    private fun setupToggleListener() {
        binding.settingsSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val eventService: AnalyticsTracker by inject()
            // The event is tracked before the flag is checked, so switch changes made by the
            // observer are also recorded.
            eventService.trackEvent(
                if (isChecked) "EVENT_ACTIVATE_HOLDS"
                else "EVENT_DEACTIVATE_HOLDS"
            )
            if (!suppressToggle) viewModel.notifyAutoAcceptHolds(isChecked)
        }
    }


    private fun observeHoldChecked() {
        viewModel.holdChecked.observe(viewLifecycleOwner) { checked ->
            binding.settingsSwitch.isChecked = checked
            // Clearing the flag after writing the switch means only later changes reach
            // notifyAutoAcceptHolds.
            suppressToggle = false // A partir de aquí los cambios del usuario sí se notifican
        }
    }

    override fun createContentView(): View = rootView11!!
}
