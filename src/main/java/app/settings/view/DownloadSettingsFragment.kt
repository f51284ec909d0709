/*
 * Shows the automatic-download settings panel: three download modes (always, never, up to a chosen
 * size), a size spinner and a Wi-Fi-only switch. onCreateView inflates the binding and keeps its
 * root, then sets up the size adapter, listeners and LiveData observers before calling the parent.
 * User taps go out through view-model calls such as setAlwaysDownload and selectSizeDownload. The
 * view model's status, position, spinnerValue and onlyWifi values flow back to check the matching
 * controls. Analytics events are sent when the section opens, on each mode tap and on each Wi-Fi
 * value the view model emits.
 */
package app.settings.view

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AdapterView
import android.widget.CompoundButton
import app.databinding2.SettingsBookshelvesBinding
import app.session.isSevenInch
import app.session.isTablet
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.SecondaryPanelFragment
import app.datepicker.HighlightArrayAdapter as SizeSpinnerAdapter
import app.patron.SyncMode
import util.AppUtils

class DownloadSettingsFragment : SecondaryPanelFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): DownloadSettingsFragment {
            return DownloadSettingsFragment()
        }
    }

    private val viewModel: SettingsBookshelvesViewModel by viewModel()
    private lateinit var binding: SettingsBookshelvesBinding
    private lateinit var adapter: SizeSpinnerAdapter
    /**
     * Root of the inflated binding, kept so createContentView can hand it to the parent panel; it
     * stays null until onCreateView runs.
     */
    private var layoutView: View? = null

    /**
     * Resolved from Koin when the fragment instance is constructed, not lazily on first use.
     */
    private val tracker: AnalyticsTracker = get()

    /**
     * Returns the layout stored in onCreateView, so it may be called only after layoutView is set
     * there; any earlier call makes the !! throw NullPointerException.
     */
    override fun createContentView(): View {
        return layoutView!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsBookshelvesBinding.inflate(inflater, container, false)
        layoutView = binding.root
        setupSizeAdapter()
        setupListeners()
        observeViewModel()
        updateContentDescriptions()
        // layoutView is assigned above before this super call, which is the order
        // createContentView needs if the parent calls it from here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        // Runs on every resume, not only the first, so the view model hears each time the panel
        // returns to the foreground.
        viewModel.notifyOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        requestInitialFocus()
        // Logged once per view creation, so a recreated view logs the section again.
        tracker.trackEvent("EVENT_DOWNLOADS_SECTION")
    }

    private fun updateContentDescriptions() {
        // Screen readers announce each option's title and its explanation as two lines joined by a
        // newline.
        binding.checkAlwaysDownload.contentDescription = getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_ALWAYS_TITLE) +
                "\n" + getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_ALWAYS_LABEL)
        binding.checkNeverDownload.contentDescription = getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_NEVER_TITLE) +
                "\n" + getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_NEVER)
    }

    private fun setupListeners() {
        binding.spinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                l: Long
            ) {
                // Example: picking the item "50" sends 50 to selectSizeDownload and fills the size
                // label's format string with "50". Items must be numeric text, or toInt throws
                // NumberFormatException.
                val size = adapterView.getItemAtPosition(position) as String
                viewModel.selectSizeDownload(adapterView.getItemAtPosition(position).toString().toInt())
                binding.limitSizeView.text = String.format(
                    getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_SIZE),
                    size
                )
                // The description joins the title, the raw size and the label's own description,
                // then adds the same formatted size text after a newline.
                binding.checkSelectSizeDownload.contentDescription = getString(R.string.STRING_SETTINGS_SELECT_SIZE_DOWNLOAD_TITLE) + size +
                        binding.labelView.contentDescription.toString() + "\n" +
                        String.format(getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_SIZE), size)
            }

            override fun onNothingSelected(view: AdapterView<*>?) {
                // Falls back to the first size whenever the spinner reports that nothing is
                // selected.
                binding.spinnerView.setSelection(0)
            }
        }
        binding.switchView.setOnCheckedChangeListener { v, isChecked ->
            onWifiSwitchChanged(
                v,
                isChecked
            )
        }

        // Each check and its surrounding container share the single onClick handler, so tapping
        // either the control or its row picks that mode.
        listOf(binding.checkNeverDownload, binding.containerNeverDownload,
            binding.checkSelectSizeDownload, binding.containerSizeDownload,
            binding.checkAlwaysDownload, binding.containerAlwaysDownload).forEach {
            it.setOnClickListener(this)
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next onCreateView.
        viewModel.status.observe(viewLifecycleOwner) {
            updateDownloadRadio(it)
        }
        viewModel.position.observe(viewLifecycleOwner) {
            selectSizeItem(it)
        }
        viewModel.spinnerValue.observe(viewLifecycleOwner) {
            updateSizeSpinner(it)
        }
        viewModel.onlyWifi.observe(viewLifecycleOwner) {
            updateWifiSwitch(it)
        }
    }

    private fun updateDownloadRadio(mode: SyncMode?) {
        // Only checks the matching control and does not clear the other two. A null or unlisted
        // mode leaves all three unchanged.
        when (mode) {
            SyncMode.ALWAYS -> binding.checkAlwaysDownload.isChecked = true

            SyncMode.LIMIT_SIZE -> binding.checkSelectSizeDownload.isChecked = true

            SyncMode.NEVER -> binding.checkNeverDownload.isChecked = true

            else -> {}
        }
    }

    private fun updateSizeSpinner(value: Int?) {
        // The size list holds text, so the Int is turned into its decimal string for the lookup:
        // 100 matches the entry "100".
        binding.spinnerView.setSelection(viewModel.getSizeList().indexOf(value.toString()))
    }

    private fun updateWifiSwitch(selected: Boolean) {
        // Tracked for every value the view model emits, including the one delivered when the
        // observer attaches, not only for user toggles.
        tracker.trackEvent(
            if (selected) "EVENT_DOWNLOAD_WITH_WIFI" else "EVENT_DOWNLOAD_WITHOUT_WIFI"
        )
        // Changing isChecked fires the switch's checked-change listener when the state differs,
        // which sends the value back through notifyWifiSwitchChanged.
        binding.switchView.isChecked = selected
    }

    private fun setupSizeAdapter() {
        // The spinner items come from the same getSizeList that updateSizeSpinner searches to find
        // positions.
        adapter = SizeSpinnerAdapter(requireContext(),
            R.layout.spinner_view_text_item_with_padding,
            viewModel.getSizeList()
        )
        binding.spinnerView.adapter = adapter
    }

    private fun focusFirstElement() {
        binding.titleView.requestFocus()
        binding.titleView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    private fun requestInitialFocus() {
        // Focus moves to the title only while touch exploration is on, and only after a 100 ms
        // delay on the main thread.
        if (AppUtils.isTouchExplorationEnabled(requireContext())) {
            Handler(Looper.getMainLooper()).postDelayed({
                focusFirstElement()
            }, 100)
        }
    }

    private fun updateTitle() {
        // Tablets that are not seven-inch use the general settings title. Phones and seven-inch
        // tablets show the downloads title.
        if (requireContext().isTablet() && !requireContext().isSevenInch()) {
            setToolbar(requireContext().getString(R.string.SETTINGS), true)
        } else {
            setToolbar(
                requireContext().getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_TITLE),
                true
            )
        }
    }

    override fun onClick(view: View) {
        // Every branch sets all three checks explicitly so exactly one stays checked, then logs
        // its event and tells the view model the new mode.
        when (view.id) {
            R.id.check_always_download, R.id.container_always_download -> {
                tracker.trackEvent("EVENT_DOWNLOAD_ALWAYS")
                binding.checkAlwaysDownload.isChecked = true
                binding.checkSelectSizeDownload.isChecked = false
                binding.checkNeverDownload.isChecked = false
                viewModel.setAlwaysDownload()
            }

            R.id.check_never_download, R.id.container_never_download -> {
                tracker.trackEvent("EVENT_DOWNLOAD_NEVER")
                binding.checkAlwaysDownload.isChecked = false
                binding.checkSelectSizeDownload.isChecked = false
                binding.checkNeverDownload.isChecked = true
                viewModel.notifyNeverDownload()
            }

            R.id.check_select_size_download,
            R.id.container_size_download -> {
                tracker.trackEvent("EVENT_DOWNLOAD_FILE_SIZE")
                binding.checkAlwaysDownload.isChecked = false
                binding.checkSelectSizeDownload.isChecked = true
                binding.checkNeverDownload.isChecked = false
                viewModel.notifySelectSizeDownload()
            }
        }
    }

    private fun onWifiSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        viewModel.notifyWifiSwitchChanged(isChecked)
    }

    private fun selectSizeItem(size: String?) {
        // getPosition finds size by equality among the adapter items. The result goes to
        // setSelectedPosition, which is separate from the spinner selection set in
        // updateSizeSpinner.
        adapter.setSelectedPosition(adapter.getPosition(size))
    }
}
