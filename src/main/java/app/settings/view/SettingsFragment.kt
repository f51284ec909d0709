/*
 * Hosts a settings menu whose rows open download, holds, screen and recommendation panels or a
 * language dialog. On tablets that are not seven-inch, a panel is placed in this fragment's own
 * settingContainer and the clicked row stays highlighted; otherwise it is pushed through
 * replaceSecondaryFragment. The id of the highlighted row goes into the saved state and is clicked
 * again on restore, so the same panel reopens. onCreateView must run first, because it sets
 * binding, rootView10 and title2, which the later callbacks read.
 */
package app.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.FragmentSettingsBinding
import app.reader.panel.SecondaryPanelFragment
import app.session.isSevenInch
import app.session.isTablet
import es.velvitro.cra.R
import language.LanguageDialog
import app.core.http.CookieHelper.hasInternet
import velvitro.reader.utils.widgets.ItemRowWithIcon
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : SecondaryPanelFragment(), View.OnClickListener {

    companion object Factory {
        @JvmStatic
        fun create(): SettingsFragment = SettingsFragment()
    }

    private lateinit var binding: FragmentSettingsBinding
    private val viewModel: SettingsViewModel by viewModel()
    private var rootView10: View? = null
    private var title2: String = ""
    private var selectedRow: ItemRowWithIcon? = null

    /**
     * executePendingTransactions runs the replace right away instead of on a later loop, so the
     * new child is attached as soon as this returns.
     */
    private fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.settingContainer, fragment, fragment.tag)
            .commit()
        childFragmentManager.executePendingTransactions()
    }

    private fun openBookshelvesSettings() {
        // This tablet-and-not-seven-inch test recurs in every opener and callback, and it picks
        // the side-by-side layout.
        if (requireContext().isTablet() && !requireContext().isSevenInch()) showFragment(
            DownloadSettingsFragment.newInstance()
        )
        else
            replaceSecondaryFragment(
                DownloadSettingsFragment.newInstance(),
                DownloadSettingsFragment::class.java.name
            )
    }

    private fun openHoldsSettings() {
        // Holds, language and recommendations require a connection and show the no-connection
        // error instead; bookshelves and screen settings open offline.
        if (hasInternet()) {
            if (requireContext().isTablet() && !requireContext().isSevenInch()) showFragment(
                SettingsHoldsFragment.create()
            )
            else
                replaceSecondaryFragment(
                    SettingsHoldsFragment.create(),
                    SettingsHoldsFragment::class.java.name
                )
        } else
            showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun openLanguageDialog() {
        if (hasInternet())
            LanguageDialog(activity).show()
        else
            showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun openScreenSettings() {
        if (requireContext().isTablet() && !requireContext().isSevenInch()) showFragment(
            SettingsScreenFragment.create()
        )
        else
            replaceSecondaryFragment(
                SettingsScreenFragment.create(),
                SettingsScreenFragment::class.java.name
            )
    }

    private fun openRecommendationSettings() {
        if (hasInternet()) {
            if (requireContext().isTablet() && !requireContext().isSevenInch()) showFragment(
                SettingsRecommendationsFragment.newInstance()
            )
            else
                replaceSecondaryFragment(
                    SettingsRecommendationsFragment.newInstance(),
                    SettingsRecommendationsFragment::class.java.name
                )
        } else {
            showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
        }
    }

    /**
     * The view returned is whatever the superclass builds; the inflated layout is kept in
     * rootView10 and handed out through createContentView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        FragmentSettingsBinding.inflate(inflater, container, false).apply {
            binding = this
            this.setViewModel(this@SettingsFragment.viewModel)
            rootView10 = root
            title2 = getString(R.string.SETTINGS)
            setTitle2(title2)

        }.run {
            showVersionInfo()
            bindClickListeners()
            super.onCreateView(inflater, container, savedInstanceState)
        }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again on a large tablet, the bookshelves row is clicked,
        // so that panel replaces whatever was open.
        if (!hidden && requireContext().isTablet() && !requireContext().isSevenInch()) {
            // The double-bang needs onCreateView to have set rootView10 already.
            onClick(rootView10!!.findViewById<View>(R.id.item_row_bookshelves))
            setToolbar(title2, true)
        }
    }

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)
        // visible is passed as onHiddenChanged's hidden flag, so the bookshelves auto-click
        // happens when visible is false.
        onHiddenChanged(visible)
        if (!visible) setToolbar(title2, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a highlighted row is saved, and that happens only on large tablets, since onClick
        // tracks a selection only there.
        selectedRow?.apply { outState.putInt("ItemDefault", id) }
        super.onSaveInstanceState(outState)
    }

    fun bindClickListeners() = binding.run {
        rowFifth.setOnClickListener(this@SettingsFragment)
        rowSecond.setOnClickListener(this@SettingsFragment)
        rowThird.setOnClickListener(this@SettingsFragment)
        rowFourth.setOnClickListener(this@SettingsFragment)
        rowFirst.setOnClickListener(this@SettingsFragment)
        // Returning Unit gives this expression function a Unit result instead of the last setter
        // call's result.
        Unit
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (requireContext().isTablet() && !requireContext().isSevenInch())
            // getInt returns 0 for a missing key, so 0 means no saved row and falls back to
            // rowSecond.
            if (savedInstanceState != null && savedInstanceState.getInt("ItemDefault") != 0) {
                setToolbar(title2, true)
                onClick(
                    rootView10!!.findViewById(
                        savedInstanceState.getInt("ItemDefault")
                    )
                )
            } else
                onClick(binding.rowSecond)
        super.onViewStateRestored(savedInstanceState)
    }

    fun showVersionInfo() {
        // trimIndent strips the shared indent, leaving four lines: the formatted version label,
        // the technology label, the year label and the rights label.
        binding.titleText.text = """
            ${
            String.format(
                getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION),
                "4.9.11"
            )
        }
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_TECHNOLOGY)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_ALL_RIGHTS)}
            """.trimIndent()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The language row opens a dialog rather than a panel, so it is never highlighted, and the
        // previous highlight remains.
        if (requireContext().isTablet() && !requireContext().isSevenInch() && id != R.id.item_row_language) {
            // The cast assumes every other clicked view is an ItemRowWithIcon.
            val row = v as ItemRowWithIcon?
            selectedRow?.setSelectedView(false)
            selectedRow = row
            row!!.setSelectedView(true)
        }
        handleRowClick(id)
    }

    private fun handleRowClick(id: Int?) {
        // An id that matches no branch, including null, does nothing.
        when (id) {
            R.id.item_row_bookshelves -> openBookshelvesSettings()
            R.id.item_row_hold -> openHoldsSettings()
            R.id.item_row_screen -> openScreenSettings()
            R.id.item_row_language -> openLanguageDialog()
            R.id.item_recommendation -> openRecommendationSettings()
        }
    }

    override fun createContentView(): View = rootView10!!
}
