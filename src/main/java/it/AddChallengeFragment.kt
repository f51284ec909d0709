/*
 * Runs the screen for creating a challenge. It inflates a data-bound layout tied to
 * AddChallengeViewModel, then listens to a flow of view states and to several one-shot LiveData
 * events. View states drive error highlighting and closing the screen after creation. Events open
 * a date picker, info dialogs, cancel the screen or show a generic error. onCreateView must run
 * before onViewCreated, because binding is lateinit and is assigned there.
 */
package it

import app.ui.DropDownColorAdapter
import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.reader.panel.BaseToolbarFragment
import error.ChallengeError
import es.velvitro.cra.R
import app.challenge.model.ChallengeTimeUnit as TimeUnit
import velvitro.reader.base.view.App
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.AppUtils
import app.databinding2.FragmentAddChallengeBinding
import java.util.Calendar

class AddChallengeFragment : BaseToolbarFragment() {
    private lateinit var binding: FragmentAddChallengeBinding
    private val viewModel by viewModel<AddChallengeViewModel>()
    private lateinit var spinnerAdapter: DropDownColorAdapter
    /**
     * Keeps a second tablet calendar from opening over the first; only the tablet branch sets and
     * clears it.
     */
    private var dialogShowing: Boolean = false
    /**
     * Runs when the view state becomes Created, just before navigating back; assigned through
     * setOnDone.
     */
    private var onDone: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle, so it pauses below STARTED and ends with the
        // view; each emitted state goes to updateUI.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewState.collect(::updateUI) }
        setupSpinner()
        addTextWatchers()
        observeViewModel()
    }

    private fun addTextWatchers() {
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Any edit switches the field back to the active background, replacing the error
                // background that updateUI applies for EmptyTitle.
                binding.titleInput.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.startDateLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Same reset for the date label, whose error look marks PastEndDate.
                binding.startDateLabel.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Same reset for the description, whose error look marks ZeroAmount.
                binding.descriptionInput.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun observeViewModel() {
        // Resolved once from Koin and shared by all the observers below.
        val tracker = get<AnalyticsTracker>()
        // ?.let skips events whose consume() returns null, and the Boolean payload then decides
        // whether to act.
        viewModel.showCalendar.observe(viewLifecycleOwner) { it.consume()?.let { if (it) showCalendarDialog() } }
        // The three info observers log the same analytics event name and differ only in the
        // message string; their button only dismisses the dialog.
        viewModel.showInfoCheckoutTitlesChallenge.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                if (it) {
                    tracker.trackEvent("EVENT_CHALLENGES_INFO")
                    showChoiceDialog(R.string.CHALLENGES_JOIN,
                            R.string.CHALLENGES_INFO_TYPE_CHECKOUTS,
                            R.string.REUSABLE_KEY_ACCEPT
                    ) { dialog, id -> dialog.dismiss() }
                }
            }
        }
        viewModel.showInfoReadingTimeChallenge.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                if (it) {
                    tracker.trackEvent("EVENT_CHALLENGES_INFO")
                    showChoiceDialog(R.string.CHALLENGES_JOIN,
                            R.string.CHALLENGES_INFO_TYPE_HOURS,
                            R.string.REUSABLE_KEY_ACCEPT
                    ) { dialog, id -> dialog.dismiss() }
                }
            }
        }
        viewModel.showInfoTitlesReadChallenge.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                if (it) {
                    tracker.trackEvent("EVENT_CHALLENGES_INFO")
                    showChoiceDialog(R.string.CHALLENGES_JOIN,
                            R.string.CHALLENGES_INFO_TYPE_TITLES,
                            R.string.REUSABLE_KEY_ACCEPT
                    ) { dialog, id -> dialog.dismiss() }
                }
            }
        }
        // Logs the cancel before delegating to the activity's back handling.
        viewModel.cancelPressed.observe(viewLifecycleOwner) { it.consume()?.let { if (it) {
            tracker.trackEvent("EVENT_CANCEL_CHALLENGE_CREATION")
            requireActivity().onBackPressed()
        } } }
        viewModel.showGenericError.observe(viewLifecycleOwner) { it.consume()?.let { if (it) showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR) } }
    }

    private fun showCalendarDialog() {
        // Nothing opens when the fragment has no activity, when the activity is finishing, or when
        // a tablet dialog is already open.
        if (activity != null && !requireActivity().isFinishing && !dialogShowing) {
            val defaultDate = getDefaultEndDate()
            if (AppUtils.isTablet()) {
                // Set before showing; both listener callbacks clear it, so the flag lasts exactly
                // as long as the dialog.
                dialogShowing = true
                CalendarTabletDialog(object : CalendarTabletDialog.DateDialogListener {
                    override fun onDateSelected(date: Long) {
                        dialogShowing = false
                        viewModel.setEndDateValue(date)
                    }

                    override fun onCancelled() {
                        dialogShowing = false
                    }
                }, defaultDate).apply {
                    // A non-cancelable DialogFragment cannot be dismissed by back press or an
                    // outside touch, so it closes only through its own callbacks.
                    isCancelable = false
                }.show(requireActivity().supportFragmentManager, "Dialog")
            } else {
                // The bottom sheet reports the date through a lambda, has no cancel callback, and
                // leaves dialogShowing untouched.
                CalendarBottomSheetDialog({ viewModel.setEndDateValue(it) }, defaultDate).apply {
                    isCancelable = false
                }.show(requireActivity().supportFragmentManager, "Dialog")
            }
        }
    }

    // One period of the selected frequency from now; falls back to the current time.
    private fun getDefaultEndDate(): Long {
        val cal = Calendar.getInstance()
        // DAY adds one day to now and WEEK adds seven. With MONTH, Calendar.add keeps the day of
        // month where possible and pins it to the last day of a shorter next month. Any other unit
        // returns the current time.
        when (viewModel.getFrequencySelected()) {
            TimeUnit.DAY -> cal.add(Calendar.DAY_OF_YEAR, 1)
            TimeUnit.WEEK -> cal.add(Calendar.WEEK_OF_YEAR, 1)
            TimeUnit.MONTH -> cal.add(Calendar.MONTH, 1)
            else -> return Calendar.getInstance().timeInMillis
        }
        return cal.timeInMillis
    }

    private fun setupSpinner() {
        // The closed spinner uses spinner_view_text_item and the open list uses
        // spinner_drop_view_text_item; the entries come from the spinner_frequency string array.
        spinnerAdapter = DropDownColorAdapter(App.getAppContext(), R.layout.spinner_view_text_item, resources.getStringArray(R.array.spinner_frequency))
        (spinnerAdapter).setDropDownViewResource(R.layout.spinner_drop_view_text_item)
        binding.typeSpinner.adapter = (spinnerAdapter)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddChallengeBinding.inflate(inflater, container, false)
        // Lets layout expressions read the view model and refresh with this fragment's lifecycle
        // rather than the view's.
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        // Detaches data binding from the views before the view hierarchy is torn down.
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * GenericError only shows a message. SpecificError shows the same message and focuses and
     * marks the matching field: EmptyTitle marks the title, PastEndDate the date label and
     * ZeroAmount the description; any other error gets the message only. Created runs onDone and
     * then goes back.
     */
    fun updateUI(viewState: AddChallengeViewModel.ViewState) {
        if (viewState is AddChallengeViewModel.ViewState.GenericError) showErrorMessage(R.string.CHALLENGES_CREATION_ERROR) else if (viewState is AddChallengeViewModel.ViewState.SpecificError) {
            showErrorMessage(R.string.CHALLENGES_CREATION_ERROR)
            val error = viewState.error
            if (error.challengeError == ChallengeError.EmptyTitle) {
                binding.titleInput.requestFocus()
                binding.titleInput.setBackgroundResource(R.drawable.text_box_rectangle_error)
            } else if (error.challengeError == ChallengeError.PastEndDate) {
                binding.startDateLabel.requestFocus()
                binding.startDateLabel.setBackgroundResource(R.drawable.text_box_rectangle_error)
            } else if (error.challengeError == ChallengeError.ZeroAmount) {
                binding.descriptionInput.requestFocus()
                binding.descriptionInput.setBackgroundResource(R.drawable.text_box_rectangle_error)
            }
        } else if (viewState == AddChallengeViewModel.ViewState.Created) {
            // The callback runs while the fragment is still attached, before back navigation
            // removes it.
            onDone?.invoke()
            requireActivity().onBackPressed()
        }
    }

    /**
     * Passing null clears a previously set callback.
     */
    fun setOnDone(block: (() -> Unit)?) {
        onDone = block
    }

    companion object {
        /**
         * Takes no arguments; a caller that wants completion notice registers it afterwards with
         * setOnDone.
         */
        fun newInstance(): AddChallengeFragment {
            return AddChallengeFragment()
        }
    }
}
