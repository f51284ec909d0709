/*
 * Shows a date picker as a bottom sheet on phones and as a plain dialog on tablets. The view
 * binding exists only between onCreateView and onDestroyView, so getBinding may only be called in
 * that window. onViewCreated caps the picker at the current moment and opens it on the given date.
 * Save builds a Calendar from the picker's year, month and day, passes it to the listener and
 * dismisses; Cancel only dismisses.
 */
package app.datepicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.FragmentDatePickerDialogBinding
import app.session.isTabletDevice
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar

class DatePickerDialogFragment(
    private val selectedDate: Calendar, 
    private val listener: (selectedDate: Calendar) -> Unit
) : BottomSheetDialogFragment() {

    /** Recreated by the system (e.g. on rotation) it has neither: it opens on today and Save only closes it. */
    constructor() : this(Calendar.getInstance(), {})

    private var binding: FragmentDatePickerDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDatePickerDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().run {
            buttonCancel.setOnClickListener(::onCancelClicked)
            buttonSave.setOnClickListener { v -> onConfirmClicked(this, v) }
            // Allows only today or earlier, with today taken at the moment the view is created.
            datePicker.maxDate = Calendar.getInstance().timeInMillis
            // Initial date shown: the passed selected date (months are zero-based in both)
            datePicker.updateDate(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tablets get a plain dialog, phones a bottom sheet
        return if(isTabletDevice()) {
            Dialog(requireContext(), getTheme())
        } else {
            BottomSheetDialog(requireContext(), getTheme())
        }
    }

    /**
     * Throws if called while no view exists, because the binding is null outside the view's
     * lifetime.
     */
    private fun getBinding() : FragmentDatePickerDialogBinding {
        return binding!!
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(binding: FragmentDatePickerDialogBinding, view: View) {
        val selectedCalendar = Calendar.getInstance()
        // set() replaces only the year, month and day, so the time of day stays at the moment of
        // the click. For example, picking 3 May at 14:20 gives 3 May 14:20.
        selectedCalendar.set(binding.datePicker.year, binding.datePicker.month, binding.datePicker.dayOfMonth)
        listener(selectedCalendar)
        dismiss()
    }

    companion object {
        fun newInstance(selectedDate: Calendar, listener: (selectedDate: Calendar) -> Unit): DatePickerDialogFragment {
            return DatePickerDialogFragment(selectedDate, listener)
        }
    }
}
