/*
 * Holds an AlertDialog builder for an activity and a lazily injected CustomAlertViewModel.
 * setTitle forwards to the dialog only when one exists; while dialog is null, the call does
 * nothing.
 */
package ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomAlertViewModel
import org.koin.java.KoinJavaComponent.inject

class CustomAlertDialog(context: Activity) {
    private val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
    private val viewModel: Lazy<CustomAlertViewModel> = inject(CustomAlertViewModel::class.java)
    private val mContext: Activity = context

    private var dialog: AlertDialog? = null

    fun setTitle(title: String){
        dialog?.setTitle(title)
    }
}
