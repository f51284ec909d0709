/*
 * Shows a screen settings panel with a keep-screen-on switch and, in some cases, a theme switch.
 * onCreateView first loads both switches from stored preferences and only then binds their
 * listeners, so the initial values fire no tracking events or view model calls. Each later toggle
 * logs an on or off analytics event and forwards the new value to the view model.
 */
package app.settings.view

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.FragmentSettingsScreenBinding
import app.reader.panel.SecondaryPanelFragment
import app.session.*
import util.AppUtils
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsScreenFragment : SecondaryPanelFragment() {

    private var contentView: View? = null
    private lateinit var binding: FragmentSettingsScreenBinding
    /**
     * Fetched from Koin when the fragment is constructed, so it is ready for both listeners and
     * for onViewCreated.
     */
    private val tracker: AnalyticsTracker = get()
    private val viewModel: SettingsScreenViewModel by viewModel()

    /**
     * Returns the root stored by onCreateView; the non-null assertion throws if this is called
     * before then.
     */
    override fun createContentView(): View {
        return contentView!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsScreenBinding.inflate(inflater, container, false)
        contentView = binding.root
        // Must run before bindListeners, because setting isChecked with a listener attached would
        // record an event and notify the view model.
        initSwitches()
        bindListeners()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent("EVENT_SCREEN_SECTION")
        // Phones get a titled toolbar when the view is created; tablets get none from this
        // fragment.
        if (!requireContext().isTablet()) {
            val title = requireContext().getString(R.string.SETTINGS_KEEP_SCREEN_POWERED_ON_TITLE)
            setToolbar(title, true)
        }
    }

    private fun initSwitches() {
        binding.switchScreenOn.isChecked = handlePreferences.isScreenPowerOn()
        // The theme section is shown only off reader devices while accessibility is active;
        // otherwise the whole layout is hidden, though its listener is still bound.
        if (!AppUtils.isOfReaderDevice() && viewModel.isAccessibleActive()) {
            binding.switchTheme.isChecked = handlePreferences.isSettingsMode()
        } else {
            binding.settingsLayout.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        binding.switchScreenOn.setOnCheckedChangeListener { _, isChecked ->
            tracker.trackEvent(if (isChecked) "EVENT_SCREEN_ON" else "EVENT_SCREEN_OFF")
            viewModel.notifyScreenPowerOn(isChecked)
        }
        // This switch starts from the stored theme mode; changes are tracked and sent as high
        // contrast theme changes.
        binding.switchTheme.setOnCheckedChangeListener { _, isChecked ->
            tracker.trackEvent(if (isChecked) "EVENT_HIGH_CONTRAST_ON" else "EVENT_HIGH_CONTRAST_OFF")
            viewModel.notifyThemeChanged(isChecked)
        }
    }

    companion object{
        fun create(): SettingsScreenFragment {
            return SettingsScreenFragment()
        }
    }
}
