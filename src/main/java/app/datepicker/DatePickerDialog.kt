/*
 * Builds the date picker fragment lazily on the first show() and reuses it after that. It then
 * shows the fragment on the current activity and forwards the picked date to the listener.
 */
package app.datepicker

import java.util.Calendar
import velvitro.reader.base.view.App

class DatePickerDialog(
    selectedDate: Calendar, private val listener: OnDateSelectedListener
) {
    
    private val dialog: Lazy<DatePickerDialogFragment> = lazy {
        DatePickerDialogFragment.newInstance(selectedDate) { date -> listener.onDateSelected(date) }
    }

    fun show() {
        getDialog().show(App.getCurrentActivity().supportFragmentManager, "DatePickerDialogFragment")
    }

    private fun getDialog() : DatePickerDialogFragment {
        return dialog.value
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Calendar)
    }
}
