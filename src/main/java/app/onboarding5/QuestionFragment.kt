/*
 * Shows one onboarding question as a list of response items and reports the chosen answers to the
 * context it is attached to. newInstance packs the question and an optional earlier response into
 * arguments, and onCreate passes them to the view model's init. onViewCreated binds the layout,
 * picks a flex or linear layout manager, forwards item clicks to the view model and collects its
 * state while the view is started. When the state is finished, the values of the selected
 * responses go to the QuestionCallback captured in onAttach.
 */
package app.onboarding5

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentQuestionBinding
import app.onboarding4.OnboardingResponse
import es.velvitro.cra.R
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.launch
import app.model.Category as FormQuestionDTO
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel
import velvitro.reader_kotlin.ui.onboarding.viewmodel.selected
import velvitro.reader_kotlin.ui.onboarding.viewmodel.value
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnaire.QuestionItemsAdapter

private const val ARG_QUESTION = "ARG_QUESTION"
private const val ARG_RESPONSE = "ARG_RESPONSE"

class QuestionFragment : ScopeFragment() {

    private val viewModel: QuestionViewModel by viewModel()

    private lateinit var binding: FragmentQuestionBinding
    /**
     * Set in onAttach, which runs before onCreate and onViewCreated, so the state collector can
     * always call it.
     */
    private lateinit var questionCallback: QuestionCallback

    interface QuestionCallback {
        fun onQuestionAnswered(questionId: Int, answers: List<String>)
    }

    /**
     * Belongs to the fragment rather than the view, so the same adapter is bound again whenever
     * the view is recreated.
     */
    private val adapter = QuestionItemsAdapter()

    companion object Factory {
        // response may be null, and both values must be Serializable because they are stored with
        // putSerializable.
        fun newInstance(
            response: OnboardingResponse?,
            questionDTO: FormQuestionDTO,
        ): QuestionFragment {
            val fragment = QuestionFragment()
            val args = Bundle().apply {
                putSerializable(ARG_RESPONSE, response)
                putSerializable(ARG_QUESTION, questionDTO)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, init is never called.
        arguments?.let {
            // The typed getSerializable exists only from API 33; older versions use the deprecated
            // untyped call plus a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                viewModel.init(
                    it.getSerializable(ARG_QUESTION, FormQuestionDTO::class.java)!!,
                    it.getSerializable(ARG_RESPONSE, OnboardingResponse::class.java)
                )
            } else {
                viewModel.init(
                    it.getSerializable(ARG_QUESTION) as FormQuestionDTO,
                    it.getSerializable(ARG_RESPONSE) as OnboardingResponse?
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentQuestionBinding.bind(view).apply {
            // Setting lifecycleOwner lets observable data bound in the layout refresh on its own.
            viewModel = this@QuestionFragment.viewModel
            presenter = adapter
            lifecycleOwner = this@QuestionFragment
        }

        with(binding) {
            // Reads the question from arguments again with the untyped call; if arguments are
            // null, the layout manager is set to null.
            questionList.layoutManager = arguments?.run {
                val question = getSerializable(ARG_QUESTION) as FormQuestionDTO
                if (question.isFlowLayout()) {
                    FlexboxLayoutManager(requireContext(), RecyclerView.HORIZONTAL).apply {
                        flexWrap = 0
                    }
                } else {
                    LinearLayoutManager(requireContext())
                }
            }

            lifecycleScope.launch {
                // Collection restarts each time the view reaches STARTED and is cancelled when it
                // drops below that state.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    this@QuestionFragment.viewModel.state.collect { state ->
                        if (state.finished) {
                            // Keeps, in list order, the value of each response whose selected flag
                            // is set; if none is selected, the callback gets an empty list.
                            val answers = mutableListOf<String>()
                            state.responses.forEach { answer ->
                                if (answer.selected) answers.add(answer.value)
                            }

                            // Runs on every emission whose finished flag is true, not only the
                            // first such emission.
                            questionCallback.onQuestionAnswered(state.question.id, answers)
                        }

                        // Runs for every emission, finished or not, so the list always shows the
                        // latest responses.
                        adapter.setItems(state.responses, state.question.isFlowLayout())
                    }
                }
            }
        }

        // Item clicks are only forwarded; the list is redrawn solely from collected state.
        adapter.setOnClick {
            viewModel.itemClick(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement QuestionCallback fails at attach time with a message
            // naming it, not later when answers are reported.
            questionCallback = context as QuestionCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement QuestionCallback ")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only inflates the layout; binding happens in onViewCreated on the returned view.
        return inflater.inflate(R.layout.fragment_question, container, false)
    }

}
