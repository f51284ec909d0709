/*
 * Shows a book club screen driven by BookClubViewModel. onCreateView inflates the binding and
 * hands it the view model, then onViewCreated subscribes to the view state flow and two LiveData
 * streams and requests the configuration. View states switch between loading, empty and content
 * views, the configuration supplies the title and button label, and a URL event opens an external
 * link. The book club is fetched again whenever the fragment is unhidden.
 */
package bookclub2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.panel.BaseToolbarFragment
import app.databinding2.BookClubFragmentBinding
import es.velvitro.cra.R
import extensions.hide
import extensions.show
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import openmanager.ExternalLinkOpener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookClubFragment : BaseToolbarFragment() {

    companion object {
        @JvmStatic
        fun getInstance() = BookClubFragment()
    }

    private val viewModel: BookClubViewModel by viewModel()

    /**
     * Held only between onCreateView and onDestroyView; bindingObject throws a
     * NullPointerException if used outside that window.
     */
    private var binding: BookClubFragmentBinding? = null

    private val bindingObject get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment instance survives.
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            viewModel.getBookClub()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingObject.includedEmptyState.subtitleView.setText(R.string.OLE_NO_INFO)

        observeViewModel()

        setupRecyclerView()

        viewModel.getConfiguration()

        bindingObject.goToLearningExperiences.setOnClickListener {
            viewModel.openBookClub()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BookClubFragmentBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = this
        binding!!.viewModel = viewModel
        bindingObject.includedHeader.setViewModel(viewModel)
        return binding!!.root
    }

    private fun setupRecyclerView() {
        bindingObject.includedHeader.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        // Collection pauses while the view lifecycle is below STARTED and stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }
        viewModel.configuration.observe(viewLifecycleOwner) { configuration ->
            val bookClubName = configuration?.bookClubName.orEmpty().ifEmpty {
                getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
            }
            setTitle2(bookClubName)
            // Label is the go-to text, one space, then the name; for example, the name "Readers"
            // gives the go-to text followed by " Readers".
            bindingObject.goToLearningExperiences.text = buildString {
                append(getText(R.string.REUSABLE_KEY_GO_TO))
                append(" ")
                append(bookClubName)
            }
        }
        viewModel.openExternalUrlEvent.observe(viewLifecycleOwner) { urlData ->
            val (url, title) = urlData.consume() ?: return@observe
            ExternalLinkOpener(
                requireActivity() as AppCompatActivity, title.ifEmpty {
                    getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
                }, url, null, false
            ).start()
        }
    }

    private fun updateUi(viewState: BookClubViewModel.ViewState) {
        // Only LoadingState shows the loading view; the other states hide it.
        when (viewState) {
            BookClubViewModel.ViewState.LoadingState -> bindingObject.loadingView.show()
            is BookClubViewModel.ViewState.Content -> renderContentState(viewState)
            BookClubViewModel.ViewState.ErrorState -> showErrorState()
        }
    }

    private fun renderContentState(viewState: BookClubViewModel.ViewState.Content) {
        when (viewState.contentState) {
            BookClubViewModel.ContentState.LoadedState -> showLearningExperiences()
            BookClubViewModel.ContentState.EmptyState -> showEmptyState()
        }
    }

    /**
     * Content views keep whatever visibility they had before the error.
     */
    private fun showErrorState() {
        bindingObject.loadingView.hide()
        showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    /**
     * Mirror of showLearningExperiences: the same five views with visibility inverted. The
     * gradient is nullable in the binding, so it is skipped when absent from the layout.
     */
    private fun showEmptyState() {
        with(bindingObject) {
            loadingView.hide()
            goToLearningExperiencesBackground.hide()
            gradient?.hide()
            goToLearningExperiences.hide()
            includedEmptyState.root.show()
        }
    }

    private fun showLearningExperiences() {
        with(bindingObject) {
            loadingView.hide()
            goToLearningExperiencesBackground.show()
            gradient?.show()
            goToLearningExperiences.show()
            includedEmptyState.root.hide()
        }
    }
}
