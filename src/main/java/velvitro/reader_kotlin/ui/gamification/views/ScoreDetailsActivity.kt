/*
 * Shows the player's score details screen, either the global or the personal view depending on a
 * boolean carried in the launching intent. onCreate inflates a data-binding layout bound to a
 * Koin-provided ScoreDetailsViewModel, then collects its viewState flow and maps each state onto
 * which of the loading view and the score layout is visible. The view model gets the boolean
 * through loadData; the binding reads its other data itself through the lifecycle owner.
 * createIntent is the way to build a correct launch intent, because the extra key is private.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.reader.panel.BaseActivity
import layout.BookshelfLayoutManager
import app.databinding2.ActivityScoreDetailBinding
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScoreDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityScoreDetailBinding

    private val viewModel: ScoreDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScoreDetailBinding.inflate(layoutInflater)
            .apply {
                // Both assignments must happen before setContentView so the layout's binding
                // expressions can read the view model and observe its LiveData against this
                // activity's lifecycle.
                viewModel = this@ScoreDetailsActivity.viewModel
                lifecycleOwner = this@ScoreDetailsActivity
            }
        setContentView(binding.root)

        // Collection is suspended while the activity is below STARTED, so UI updates only happen
        // while it is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateUi(state)
            }
        }

        hideActionBarIfShown()
        setupRecyclerView()
        setupBackButton()
        // A missing extras bundle or a missing key both fall back to false.
        viewModel.loadData(intent.extras?.getBoolean(IS_GLOBAL_EXTRA_KEY) ?: false)
    }

    private fun setupBackButton() {
        binding.closeIcon.setOnClickListener { onBackPressed() }
    }

    private fun setupRecyclerView() {
        binding.scoreList.layoutManager = BookshelfLayoutManager(this)
    }

    /**
     * Idle shows only the loading view, Success shows only the score layout, and Error hides both,
     * leaving neither visible.
     */
    fun updateUi(viewState: ViewState) {
        when (viewState) {
            ViewState.Idle -> {
                binding.scoreLayout.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            ViewState.Success -> {
                binding.loadingView.visibility = View.GONE
                binding.scoreLayout.visibility = View.VISIBLE
            }
            is ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
                binding.scoreLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val IS_GLOBAL_EXTRA_KEY = "SCORE_DETAILS_IS_GLOBAL"

        fun createIntent(context: Context, showGlobal: Boolean) = Intent(
            context,
            ScoreDetailsActivity::class.java
        ).apply {
            putExtras(
                Bundle().apply {
                    putBoolean(IS_GLOBAL_EXTRA_KEY, showGlobal)
                }
            )
            // With this flag an existing instance is brought forward instead of creating a new
            // one, and onCreate does not run again in that case.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }

    override fun onDestroy() {
        // Unbinding before super releases the binding's observers while the views still exist.
        binding.unbind()
        super.onDestroy()
    }
}
