/*
 * Shows the child RSS records of a parent record passed in the launching intent, and lets the user
 * pick one to return to the caller. onCreate binds the layout, starts collecting the view model's
 * state into updateUi and wires the listeners. onPostCreate then reads the parent from the extras
 * and asks the view model for the first load. Picking a child merges it with the parent and
 * finishes with RESULT_OK, while the pager listener asks for further pages of the same parent.
 */
package velvitro.reader_kotlin.ui.records.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding2.FragmentChildRssBinding
import app.records.model.RecordAdapterModel
import app.reader.panel.BaseActivity
import es.velvitro.cra.R
import mapper.mergeRecordWithParent
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel.ViewState as UiState
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecordRssDetailActivity : BaseActivity() {

    private lateinit var binding: FragmentChildRssBinding
    private val viewModel: RecordRssDetailViewModel by viewModel()
    private var coverUrl: String = ""
    private lateinit var rootView: View

    /**
     * Set in readArguments. The listener lambdas read it only when they are invoked, which happens
     * after onPostCreate has run.
     */
    private lateinit var recordFather : RecordAdapterModel

    companion object{
        const val ARG_RECORD = "ARG_RECORD"
        const val ARG_RECORD_COVER = "ARG_RECORD_COVER"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentChildRssBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        rootView = binding.root

        // Collection is suspended whenever the activity drops below STARTED, so updateUi runs only
        // while the screen is started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }

        hideActionBarIfShown()
        setupListeners()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        readArguments(intent)
        super.onPostCreate(savedInstanceState)
    }

    private fun readArguments(intent: Intent) {
        intent.extras?.run {
            coverUrl = this.getString(ARG_RECORD_COVER, "")
            // ARG_RECORD is required, because the !! throws when it is missing. When the intent
            // has no extras at all, nothing is loaded and the parent is never set.
            recordFather = this.getParcelable(ARG_RECORD)!!
            // The first load passes no page or limit, unlike the paging call in setupListeners.
            viewModel.loadData(recordFather.id, recordFather.title, recordFather.cover)
        }
    }

    private fun setupListeners() {

        // The chosen child is merged with the parent and returned under the same ARG_RECORD key
        // that the parent arrived with.
        binding.recordsView.onItemClickResource = {
            val merged = it.mergeRecordWithParent(recordFather)
            val returnIntent = Intent()
            returnIntent.putExtra(ARG_RECORD, merged)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_down)
        }

        // Only request another page while the parent record reports more items than already requested
        binding.recordsView.loadNextPage = { page, limit ->
            recordFather.totalItems?.let { total ->
                if (total > limit) {
                    // Example: with totalItems 30 and limit 20 this page is loaded. With 20 and
                    // 20, or with a null totalItems, nothing is requested.
                    viewModel.loadData(recordFather.id, recordFather.title, recordFather.cover, page, limit)
                }
            }
        }

        binding.closeImage.setOnClickListener { onBackClicked(it) }
    }

    /**
     * Closes with the same slide animation as selecting an item, but sets no result for the
     * caller.
     */
    private fun onBackClicked(view: View) {
        finish()
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_down)
    }

    private fun updateUi(uiState: UiState) {
        when (uiState) {
            is UiState.Content -> {
                // loadingView is hidden in Content and shown in Idle; a toast appears
                // only for a failed Content with a non-empty message.
                binding.loadingView.visibility = View.GONE
                if (!uiState.success) {
                    uiState.errorMessage
                        ?.let { message ->
                            if (message.isNotEmpty()) showToast(message)
                        }
                }
            }
            UiState.Idle -> binding.loadingView.visibility = View.VISIBLE
        }
    }
}
