/*
 * Shows a form for creating or editing a reading reminder, with a name field, a day-of-week widget
 * and a 24-hour time picker. The fragment reads a reminder id from its arguments and asks the view
 * model to load it. It fills the form, and switches into editing mode, only when the view state is
 * Content with non-null data and success. Saving hands the picked time and days to the view model,
 * and any value on its refresh signal tells the callback true and leaves the screen.
 * setClosedDialogCallback must be called before cancel or refresh, since callback is lateinit.
 */
package app.reminder.settings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsTracker
import app.reader.panel.BaseActivity
import app.reader.panel.BaseToolbarFragment
import app.databinding2.FragmentSettingsAddReminderBinding
import ui.dialog.CustomAlertDialog
import es.velvitro.cra.R
import java.util.Calendar
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.*

class SettingsAddReminderFragment(
) : BaseToolbarFragment() {

    // Kept across onCreateView calls, so the binding is inflated only once and later calls return
    // the same view.
    private var rootView: View? = null
    private lateinit var binding: FragmentSettingsAddReminderBinding
    private val viewModel: SettingsAddReminderViewModel by viewModel()
    private var toolbar: CustomAlertDialog? = null
    // Passed to createOrUpdateAlarm; it becomes true only when loaded content succeeds and false
    // again on Idle.
    private var isEditing: Boolean = false
    private lateinit var baseActivity: BaseActivity
    // Using cancel, or receiving a refresh, before setClosedDialogCallback throws
    // UninitializedPropertyAccessException.
    private lateinit var callback: ClosedDialogCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        if (rootView == null) {
            binding = FragmentSettingsAddReminderBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            binding.timePicker.setIs24HourView(true)

            rootView = binding.root
        }

        // States are collected only while the fragment is at least started, and each state goes to
        // updateUI.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }

        // The dialog exists only if the fragment is attached to an activity; otherwise toolbar
        // stays null and the title call is skipped.
        toolbar = activity?.let { CustomAlertDialog(it) }
        toolbar?.setTitle(getString(R.string.ALERT_TITLE_ERROR))

        bindClickListeners()
        observeRefreshState()

        return this.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the key written by newInstance; requireArguments throws when no arguments were
        // set, and a missing key yields 0.
        val reminderId = requireArguments().getInt("args_reminder_id")
        viewModel.loadData(reminderId)
    }

    fun setClosedDialogCallback(closedDialog: ClosedDialogCallback) {
        callback = closedDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = context as BaseActivity
    }

    private fun bindClickListeners() {
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val days = binding.dayWidget.getDaySelected()
        // A null or empty selection shows an error and saves nothing.
        if (days.isNullOrEmpty()) {
            super.showErrorMessage(R.string.ERROR_REMINDERS_NO_DAYS_SELECTED)
        } else {
            // The tracker is resolved lazily, only when a reminder is actually saved
            val reminderTracker by inject<AnalyticsTracker>()
            reminderTracker.trackEvent("EVENT_CREATE_READING_REMINDER")
            // Only hour and minute are replaced, so the current date, seconds and milliseconds
            // stay. Picking 07:30 at 14:05:12 gives today at 07:30:12.
            val dateTime = Calendar.getInstance()
            // From API 23 the picker exposes hour and minute; older versions use currentHour and
            // currentMinute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dateTime.set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
                dateTime.set(Calendar.MINUTE, binding.timePicker.minute)
            } else {
                dateTime.set(Calendar.HOUR_OF_DAY, binding.timePicker.currentHour)
                dateTime.set(Calendar.MINUTE, binding.timePicker.currentMinute)
            }
            // isEditing decides whether the view model treats this as a new or an existing
            // reminder.
            viewModel.createOrUpdateAlarm(
                dateTime.timeInMillis,
                binding.reminderNameInput.text.toString(),
                true,
                binding.dayWidget.daySelected,
                isEditing
            )
        }
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        callback.onDialogClosed(false)
        baseActivity.onBackPressed()
    }

    // The emitted value is ignored; any emission closes the screen with refresh set to true.
    private fun onUpdateFinished(update: Boolean?) {
        callback.onDialogClosed(true)
        baseActivity.onBackPressed()
    }

    private fun updateUI(viewState: SettingsAddReminderViewModel.ViewState) {
        when (viewState) {
            is SettingsAddReminderViewModel.ViewState.Content -> {
                // Null data falls through to the elvis branch, which clears the day selection.
                viewState.data?.let { reminderItem ->
                    if (viewState.success) {
                        isEditing = true
                        setToolbar(
                            getString(R.string.STRING_REMINDERS_EDIT_ALARM),
                            true
                        )
                        binding.reminderNameInput.setText(reminderItem.title)
                        binding.dayWidget.setDayOfWeek(reminderItem.repeat)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The stored interval is split into hour and minute by helpers for the
                            // picker.
                            binding.timePicker.hour =
                                getHourOfDay(reminderItem.interval)
                            binding.timePicker.minute =
                                getMinuteOfHour(reminderItem.interval)
                        } else {
                            binding.timePicker.currentHour =
                                getHourOfDay(reminderItem.interval)
                            binding.timePicker.currentMinute =
                                getMinuteOfHour(reminderItem.interval)
                        }
                    } else {
                        binding.dayWidget.setDayOfWeek(null)
                    }
                } ?: apply {
                    binding.dayWidget.setDayOfWeek(null)
                }
            }
            // Loaded leaves the form as it is.
            SettingsAddReminderViewModel.ViewState.Loaded -> Unit
            // Idle puts the form in add mode, with no days selected.
            SettingsAddReminderViewModel.ViewState.Idle -> {
                isEditing = false
                binding.dayWidget.setDayOfWeek(null)
                setToolbar(
                    getString(R.string.STRING_REMINDERS_ADD_ALARM),
                    true
                )
            }
        }
    }

    private fun observeRefreshState() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.isRefresh.observe(
            viewLifecycleOwner
        ) { onUpdateFinished(it) }
    }

    interface ClosedDialogCallback {
        fun onDialogClosed(refresh: Boolean)
    }

    companion object {
        /**
         * Stores the id under the key that onViewCreated reads back.
         */
        fun newInstance(reminderId: Int): SettingsAddReminderFragment {
            val fragment = SettingsAddReminderFragment()
            val args = Bundle()
            args.putInt("args_reminder_id", reminderId)
            fragment.arguments = args
            return fragment
        }
    }
}
