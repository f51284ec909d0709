/*
 * It opens no dialog itself: show() starts LanguageActivity from the held activity, and does
 * nothing when that activity is null.
 */
package language

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity

/**
 * The language choice of the settings: opens the language screen over the given activity.
 */
class LanguageDialog(private val activity: Activity?) {

    fun show() {
        activity?.let { it.startActivity(Intent(it, LanguageActivity::class.java)) }
    }
}
