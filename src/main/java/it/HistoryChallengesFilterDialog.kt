/*
 * Shows a two-checkbox filter dialog for the challenge history and reports the chosen HistoryType
 * to a listener. onCreateDialog inflates the binding, checks the boxes that match the constructor
 * filter, and builds a styled AlertDialog whose buttons are resized once it is shown. When the
 * positive button is pressed, applyFilter logs one analytics event per checked box, maps the pair
 * of boxes to a type and passes it to the listener. restoreCheckboxes uses the same mapping in
 * reverse. The listener must be set through setOnFilterSelectedListener before the user confirms,
 * or the choice reaches no one.
 */
package it

import app.analytics2.AnalyticsTracker
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogMenuFilterChallengeBinding
import app.ui.StyledAlertDialogBuilder
import es.velvitro.cra.R
import util.AppUtils.dpToPxSystem
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.HistoryType as ChallengeTypeView
import org.koin.android.ext.android.get

/**
 * The selected filter is passed through the constructor; a fragment recreated by the system is
 * built with All, and its boxes come back from the dialog's saved state. The listener is not kept
 * across recreation.
 */
class HistoryChallengesFilterDialog(
    private val typeViewSelected: ChallengeTypeView = HistoryChallengesViewModel.HistoryType.All
) : DialogFragment() {
    /**
     * Set in onCreateDialog before anything else reads it; applyFilter and restoreCheckboxes both
     * assume it is initialised.
     */
    private lateinit var binding: DialogMenuFilterChallengeBinding

    /**
     * Nullable, so a dialog with no listener still tracks events and dismisses but reports
     * nothing.
     */
    private var onFilterSelectedListener: ((ChallengeTypeView) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before restoreCheckboxes, which writes into this binding.
        binding = DialogMenuFilterChallengeBinding.inflate(requireActivity().layoutInflater)

        // Checks the boxes that match the currently selected filter.
        restoreCheckboxes()

        val alertDialogBuilder: AlertDialog.Builder = StyledAlertDialogBuilder(requireActivity())

        val alertDialog: AlertDialog =
            alertDialogBuilder.setView(binding.root)
                .setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
                .setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON) { dialogInterface, _ ->
                    applyFilter(dialogInterface)
                }
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL) { dialogInterface, _ ->
                    dismissDialog(dialogInterface)
                }
                .create()

        // The buttons are looked up here rather than right after create(), because AlertDialog
        // only builds its buttons when the dialog is shown.
        alertDialog.setOnShowListener {
            // Sets the height, margins and padding of the dialog buttons
            adjustButtonLayouts(alertDialog, it)
        }

        return alertDialog
    }

    private fun applyFilter(di: DialogInterface) {
        // The tracker is resolved from Koin only on first access, so when no box is checked
        // nothing is fetched.
        val tracker = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }
        
        // Each checked box logs its own event, so with both boxes checked two events are sent
        // before the All case below.
        if (binding.checkboxFirst.isChecked) {
            tracker.value.trackEvent("EVENT_FILTER_CHALLENGES_BY_ADMIN")
        }

        if (binding.checkboxSecond.isChecked) {
            tracker.value.trackEvent("EVENT_FILTER_CHALLENGES_BY_USER")
        }

        // The first box alone gives Admin, the second alone gives Own, both give All and neither
        // gives Empty; for example, unchecking the first box of a dialog opened with All yields
        // Own.
        if (binding.checkboxFirst.isChecked && binding.checkboxSecond.isChecked) {
            // First case : admin and user filters are ticked
            onFilterSelectedListener?.invoke(HistoryChallengesViewModel.HistoryType.All)
            // This branch dismisses and returns on its own; the other three fall through to the
            // dismiss below, so every path closes the dialog exactly once.
            di.dismiss()
            return
        } else if (binding.checkboxFirst.isChecked) {
            // Second case : only the admin filter is ticked
            onFilterSelectedListener?.invoke(HistoryChallengesViewModel.HistoryType.Admin)
        } else if (binding.checkboxSecond.isChecked) {
            // Third case : only the user filter is ticked
            onFilterSelectedListener?.invoke(HistoryChallengesViewModel.HistoryType.Own)
        } else {
            // Fourth case : no filter is ticked
            onFilterSelectedListener?.invoke(HistoryChallengesViewModel.HistoryType.Empty)
        }
        di.dismiss()
    }

    private fun adjustButtonLayouts(
        alertDialog: AlertDialog,
        dialogInterface: DialogInterface
    ) {
        val btnPositive =
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The cast assumes the button's parent is a LinearLayout; setMargins takes left, top,
        // right and bottom, so this button gets a 16 dp left margin.
        val layoutParams = btnPositive.layoutParams as LinearLayout.LayoutParams
        // Both buttons get a fixed height of 36 dp, converted to pixels.
        layoutParams.height = dpToPxSystem(36)
        layoutParams.setMargins(dpToPxSystem(16), 0, 0, 0)
        btnPositive.layoutParams = layoutParams
        btnPositive.setPadding(16, 0, 16, 0)
        val btnNegative =
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        val negativeLayoutParams = btnNegative.layoutParams as LinearLayout.LayoutParams
        negativeLayoutParams.height = dpToPxSystem(36)
        // Unlike the positive button, this one gets a 16 dp top margin and no side margin.
        negativeLayoutParams.setMargins(0, dpToPxSystem(16), 0, 0)
        btnNegative.layoutParams = negativeLayoutParams
        btnNegative.setPadding(16, 0, 16, 0)
    }

    private fun restoreCheckboxes() {
        // This is the inverse of the mapping in applyFilter, so reopening the dialog with the type
        // it last reported shows the same boxes; for example, Admin checks only the first box.
        when (typeViewSelected) {
            HistoryChallengesViewModel.HistoryType.All -> {
                binding.checkboxSecond.isChecked = true
                binding.checkboxFirst.isChecked = true
            }
            HistoryChallengesViewModel.HistoryType.Admin -> {
                binding.checkboxSecond.isChecked = false
                binding.checkboxFirst.isChecked = true
            }
            HistoryChallengesViewModel.HistoryType.Own -> {
                binding.checkboxSecond.isChecked = true
                binding.checkboxFirst.isChecked = false
            }
            HistoryChallengesViewModel.HistoryType.Empty -> {
                binding.checkboxSecond.isChecked = false
                binding.checkboxFirst.isChecked = false
            }
        }
    }

    private fun dismissDialog(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    /**
     * Replaces any earlier listener, and passing null stops reports; the listener must be set
     * again after the fragment is recreated.
     */
    fun setOnFilterSelectedListener(listener: ((ChallengeTypeView) -> Unit)?) {
        onFilterSelectedListener = listener
    }

}
