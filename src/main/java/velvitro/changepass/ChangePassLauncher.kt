/*
 * Opens ChangePassActivity for a result with request code 15. The intent is built once in init
 * with the no-animation flag, and launch then supplies the slide animations through
 * overridePendingTransition.
 */
package velvitro.changepass

import android.app.Activity
import android.content.Intent
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity

class ChangePassLauncher(context: Activity) {

    private val intent: Intent
    private val activity: Activity

    init {
        intent = Intent(context, ChangePassActivity::class.java)
        activity = context
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }

    fun launch() {
        activity.startActivityForResult(intent, 15)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

}
