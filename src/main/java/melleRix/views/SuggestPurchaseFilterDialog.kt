/*
 * Shows a filter dialog with one checkbox per purchase status and reports the choice through a
 * FilterListener. onCreateDialog inflates the layout, seeds each checkbox from the listener and
 * builds the alert dialog, and once the dialog is shown styleButtons resizes its buttons. The
 * positive button copies the three checkbox states into filterStates and hands that map to the
 * listener, while the negative button only closes the dialog. setListener must be called before
 * the dialog is created, or every checkbox starts unchecked and the choice reaches no one.
 */
package melleRix.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogFilterSuggestPurchaseBinding
import app.ui.StyledAlertDialogBuilder
import es.velvitro.cra.R
import app.model.PurchaseStatus
import util.AppUtils.dpToPxSystem

class SuggestPurchaseFilterDialog: DialogFragment() {

    /**
     * Holds one entry per status, all on at start; onPositiveClick rewrites all three before
     * passing this same map instance to the listener.
     */
    private val filterStates = HashMap<PurchaseStatus, Boolean>()
    private lateinit var binding: DialogFilterSuggestPurchaseBinding
    private var listener: FilterListener? = null

    init {
        filterStates[PurchaseStatus.WAITING] = true
        filterStates[PurchaseStatus.BOUGHT] = true
        filterStates[PurchaseStatus.REFUSED] = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = requireActivity().layoutInflater
        // No parent is given because the view is handed to the alert dialog builder below.
        binding = DialogFilterSuggestPurchaseBinding.inflate(inflater, null, false)

        // The views named First, Second and Third belong to BOUGHT, WAITING and REFUSED;
        // checkBoxSecond is read back as WAITING in onPositiveClick.
        binding.statusFirst.setStatus(PurchaseStatus.BOUGHT.name)
        binding.statusThird.setStatus(PurchaseStatus.REFUSED.name)
        binding.statusSecond.setStatus(PurchaseStatus.WAITING.name)

        // Without a listener, each status starts unchecked.
        binding.checkBought.isChecked = listener?.isStatusChecked(PurchaseStatus.BOUGHT) ?: false
        binding.checkBoxSecond.isChecked = listener?.isStatusChecked(PurchaseStatus.WAITING) ?: false
        binding.checkRefused.isChecked = listener?.isStatusChecked(PurchaseStatus.REFUSED) ?: false

        val builder = StyledAlertDialogBuilder(requireContext())
        builder.setView(binding.root)
            .setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
            .setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON) { dialogInterface, i -> onPositiveClick(this, dialogInterface, i) }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL) { dialogInterface, i -> onNegativeClick(dialogInterface, i) }

        val alertDialog = builder.create()
        // The buttons exist only once the dialog is shown, so styling waits for the show callback.
        alertDialog.setOnShowListener { dialogInterface -> styleButtons(alertDialog, dialogInterface) }

        return alertDialog
    }

    fun setListener(pListener: FilterListener) {
        listener = pListener
    }

    companion object {
        private fun styleButtons(alertDialog: AlertDialog, dialogInterface: DialogInterface) {
            val buttonPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val layoutParamsPositive = buttonPositive.layoutParams as LinearLayout.LayoutParams
            layoutParamsPositive.height = dpToPxSystem(36)
            layoutParamsPositive.setMargins(dpToPxSystem(16), 0, 0, 0)
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).layoutParams = layoutParamsPositive
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(16, 0, 16, 0)

            val buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            val layoutParamsNegative = buttonNegative.layoutParams as LinearLayout.LayoutParams
            layoutParamsNegative.height = dpToPxSystem(36)
            layoutParamsNegative.setMargins(0, dpToPxSystem(16), 0, 0)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).layoutParams = layoutParamsNegative
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0)
        }

        /**
         * Runs only after onCreateDialog, so binding is already set when the checkboxes are read.
         */
        private fun onPositiveClick(dialog: SuggestPurchaseFilterDialog, dialogInterface: DialogInterface, i: Int) {
            dialog.filterStates[PurchaseStatus.WAITING] = dialog.binding.checkBoxSecond.isChecked
            dialog.filterStates[PurchaseStatus.BOUGHT] = dialog.binding.checkBought.isChecked
            dialog.filterStates[PurchaseStatus.REFUSED] = dialog.binding.checkRefused.isChecked
            dialog.listener?.onFilterChanged(dialog.filterStates)
            dialogInterface.dismiss()
        }

        private fun onNegativeClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * isStatusChecked seeds the checkboxes when the dialog is built; onFilterChanged receives all
     * three statuses after a positive click.
     */
    interface FilterListener {
        fun isStatusChecked(status: PurchaseStatus): Boolean
        fun onFilterChanged(filterStates: java.util.HashMap<PurchaseStatus, Boolean>)
    }
}
