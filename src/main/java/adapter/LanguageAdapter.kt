/*
 * Fills the language list with radio rows built in code, one per code in LANGUAGES, taken in that
 * order by position. Each bind names the language in itself and checks the row whose code equals
 * the stored language, ignoring case. A click on a different code passes it to the activity, and
 * every click rebinds all rows.
 */
package adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.reader.panel.BaseActivity
import es.velvitro.cra.R
import velvitro.reader.settings.presenter.adapter.model.SettingsLanguageViewHolder
import java.util.Locale

/**
 * The languages the app can be shown in, one radio row each (named in its own language); the
 * current one is checked, and picking another hands its code to the activity (showSubtitle), which
 * stores it and rebuilds the screens.
 */
class LanguageAdapter(private val activity: BaseActivity) : RecyclerView.Adapter<SettingsLanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsLanguageViewHolder {
        // Built in code with no layout to inflate, spanning the list's full width.
        val row = AppCompatRadioButton(parent.context).apply {
            id = R.id.settings_language_item_select
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return SettingsLanguageViewHolder(row)
    }

    override fun onBindViewHolder(holder: SettingsLanguageViewHolder, position: Int) {
        val code = LANGUAGES[position]
        val locale = Locale(code)
        // Example: "es" gives Locale("es"), which names itself "español"; replaceFirstChar turns
        // that into "Español".
        holder.setLanguageName(locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
        holder.checkLanguageSelect.isChecked = activity.settingsRepository.getLanguage2().equals(code, true)
        holder.checkLanguageSelect.setOnClickListener {
            // A click on the language already stored changes nothing; only the rebind below runs.
            if (!activity.settingsRepository.getLanguage2().equals(code, true)) activity.showSubtitle(code)
            // Rebinding works out every check again from the stored language, because these
            // buttons share no RadioGroup and a click checks only its own button.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = LANGUAGES.size

    companion object {
        val LANGUAGES = listOf("es", "ca", "va", "eu", "gl", "en", "fr", "pt")
    }
}
