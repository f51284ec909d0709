/*
 * Shows the language settings screen and tracks whether a language change must rebuild the main
 * screen on exit. onCreate inflates the binding, hands it the view model, starts collecting the
 * view state, sets up the list and logs an analytics event. When a language code arrives through
 * showSubtitle, it goes to the view model and marks a refresh as needed. onBackPressed then reads
 * that flag to pick between a normal back and relaunching MainActivity.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.analytics2.AnalyticsTracker
import app.databinding2.ActivitySettingsLanguageBinding
import app.reader.panel.BaseActivity
import app.settings.view.SettingsFragment
import es.velvitro.cra.R
import layout.BookshelfLayoutManager
import adapter.LanguageAdapter
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel.UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageActivity : BaseActivity() {

    private val viewModel: LanguageViewModel by viewModel()
    private lateinit var binding: ActivitySettingsLanguageBinding
    /**
     * Starts false, is set from the "bundle_need_refresh" extra at creation and becomes true once
     * a language is chosen.
     */
    private var needsRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setBackNavigationIcon()

        // launchWhenStarted suspends collection while the activity is below the started state and
        // resumes it afterwards.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }

        binding.recyclerView.adapter = LanguageAdapter(this)
        binding.recyclerView.layoutManager = BookshelfLayoutManager(this@LanguageActivity)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        title = getString(R.string.LANGUAGE)

        // The hasExtra check keeps the false default when the intent carries no such extra.
        if (intent != null && intent.hasExtra("bundle_need_refresh")) {
            needsRefresh = intent.getBooleanExtra("bundle_need_refresh", false)
        }

        val configService: AnalyticsTracker by inject()
        configService.trackEvent("EVENT_LANGUAGE_SECTION")
    }

    private fun updateUI(uiState: UiState) {

    }

    /**
     * Calls super first, then sends the code to the view model and sets the flag so that a later
     * back press relaunches MainActivity.
     */
    override fun showSubtitle(codeLanguage: String) {
        super.showSubtitle(codeLanguage)
        viewModel.postPatronsConfigLocale(codeLanguage)
        needsRefresh = true

    }



    /**
     * Passing 0 for both animations closes the screen with no transition.
     */
    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onBackPressed() {
        // After a language is picked, back starts MainActivity with action
        // "action_settings_language", the SettingsFragment class name and the flag true, then
        // closes this screen.
        if (needsRefresh) {
            val intent = Intent(this, MainActivity::class.java)
            intent.action = "action_settings_language"
            intent.putExtra(
                "action_load_view_settings",
                SettingsFragment::class.java.name
            )
            intent.putExtra("bundle_need_refresh", needsRefresh)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The transition is cleared here as well so pausing shows no animation.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    companion object
}
