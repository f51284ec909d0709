/*
 * Builds a progress dialog for an activity from an inflated data-binding layout bound to an
 * injected CustomProgressViewModel. The AlertDialog is created on the first show() and reused
 * after that. setCancelable and setTitle act only on that created dialog, so calls made before the
 * first show() have no effect. setMessage writes straight to the bound layout and works at any
 * time.
 */
package ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.databinding2.CustomProgressDialogBinding
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import org.koin.java.KoinJavaComponent.inject

class CustomProgressDialog(context: Activity) {
    private val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
    private val viewModel: Lazy<CustomProgressViewModel> = inject(CustomProgressViewModel::class.java)
    private val mContext: Activity = context
    private val binding: CustomProgressDialogBinding

    private var dialog: AlertDialog? = null

    init {
        val layoutInflater = mContext.layoutInflater
        binding = CustomProgressDialogBinding.inflate(layoutInflater)
        // Reading value resolves the lazy injection here, during construction.
        binding.setViewModel(viewModel.value)
        dialogBuilder.setView(binding.root)
    }

    fun isShowing(): Boolean{
        return dialog?.isShowing ?: false
    }

    fun show(){
        if(dialog == null) {
            dialog = dialogBuilder.create()
        }

        dialog?.show()
    }

    fun dismiss(){
        dialog?.dismiss()
    }

    fun setCancelable(cancelable: Boolean){
        dialog?.setCancelable(cancelable)
    }

    fun setMessage(message: String){
        binding.messageText.text = message
    }

    fun setTitle(title: String){
        dialog?.setTitle(title)
    }
}
