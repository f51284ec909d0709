/*
 * Shows the points information screen. On tablets it applies a dialog theme before super.onCreate,
 * which is where the theme must already be in place. It then inflates the data-bound layout, gives
 * it the Koin-provided view model, asks that view model to load the content, and wires the close
 * icon to finish the activity.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.View
import app.reader.panel.BaseActivity
import app.session.*
import app.databinding2.PointsInformationBinding
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsMoreInformationActivity : BaseActivity() {
    private lateinit var binding: PointsInformationBinding
    private val viewModel: PointsMoreInformationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (this.isTablet()) {
            // Taps outside the tablet dialog do not dismiss it, so the close icon is the only way
            // to leave.
            setFinishOnTouchOutside(false)
            setTheme(R.style.AppTheme_Dialog)
        }
        super.onCreate(savedInstanceState)
        binding = PointsInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Binding expressions only observe LiveData once a lifecycle owner is set, so this must
        // come before the view model starts loading.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        viewModel.loadMoreInformation()
        setSuggestCloseIcon()
        setupListeners()
    }

    /**
     * Sets the onClick listeners for the close button
     */
    private fun setupListeners() {
        binding.iconFifth.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
}
