/*
 * Shows a settings panel with one switch that turns recommendations on or off. The view model
 * supplies the stored switch value and a show flag through LiveData, and a loading state through a
 * flow that toggles the spinner. When the stored value arrives, it is applied to the switch and
 * the first-load guard is cleared, so only later user toggles are tracked and sent back through
 * notifyShowRecommendations. onViewCreated re-arms that guard before asking the view model to
 * load.
 */
package app.settings.view

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding2.SettingsRecommendationsBinding
import app.reader.panel.SecondaryPanelFragment
import app.session.*
import es.velvitro.cra.R
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsRecommendationsFragment : SecondaryPanelFragment() {

    private var contentView: View? = null
    private lateinit var binding: SettingsRecommendationsBinding
    private val viewModel: SettingsRecommendationsViewModel by viewModel()
    /**
     * Set from the host in onAttach and used only to scroll the host to the top when the show flag
     * changes.
     */
    private var mainView: MainView? = null
    // Switch changes are ignored until the stored value has been applied
    private var isFirstTimeLoading = true

    /**
     * Returns the root stored by onCreateView; the non-null assertion throws if this is called
     * before that runs.
     */
    override fun createContentView(): View {
        return contentView!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsRecommendationsBinding.inflate(inflater, container, false)
        contentView = binding.root
        observeViewModel()
        bindListeners()

        // The flow is collected only while the fragment is at least started, so spinner updates
        // pause while it is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Tablets get no title from this fragment; on phones the toolbar is set again on every
        // resume.
        if (!requireContext().isTablet()) {
            val title = requireContext().getString(R.string.RECOMMENDATIONS)
            setToolbar(title, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstTimeLoading = true // when view created, first loading
        // Re-arming the guard before this request means the stored value sent back is applied to
        // the switch without counting as a user change.
        viewModel.requestShowRecommendations()
        val tracker: AnalyticsTracker by inject()
        tracker.trackEvent("EVENT_RECOMMENDATIONS_SECTION")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainView, otherwise this cast throws
        // ClassCastException.
        mainView = context as MainView
    }

    private fun observeViewModel() {
        viewModel.recommendationsChecked.observe(viewLifecycleOwner) { isChecked ->
            runOnUi {
                // Setting isChecked fires the switch listener while the guard is still true, so
                // the programmatic change is neither tracked nor sent back; the guard is cleared
                // only after that.
                binding.recommendationsSwitch.isChecked = isChecked
                updateCheckboxDescription(isChecked)
                isFirstTimeLoading = false
            }
        }

        viewModel.showRecommendations.observe(viewLifecycleOwner) { showRecommendations ->
            updateCheckboxDescription(showRecommendations)
            mainView?.scrollToTop()
        }
    }

    private fun bindListeners() {
        binding.recommendationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isFirstTimeLoading) {
                val tracker: AnalyticsTracker by inject()
                tracker.trackEvent(if (isChecked) "EVENT_RECOMMENDATIONS_ON" else "EVENT_RECOMMENDATIONS_OFF")
                viewModel.notifyShowRecommendations(isChecked)
            }
        }
    }

    /**
     * Loading shows the spinner; Content and Done both hide it.
     */
    private fun updateUI(uiState: SettingsRecommendationsViewModel.RecommendationsViewState) {
        when (uiState) {
            is SettingsRecommendationsViewModel.RecommendationsViewState.Loading -> binding.loadingView.visibility =
                View.VISIBLE
            is SettingsRecommendationsViewModel.RecommendationsViewState.Content -> binding.loadingView.visibility =
                View.GONE
            SettingsRecommendationsViewModel.RecommendationsViewState.Done -> binding.loadingView.visibility =
                View.GONE
        }
    }

    private fun updateCheckboxDescription(isChecked: Boolean) {
        if (isChecked) {
            // The spoken description is the checkbox title, a space, then the active or inactive
            // word.
            binding.descriptionText.contentDescription = getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE) + " " + getString(R.string.ACCESSIBILITY_ACTIVE)
        } else {
            binding.descriptionText.contentDescription = getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE) + " " + getString(R.string.ACCESSIBILITY_INACTIVE)
        }
    }

    companion object {
        fun newInstance(): SettingsRecommendationsFragment {
            return SettingsRecommendationsFragment()
        }
    }
}
