/*
 * Shows the user's bookshelf of loans and turns view-model output into UI. A view-state flow
 * controls whether the loading view, the empty header or the list is visible. LiveData events
 * unwrapped with consume() become snackbars, dialogs, bottom sheets and record openings. Choices
 * in those dialogs and menus call back into BookshelfViewModel. A connectivity listener lives from
 * onCreate to onDestroy and cancels downloads, so it spans several view lifecycles. Call order
 * matters: onAttach sets mainView, onCreate creates openManager, and onCreateView assigns binding
 * before onViewCreated and the observers use it.
 */
package bookshelf.views

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.core.http.ConnectivityListener
import app.core.http.ConnectivityMonitor
import app.databinding2.FragmentBookshelfBinding
import es.velvitro.cra.R
import app.session.hideView
import app.session.isTablet
import app.session.showView
import kotlinx.coroutines.isActive
import layout.BookshelfLayoutManager
import loan.ui.LoanUi
import app.model2.Product
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import opener.OpenManager
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.CompactOptionsBottomSheet
import app.reader.panel.OptionsBottomSheet
import app.reader.panel.SecondaryPanelFragment
import app.ui.report.ReportIssueLauncher
import app.review2.ReviewLauncher
import app.analytics3.ScreenType

class BookshelfFragment : SecondaryPanelFragment() {

    /**
     * Koin's viewModel delegate resolves this lazily and scopes it to the fragment's
     * ViewModelStore, so it outlives each recreated view.
     */
    private val viewModel: BookshelfViewModel by viewModel()
    /**
     * Created in onCreate and used only by updateViewState to open a record the view state asks
     * for.
     */
    private lateinit var openManager: OpenManager
    private lateinit var binding: FragmentBookshelfBinding
    /**
     * Null before the first onCreateView and after each onDestroyView. createContentView and both
     * snackbar observers dereference it with !!, so they must run only while a view exists.
     */
    private var _rootView: View? = null
    /**
     * Assigned in onAttach by casting the context. The hosting activity must implement MainView,
     * or attaching throws ClassCastException.
     */
    private lateinit var mainView: MainView
    /**
     * Stops repeated showMenuItem values from stacking bottom sheets. Set after a sheet is shown;
     * cleared when an option is picked or the sheet is cancelled.
     */
    private var menuShown = false
    /**
     * Held by the fragment rather than the view, so it keeps cancelling downloads even while no
     * view exists.
     */
    private val downloadListener: ConnectivityListener = object : ConnectivityListener {
        override fun onDisconnected() {
            cancelPendingDownloads()
        }

        override fun onConnected(status: Int) {
            // Only status 2 cancels; any other connected status leaves pending downloads running.
            if (status == 2) {
                cancelPendingDownloads()
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write BookshelfFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = BookshelfFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not an AppCompatActivity. The second constructor
        // argument is resolved from Koin.
        openManager = OpenManager(requireActivity() as AppCompatActivity, get())
        ConnectivityMonitor.addListener(downloadListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root view is inflated once per view lifecycle
        if (_rootView == null) {
            // Passing false keeps the inflated root detached from container.
            binding = FragmentBookshelfBinding.inflate(inflater, container, false)
            // Binding expressions in the layout observe LiveData through this owner.
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            val title = getString(R.string.BOOKSHELF_SECTION_TITLE)
            // Set only when a new root is inflated, together with the binding.
            setToolbar(title, false)
            _rootView = binding.root
        }

        // A new collector is launched on every onCreateView against the view's lifecycleScope,
        // so it ends when the view is destroyed and view recreations do not pile up collectors.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateViewState(it)
            }
        }

        // The returned view comes from SecondaryPanelFragment, not from binding.root directly.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * binding is only assigned while _rootView is null, so it is cleared here after the unbind
     * and the next view inflates a fresh binding; the listener added in onCreate is removed in
     * onDestroy, so it stays for the fragment's whole life.
     */
    override fun onDestroyView() {
        // Unbinding before the root is cleared stops the old binding's expressions from updating
        // views that are going away.
        binding.unbind()
        _rootView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with addListener in onCreate, so the listener stops reaching into this fragment
        // once it is destroyed.
        ConnectivityMonitor.removeListener(downloadListener)
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the change to invisible triggers notifyViewResumed; becoming visible does nothing
        // beyond the base call.
        if (!isVisibleToUser) {
            this.notifyViewResumed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding.rvList already exists here.
        setupRecyclerView()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainView = context as MainView
    }

    override fun createContentView(): View {
        // Throws if called while _rootView is null, that is, outside the span between onCreateView
        // and onDestroyView.
        return _rootView!!
    }

    fun downloadFree2(record: Product) {
        // Unlike the other entry points, this one also requires isAdded, so a detached fragment
        // ignores free downloads.
        if (isAdded && !isRemoving && viewModel.isActive) {
            viewModel.downloadFree(record)
        }
    }

    fun openLoanByRecordId2(recordId: String) {
        if (!isRemoving && viewModel.isActive) {
            viewModel.openLoanByRecordId(recordId)
        }
    }

    fun notifyViewResumed() {
        if (!isRemoving && viewModel.isActive) {
            viewModel.onViewResumed()
        }
    }

    private fun cancelPendingDownloads() {
        if (!isRemoving && viewModel.isActive) {
            viewModel.cancelDownloads()
        }
    }

    private fun observeViewModel() {
        viewModel.showToastMessage.observe(viewLifecycleOwner) {
            // A null from consume() or a zero id shows nothing. Any other id goes to showAlertById
            // with 0 as its second argument.
            it.consume()?.let { message ->
                if (message != 0) {
                    showAlertById(message, 0)
                }
            }
        }

        viewModel.showMenuItem.observe(viewLifecycleOwner) {
            showMenuOptions(it)
        }

        viewModel.showErrorDialog.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                // Int payloads are message ids for showErrorMessage; String payloads go to
                // forwardUrl. Payloads of any other type are dropped.
                when (it) {
                    is Int -> showErrorMessage(it)
                    is String -> forwardUrl(it)
                }
            }
        }

        viewModel.showAlertDialog.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { message ->
                var messageToShow = ""
                // For other payload types, and for an empty String, messageToShow stays empty and
                // no dialog appears. An Int id such as R.string.X is resolved through getString
                // first.
                when (message) {
                    is String -> messageToShow = message
                    is Int ->  messageToShow = getString(message)
                }

                if (messageToShow.isNotEmpty()) {
                    // The single positive button only dismisses the dialog.
                    showDialogWithMessage(
                        caption = -1,
                        message = messageToShow,
                        textPositiveButton = R.string.REUSABLE_KEY_ACCEPT,
                        listener = { dialogInterface, _ -> dialogInterface.dismiss() }
                    )
                }

            }
        }

        // This observer does not call consume: every emitted value shows the snackbar. LiveData
        // also hands its latest value to each new observer.
        viewModel.showMsgDownloaded.observe(viewLifecycleOwner) {
            Snackbar.make(
                _rootView!!,
                getString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD),
                Snackbar.LENGTH_SHORT
            ).show()
        }

        viewModel.showMsgDownloading.observe(viewLifecycleOwner) {
            Snackbar.make(_rootView!!, R.string.BOOKSHELF_DOWNLOADING, Snackbar.LENGTH_SHORT)
                .show()
        }

        viewModel.showProgressDialog.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { message ->
                if (message == 0) {
                    val msg = getString(R.string.STRING_POPUP_MESSAGE_LOADING)
                    showAlert("", msg)
                } else {
                    val msg = getString(message)
                    showAlert("", msg)
                }
            }
        }

        viewModel.hideProgressDialog.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                // Only a true payload closes via goBack; false is ignored.
                if (it) {
                    goBack()
                }
            }
        }

        viewModel.showErrorRenewLoan.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { throwable ->
                when {
                    // Either response exception type, or a message equal to the RENEWAL_KB_ERROR
                    // text, sends localizedMessage to forwardUrl. Everything else gets the generic
                    // renewal error.
                    throwable is KRSResponseException || throwable.message == getString(R.string.RENEWAL_KB_ERROR) || throwable is ResponseException ->
                        forwardUrl(throwable.localizedMessage)
                    else ->
                        showErrorMessage(R.string.RENEWAL_GENERIC_ERROR)
                }
            }
        }

        // Accept retries the download for the same loan through relaunchDownload; Cancel only
        // dismisses.
        viewModel.showQuestionDataMobileDownload.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { loan ->
                showTwoButtonDialog(
                    titleId = R.string.ALERT_TITLE_ATTENTION,
                    messageId = R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                    positiveId = R.string.REUSABLE_KEY_ACCEPT,
                    listener = { di, _ ->
                        viewModel.relaunchDownload(loan)
                        di.dismiss()
                    },
                    negativeId = R.string.REUSABLE_KEY_CANCEL,
                    negativeListener = { di, _ ->
                        di.dismiss()
                    }
                )
            }
        }

        // Accept opens the loan with false as openLoan's second argument; Cancel only dismisses.
        viewModel.showQuestionDataMobileStreaming.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { loan ->
                showTwoButtonDialog(
                    titleId = R.string.ALERT_TITLE_ATTENTION,
                    messageId = R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                    positiveId = R.string.REUSABLE_KEY_ACCEPT,
                    listener = { di, _ ->
                        viewModel.openLoan(loan, false)
                        di.dismiss()
                    },
                    negativeId = R.string.REUSABLE_KEY_CANCEL,
                    negativeListener = { di, _ ->
                        di.dismiss()
                    }
                )
            }
        }

        viewModel.showReviewFragment.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                askForRating(it)
            }
        }
    }

    private fun setupRecyclerView() {
        // Called from onViewCreated, once per view, so each new RecyclerView gets its own layout
        // manager.
        binding.rvList.layoutManager = BookshelfLayoutManager(requireContext())
    }

    private fun confirmReturnLoan(loan: LoanUi) {
        // The positive listener calls returnLoan but does not call dismiss itself, unlike the
        // negative one.
        showTwoButtonDialog(
            titleId = -1,
            messageId = R.string.BOOKSHELF_ALERT_RETURN_LOAN,
            positiveId = R.string.CONFIRM_RETURN_LOAN,
            listener = { _, _ ->
                viewModel.returnLoan(loan)
            },
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun confirmDeleteFile(loan: LoanUi) {
        // Accept deletes the downloaded files for this loan before dismissing; Cancel only
        // dismisses.
        showMessageDialog(
            title = getString(R.string.ALERT_TITLE_ATTENTION),
            message = getString(R.string.BOOKSHELF_ALERT_DELETE_FILE),
            positiveId = R.string.REUSABLE_KEY_ACCEPT,
            listener = { di, _ ->
                viewModel.deleteDownloadedFiles(loan)
                di.dismiss()
            },
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun showMenuOptions(loan: LoanUi) {
        // Fetched from Koin on every call, even when menuShown makes the call a no-op.
        val analytics: AnalyticsTracker = get()
        if (!menuShown) {
            // Tablets get the compact sheet and other devices the regular one. Both branches
            // handle option ids the same way.
            if (requireActivity().isTablet()) {
                val compactOptionsBottomSheet = CompactOptionsBottomSheet
                    .newInstance(viewModel.getMenuOptions(loan))
                compactOptionsBottomSheet.setOnOptionSelected { option ->
                    when (option.id) {
                        2 -> {
                            analytics.trackEvent("THREE_DOTS_MENU_BUTTON_DELETING_LOAN")
                            confirmDeleteFile(loan)
                        }
                        3 -> {
                            analytics.trackEvent("THREE_DOTS_MENU_BUTTON_RETURN_LOAN")
                            confirmReturnLoan(loan)
                        }
                        1 -> {
                            analytics.trackEvent("EVENT_BOOKSHELF_INFO")
                            mainView.openSection(loan.recordId, ScreenType.USER_SCREENS)
                        }
                        4 -> {
                            analytics.trackEvent("EVENT_REPORT_ISSUE_SECTION")
                            ReportIssueLauncher(requireActivity(), loan.recordId).launch()
                        }
                    }
                    // Dismissal and the flag reset happen after every selection, unknown ids
                    // included, so the menu can open again.
                    compactOptionsBottomSheet.dismiss()
                    menuShown = false
                }
                compactOptionsBottomSheet.setOnCancelCallback {
                    menuShown = false
                }
                compactOptionsBottomSheet.show(
                    parentFragmentManager,
                    CompactOptionsBottomSheet::class.java.name
                )
                // Set after show, so the flag stays true until the selection or cancel callback
                // clears it.
                menuShown = true
            } else {
                val optionsBottomSheet =
                    OptionsBottomSheet.newInstance(viewModel.getMenuOptions(loan))
                optionsBottomSheet.setOnOptionSelected { option ->
                    when (option.id) {
                        2 -> {
                            analytics.trackEvent("THREE_DOTS_MENU_BUTTON_DELETING_LOAN")
                            confirmDeleteFile(loan)
                        }
                        3 -> {
                            analytics.trackEvent("THREE_DOTS_MENU_BUTTON_RETURN_LOAN")
                            confirmReturnLoan(loan)
                        }
                        1 -> {
                            analytics.trackEvent("EVENT_BOOKSHELF_INFO")
                            mainView.openSection(loan.recordId, ScreenType.USER_SCREENS)
                        }
                        4 -> {
                            analytics.trackEvent("EVENT_REPORT_ISSUE_SECTION")
                            ReportIssueLauncher(requireActivity(), loan.recordId).launch()
                        }
                    }
                    optionsBottomSheet.dismiss()
                    menuShown = false
                }
                optionsBottomSheet.setOnCancelCallback {
                    menuShown = false
                }
                optionsBottomSheet.show(
                    parentFragmentManager,
                    optionsBottomSheet::class.java.name
                )
                menuShown = true
            }
        }
    }

    private fun askForRating(record: Product) {
        // Accept opens the review flow for the record via ReviewLauncher; Cancel only dismisses.
        showTwoButtonDialog(
            titleId = -1,
            messageId = R.string.RATINGS_ASK_FOR_RATING,
            positiveId = R.string.REUSABLE_KEY_ACCEPT,
            listener = { _, _ ->
                ReviewLauncher(requireActivity(), record).openReview()
            },
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    /**
     * with(binding) makes loadingView, headerView and rvList refer to the current binding's views.
     */
    private fun updateViewState(state: BookshelfViewModel.ViewState) = with(binding) {
        when (state) {
            is BookshelfViewModel.ViewState.Content -> {
                loadingView.hideView()
                // With empty data the header replaces the list; otherwise the list is shown and
                // the header hidden.
                if (state.emptyData) {
                    headerView.root.showView()
                    rvList.hideView()
                } else {
                    rvList.showView()
                    headerView.root.hideView()
                }
            }
            // Loading leaves rvList visibility as it was and only swaps the header for the loading
            // view.
            BookshelfViewModel.ViewState.Loading -> {
                loadingView.showView()
                headerView.root.hideView()
            }
            BookshelfViewModel.ViewState.Idle -> {
                loadingView.hideView()
                headerView.root.hideView()
            }
            is BookshelfViewModel.ViewState.ActionOpenRecord -> {
                // consume() returns the record once, so a repeated delivery of the same state does
                // not reopen it. A null forceNubePlayer counts as false.
                val loanRecord = state.loanRecord.consume()
                loanRecord?.let {
                    openManager.open(loanRecord, state.forceNubePlayer == true)
                }
            }
        }
    }
}
