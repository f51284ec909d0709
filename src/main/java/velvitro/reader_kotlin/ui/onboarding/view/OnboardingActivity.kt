/*
 * Runs a paged questionnaire. Page changes and answers go to OnboardingViewModel, and the screen
 * is redrawn from its state. Each state emission refills the pager adapter, moves the pager to
 * currentPage, updates the progress bar and greeting, shows an error dialog when flagged, and on
 * finish returns a result to the caller. Swiping is disabled, so paging follows state alone. The
 * activity needs the int extra who_open_activity, which is forwarded in the result and compared
 * with 1 for init.
 */
package velvitro.reader_kotlin.ui.onboarding.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.reader.panel.BaseActivity
import app.databinding2.ActivityOnBoardingBinding
import es.velvitro.cra.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnaire.QuestionPagerAdapter
import app.onboarding5.QuestionFragment

class OnboardingActivity : BaseActivity(), QuestionFragment.QuestionCallback {
    private lateinit var binding: ActivityOnBoardingBinding

    private val viewModel: OnboardingViewModel by viewModel()

    private val pagerAdapter = QuestionPagerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater).apply {
            bindViewModel(viewModel)
            bindState(pagerAdapter)
            // Every page selection is reported to the view model, including the one made from
            // state further down.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@OnboardingActivity.viewModel.onPageChanged(position)
                }
            })
            callback = this@OnboardingActivity
            lifecycleOwner = this@OnboardingActivity

            // Collection is cancelled when the activity drops below STARTED and is relaunched each
            // time it returns to STARTED.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    this@OnboardingActivity.viewModel.state.collect {


                        // The guard avoids dividing by zero. Integer math truncates, so page 1 of
                        // 3 gives 33.
                        if (it.questions.isNotEmpty()) {
                            binding.progressSeekBar.progress =
                                it.currentPage * 100 / it.questions.size
                        }

                        if (it.finish) {

                            val intentData = Intent()
                            // The !! throws if the activity was started without extras.
                            intentData.putExtra(
                                "who_open_activity",
                                intent.extras!!.getInt("who_open_activity")
                            )
                            setResult(
                                if (it.resultOk) RESULT_OK
                                else RESULT_CANCELED,
                                intentData
                            )
                            finish()
                        }
                        // Each emission that still has error set shows the dialog again, until the
                        // dialog's button clears the flag through dismissError.
                        if (it.error) {
                            showErrorWithListener(
                                R.string.REUSABLE_KEY_GENERIC_ERROR
                            ) { dialogInterface: DialogInterface, _: Int ->
                                dialogInterface.dismiss()
                                this@OnboardingActivity.viewModel.dismissError()
                            }
                        }
                        pagerAdapter.setData(it.questions, it.responseRequests)
                        // This is read after setData, so there is one tick per newly set item.
                        progressSeekBar.tickCount = pagerAdapter.itemCount
                        pager.currentItem = it.currentPage
                        textSixth.text = getString(
                            R.string.ONBOARDING_DEAR_USER,
                            it.userName
                        )
                    }
                }
            }
            pager.isUserInputEnabled = false
        }
        val bundle = intent.extras
        // init gets true only when the extra equals 1.
        viewModel.init(bundle!!.getInt("who_open_activity") == 1)
        setContentView(binding.root)
    }

    override fun onQuestionAnswered(questionId: Int, idsResponse: List<String>) {
        viewModel.onUpdateResponse(questionId, idsResponse)
    }

    companion object
}
