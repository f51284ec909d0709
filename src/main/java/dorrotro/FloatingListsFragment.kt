/*
 * Shows a full-screen dialog of records from FloatingListsViewModel and reports item clicks to the
 * host activity as a MainView. onAttach stores the host, onCreateView inflates the binding and
 * wires the click and paging callbacks, and onViewCreated collects view state to toggle the
 * loading view. The view model comes from a Koin scope owned by this fragment and closed in
 * onDestroyView.
 */
package dorrotro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.databinding2.FloatingListViewBinding
import app.ui.StyledAlertDialogBuilder
import util.AppUtils
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel.ViewState as UiState
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class FloatingListsFragment : DialogFragment(), KoinScopeComponent {

    private lateinit var binding: FloatingListViewBinding

    /**
     * Resolved lazily from this fragment's own scope, so the first access also creates that scope.
     */
    private val viewModel: FloatingListsViewModel by lazy {
        scope.get<FloatingListsViewModel>()
    }

    override val scope: Scope by lazy { createScope(this) }

    /**
     * Assigned in onAttach; the host activity must implement MainView, or the cast there throws
     * ClassCastException.
     */
    private lateinit var mainView: MainView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FloatingListViewBinding.inflate(requireActivity().layoutInflater, null, false)

        val builder = StyledAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
        }

        binding.run {
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        setupListeners()

        return binding.root
    }

    override fun onDestroyView() {
        // Closes the Koin scope created for this fragment before its view is torn down.
        closeScope()
        super.onDestroyView()
    }

    private fun setupListeners() {
        // On item click, tablets call hasPermission instead of showFavorites. The tab is then
        // selected from the item's id as an Int, loading is shown and the dialog is dismissed.
        binding.recordsView.onItemClickResource = {
            hideSystemUi()
            if (!AppUtils.isTablet()) {
                mainView.showFavorites()
            } else {
                mainView.hasPermission()
            }
            mainView.setSelectedTab(it.id.toInt())
            mainView.showLoadingMore()
            dialog?.dismiss()
        }

        // Forwards visibleItem as the page and totalElements as the page size.
        binding.recordsView.loadNextPage = { visibleItem, totalElements ->
            viewModel.loadData(
                    page = visibleItem,
                    pageSize = totalElements,
            )
        }
    }

    fun hideSystemUi() {
        // Does nothing until the dialog exists. On API 30 and later it hides status and navigation
        // bars and lets a swipe show them briefly; older versions set the full-screen window flag.
        if (dialog != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialog!!.window!!.setDecorFitsSystemWindows(false)
                dialog!!.window!!.insetsController?.let {
                    it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the fragment starts.
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection pauses while the fragment is below STARTED, so states arriving in the
        // background are handled once it is visible again.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }
    }

    /**
     * Content and Error both hide the loading view, Loading shows it, and any other state leaves
     * it unchanged.
     */
    private fun updateUi(state: UiState) = when {
        state is UiState.Content -> {
            binding.loadingView.visibility = View.GONE
        }
        state == UiState.Error -> {
            binding.loadingView.visibility = View.GONE
        }
        state == UiState.Loading -> {
            binding.loadingView.visibility = View.VISIBLE
        }

        else -> {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainView = context as MainView
    }

    override fun onResume() {
        // Hides the system bars again on each resume, since a swipe may have revealed them.
        hideSystemUi()
        super.onResume()
    }

    /**
     * Loads records for the given list ids through the view model, passing only listIDs.
     */
    fun loadDataFromList(originList: List<String>) {
        viewModel.loadData(

                listIDs = originList
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): FloatingListsFragment = FloatingListsFragment()
    }
}
