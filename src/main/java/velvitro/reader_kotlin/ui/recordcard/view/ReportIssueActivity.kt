/*
 * Shows a form where the user picks one of five problem options and types details, then asks the
 * view model to send a report built from those inputs plus the client and record IDs. onCreate
 * fills the option list before bindListeners loops over it. Each option click or text change
 * rechecks completeness to dim or enable the send control. Collected view states toggle the
 * loading overlay and close the screen on success.
 */
package velvitro.reader_kotlin.ui.recordcard.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.lifecycleScope
import app.reader.panel.BaseActivity
import app.databinding2.ReportIssueBinding
import es.velvitro.cra.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportIssueActivity : BaseActivity() {
    private val viewModel: ReportIssueViewModel by viewModel()
    private lateinit var binding: ReportIssueBinding
    private lateinit var recordID: String
    /**
     * Filled once by collectOptionBoxes, and the order of this list decides which checked box's
     * text goes into the report.
     */
    private val optionBoxes = mutableListOf<AppCompatCheckBox>()

    /**
     * Builds four labelled lines. The problem line takes the first checked box's text, and if no
     * box is checked the string template inserts the text null.
     */
    private fun buildReportText(): String =
        "${getString(R.string.ZENDEK_CLIENT_NAME)}: ${settingsRepository.getClientLibrary().name} - ${settingsRepository.getClientLibrary().clientId}" +
            "\n${getString(R.string.ZENDEK_RECORD_ID)}: $recordID" +
            "\n${getString(R.string.ZENDEK_PROBLEM)}: ${optionBoxes.firstOrNull { it.isChecked }?.text}" +
            "\n${getString(R.string.ZENDEK_DETAILS)}: ${binding.inputDetails.text}"

    /**
     * True only with non-empty details and a checked option. For example, typing "crash" and
     * checking box 2 gives true.
     */
    private fun isFormComplete(): Boolean =
        binding.inputDetails.text.toString().isNotEmpty() && optionBoxes.any { it.isChecked }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        hideActionBarIfShown()

        collectOptionBoxes()
        bindListeners()

        // launchWhenStarted defers collection until onStart, so rendering runs after recordID
        // below has been set.
        lifecycleScope.launchWhenStarted {
            viewModel.getViewState().collect { renderState(it) }
        }

        // The control starts dimmed to match an incomplete form, and updateSendButton changes its
        // look afterwards.
        binding.cancelButton.alpha = 0.12f

        // A missing extra becomes an empty ID, so the lateinit field is always assigned.
        recordID = intent.getStringExtra("KEY_RECORDID").orEmpty()
    }

    private fun collectOptionBoxes() {
        optionBoxes += binding.cbOptions1
        optionBoxes += binding.cbOptions2
        optionBoxes += binding.cbOptions3
        optionBoxes += binding.cbOptions4
        optionBoxes += binding.cbOptions5
    }

    private fun bindListeners() {
        optionBoxes.forEach { option ->
            option.setOnClickListener { onOptionClicked(option, it) }
        }

        // cancelButton is the control that sends the report, while submitButton only closes the
        // screen.
        binding.cancelButton.setOnClickListener { onSendClicked(it) }
        binding.submitButton.setOnClickListener { onBackClicked(it) }
        binding.closeImage.setOnClickListener { onCloseClicked(it) }

        binding.inputDetails.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSendButton(isFormComplete())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun onSendClicked(view: View) {
        viewModel.sendReport(getString(R.string.ZENDEK_REPORT_PROBLEM), buildReportText())
    }

    // The options act as a single choice: clicking one unchecks all the others.
    private fun onOptionClicked(option: AppCompatCheckBox, view: View) {
        clearOptionSelection()
        // Setting it true after clearing keeps the box checked even when the click had just
        // toggled it off.
        option.isChecked = true
        updateSendButton(isFormComplete())
    }

    private fun onBackClicked(view: View) = finish()
    private fun onCloseClicked(view: View) = finish()

    private fun clearOptionSelection() = optionBoxes.forEach { it.isChecked = false }

    private fun updateSendButton(enabled: Boolean) {
        if (enabled) {
            binding.cancelButton.isEnabled = true
            binding.cancelButton.alpha = 1f
        } else {
            binding.cancelButton.alpha = 0.12f
            binding.cancelButton.isEnabled = false
        }
    }

    private fun renderState(state: ReportIssueViewModel.ViewState) {
        // Every state except LoadingState hides the overlay, and SuccessState also closes the
        // screen.
        when (state) {
            ReportIssueViewModel.ViewState.IdleState -> {
                binding.loadingView.visibility = View.GONE
            }
            ReportIssueViewModel.ViewState.ErrorState -> {
                binding.loadingView.visibility = View.GONE
                showGenericError()
            }
            ReportIssueViewModel.ViewState.SuccessState -> {
                binding.loadingView.visibility = View.GONE
                finish()
            }
            ReportIssueViewModel.ViewState.LoadingState -> {
                binding.loadingView.visibility = View.VISIBLE
            }
        }
    }
}
