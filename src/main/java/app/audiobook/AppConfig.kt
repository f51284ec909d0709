/*
 * Supplies ViewOptions values read from app resources on every access: an int array as a list, two
 * strings and two flags, with enabled being the inverse of its resource flag.
 */
package app.audiobook

import android.content.Context
import app.data.ViewOptions
import es.velvitro.cra.R

class AppConfig(private val context: Context) : ViewOptions {

    override val ids: List<Int> get() = context.resources.getIntArray(R.array.hidden_badges).map { it }
    override val label: String get() = context.resources.getString(R.string.customClientId)
    override val description: String get() = context.resources.getString(R.string.app_name_branding)
    override val enabled: Boolean get() = !context.resources.getBoolean(R.bool.hideWhatsNew)
    override val visible: Boolean get() = context.resources.getBoolean(R.bool.hiddenHolds)
}
