/*
 * Shows a picker over a list of RssItem records and reports the chosen record to a caller-supplied
 * callback. newInstance stores the list and a preselected index in the arguments; onViewCreated
 * reads them, preselects the list row and hands both to the view model. The view model's
 * cancelDialog event dismisses the dialog, and its changeCoverSelected event passes the list's
 * first selected record to the callback. Tablets get a rounded dialog sized to 80% of the screen,
 * and other devices get a full-screen theme.
 */
package dorrotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogSelectCoverBinding
import app.records.binding.SingleUseValue
import app.session.*
import app.rss.RssItem
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import androidx.core.content.ContextCompat

class SelectCoverDialogFragment : DialogFragment(), KoinScopeComponent {

    /**
     * Built on first use, which the injected view model triggers, and closed in onDestroy so
     * scoped objects end with the fragment.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val viewModel: SelectCoverViewModel by inject()
    private lateinit var _rootView: View
    private lateinit var binding: DialogSelectCoverBinding

    /**
     * Stays null until setOnRecordSelected is called, and a selection event that arrives without a
     * callback is dropped.
     */
    private var onRecordSelected: ((Int) -> Unit)? = null

    companion object Factory {
        fun newInstance(list: ArrayList<RssItem>, selectedIndex: Int): SelectCoverDialogFragment {
            val fragment = SelectCoverDialogFragment()
            val args = Bundle()
            args.putParcelableArrayList("key_arg_list", list)
            args.putInt("key_arg_selected_idx", selectedIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectCoverBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        _rootView = binding.root
        binding.recordsList.setupList()
        if (requireActivity().isTablet()) {
            binding.rootLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
            binding.recordsList.setHeaderHidden()
        }
        observeViewModel()
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 applies only when there are no arguments at all; Bundle.getInt returns 0 for a
        // missing key.
        val selectedIdx = arguments?.getInt("key_arg_selected_idx") ?: -1
        binding.recordsList.setPreSelectableIndex(selectedIdx)
        arguments?.getParcelableArrayList<RssItem>("key_arg_list")?.let {
            viewModel.loadData(it, selectedIdx)
        }

        if (requireActivity().isTablet()) {
            // For example, a screen 1200 pixels wide gives a dialog 960 pixels wide.
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialog?.window?.setLayout(width, height)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }

    override fun getTheme(): Int =
        if (requireActivity().isTablet()) {
            R.style.AppTheme_Dialog
        } else {
            R.style.FullScreenDialog
        }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle and registered after binding is set, because
        // notifySelectionChanged reads binding.
        viewModel.cancelDialog.observe(viewLifecycleOwner, this::dismissOnCancel)
        viewModel.changeCoverSelected.observe(viewLifecycleOwner, this::notifySelectionChanged)
    }

    fun setOnRecordSelected(onRecordSelected: ((Int) -> Unit)?) {
        this.onRecordSelected = onRecordSelected
    }

    private fun dismissOnCancel(ignored: SingleUseValue<Boolean>) {
        dismiss()
    }

    private fun notifySelectionChanged(ignored: SingleUseValue<Boolean>) {
        // Only the first selected record is reported, and get(0) throws if the selection is empty.
        onRecordSelected?.invoke(binding.recordsList.getSelectedRecords().get(0))
    }
}
