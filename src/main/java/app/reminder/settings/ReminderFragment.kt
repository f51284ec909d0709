/*
 * Shows a list of reminders in a secondary panel, or an empty-state label when there is nothing to
 * show, and opens an add or edit reminder screen. The view model's viewState flow drives updateUI,
 * which switches between list and empty views, opens the editor for a selected item, or asks the
 * user to confirm a deletion. On tablets the editor goes into a child container revealed by a
 * motion layout, and back press removes it; on phones it replaces the secondary fragment. The root
 * view is built once and cached for createContentView, and data reloads when the panel is shown or
 * when the editor closes asking for a reload.
 */
package app.reminder.settings

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding2.ReminderSettingsFragmentBinding
import androidx.core.content.ContextCompat
import decoration.SpacingItemDecoration
import es.velvitro.cra.R
import layout.BookshelfLayoutManager
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel.ViewState as UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.SecondaryPanelFragment
import util.AppUtils

/**
 * Implements the closed-dialog callback so the editor reports back through onDialogClosed.
 */
class ReminderFragment : SecondaryPanelFragment(), SettingsAddReminderFragment.ClosedDialogCallback {
    /**
     * Cached across view recreations, so inflation, binding setup and list decoration run only on
     * the first onCreateView.
     */
    private var rootView8: View? = null
    private lateinit var binding: ReminderSettingsFragmentBinding
    private val viewModel: ReminderViewModel by viewModel()
    /**
     * Set only by the tablet path in showAddReminderFragment; handleBackPressed reads it to decide
     * whether to close the editor or defer to the superclass.
     */
    private var addReminderShown: Boolean = false
    /**
     * handleBackPressed only touches this while addReminderShown is true, and that flag is set
     * only after this field is assigned.
     */
    private lateinit var addReminderFragment: SettingsAddReminderFragment
    private var host4: MainView? = null
    val tracker3 by inject<AnalyticsTracker>()
    private fun setupList() {
        // Tablets get a two-column grid with spacing; phones get a single list with dividers. If
        // the divider drawable is missing, the decoration keeps its default divider.
        if (AppUtils.isTablet()) {
            binding.mRecyclerView.layoutManager = GridLayoutManager(context, 2)
            binding.mRecyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.tablet_list_spacing), 2))
        } else {
            binding.mRecyclerView.layoutManager = BookshelfLayoutManager(requireContext())
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(requireContext(), R.drawable.line_tablet_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            binding.mRecyclerView.addItemDecoration(dividerItemDecoration)
        }
        binding.mRecyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * The floating button calls this with the default id of -1, while a SelectedItem state passes
     * the chosen item's id through to newInstance.
     */
    private fun showAddReminder(id: Int = -1) {
        tracker3.trackEvent("EVENT_NEW_REMINDER")

        addReminderFragment = SettingsAddReminderFragment.newInstance(id)
        addReminderFragment.setClosedDialogCallback(this)
        if (AppUtils.isTablet())
            showAddReminderFragment(addReminderFragment)
        else
            replaceSecondaryFragment(addReminderFragment, SettingsAddReminderFragment::class.java.name)
    }

    private fun showAddReminderFragment(fragment: SettingsAddReminderFragment) {
        addReminderShown = true
        binding.mMotionLayout?.visibility = View.VISIBLE
        binding.mMotionLayout?.transitionToEnd()

        childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_add_reminder, fragment, fragment.tag)
                .commitAllowingStateLoss()

        // Runs the replace at once, so the child fragment is attached before this method returns.
        childFragmentManager.executePendingTransactions()
    }

    private fun updateUI(state: UiState) {
        when (state) {
            UiState.Empty -> {
                binding.mRecyclerView.visibility = View.GONE
                binding.mIncludedSwitch.root.visibility = View.GONE
            }
            is UiState.Content -> {
                // The list shows only when loading succeeded with data. For example, success true
                // with emptyData true, or any failed load, shows the empty label instead.
                if (!state.emptyData && state.success) {
                    binding.mRecyclerView.visibility = View.VISIBLE
                    binding.mIncludedSwitch.root.visibility = View.GONE
                } else {
                    binding.mRecyclerView.visibility = View.GONE
                    binding.mIncludedSwitch.root.visibility = View.VISIBLE
                }
            }
            is UiState.SelectedItem -> showAddReminder(state.id)
            is UiState.DeleteItems -> {
                // Two or more ids pick the delete-all message, while zero or one id picks the
                // single-item message. For example, 3 ids give CONFIRM_DELETE_ALL.
                val messageRes = if (state.listIdsDelete.isNotEmpty() && state.listIdsDelete.size != 1) R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL else R.string.REUSABLE_KEY_CONFIRM_DELETE
                showTwoButtonDialog(
                    -1,
                    messageRes,
                    R.string.STRING_DELETE_BUTTON,
                    { _, _ ->
                        viewModel.deleteItems(state.listIdsDelete)
                        tracker3.trackEvent("EVENT_DELETE_REMINDER")
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    { dialog, _ -> dialog.dismiss() }
                )
            }
        }
    }


    /**
     * The cancel event is tracked on every close; data reloads only when the editor asks for it.
     */
    override fun onDialogClosed(reaload: Boolean) {
        tracker3.trackEvent("EVENT_CANCEL_REMINDER")
        updateTitle()
        if(reaload){
            viewModel.loadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The null check on rootView8 stops the view from being inflated twice, while the label
        // text below is set on every call.
        if (rootView8 == null) {
            binding = ReminderSettingsFragmentBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            setupList()
            updateTitle()

            rootView8 = binding.root
        }

        binding.mIncludedSwitch.label.text = getString(R.string.READING_REMINDERS_EMPTY)

        // Each call starts a new collector bound to the current view lifecycle, and it runs only
        // while the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }

        setupClickListeners()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateTitle()
        viewModel.notifyOnHiddenChanged(hidden)
        // Reloads whenever the panel becomes visible, so changes made elsewhere show up.
        if(!hidden) {
            viewModel.loadData()
        }
    }

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)

        onHiddenChanged(visible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData2()
    }

    override fun handleBackPressed(): Boolean {
        if (addReminderShown) {
            updateTitle()
            AppUtils.hideKeyboard()
            addReminderShown = false
            // Uses a plain commit, unlike the state-loss-tolerant commit used to show the editor.
            childFragmentManager.beginTransaction().remove(addReminderFragment).commit()
            binding.mMotionLayout?.transitionToStart()
            return true
        } else
            return super.handleBackPressed()
    }

    /**
     * Throws if called before onCreateView has cached the root view.
     */
    override fun createContentView() = rootView8!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement MainView.
        host4 = context as MainView
    }

    private fun setupClickListeners() {
        binding.mFloatingActionButton.setOnClickListener { showAddReminder() }
    }

    private fun loadData2() {
        viewModel.loadData()
    }

    private fun updateTitle(){
        // The title resource depends on the view model's isCustomKey result.
        val title = getString(if (viewModel.isCustomKey()) R.string.LEARNING_REMINDERS_TITLE else R.string.READING_REMINDERS_TITLE)
        setTitle2(title)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ReminderFragment {
            return ReminderFragment()
        }
    }
}
