/*
 * Shows a list of menu options in a dialog fragment. On phones it is a bottom sheet themed through
 * setStyle; on tablets it is a dialog using AppTheme_Dialog and 70% of the screen width.
 * newInstance puts the options into the arguments, and onViewCreated reads them back and hands
 * them to a view model fetched from a Koin scope that this fragment owns. Taps arrive through the
 * view model's clickOptionSelected and go to the listener given to setOnOptionSelected, while
 * onCancel runs the cancel callback. The scope opens on first use of the view model and is closed
 * in onDestroy.
 */
package app.reader.panel

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.CustomBottomSheetDialogBinding
import app.session.isTablet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import ui.options.Option as MenuOption
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

/**
 * Dialog fragment that shows a list of menu options, styled as a bottom sheet
 * on phones and as a regular dialog on tablets.
 */
class CompactOptionsBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * Assigned in onCreateView and read by the recycler setup and by onDestroy, so it must not be
     * touched before the view is inflated.
     */
    private lateinit var binding: CustomBottomSheetDialogBinding

    // Koin scope bound to this fragment, created on first access
    private val fragmentScope: org.koin.core.scope.Scope by lazy { createScope() }

    /**
     * Resolved from this fragment's own scope on first use in onCreateView, so each sheet gets the
     * instance that scope yields until the scope is closed in onDestroy.
     */
    private val viewModel: CustomBottomSheetDialogViewModel by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        scope.get(CustomBottomSheetDialogViewModel::class, null, null) as CustomBottomSheetDialogViewModel
    }

    /**
     * These are plain fields, not arguments, so a new instance needs them set again. When a field
     * is null, taps and cancels are ignored.
     */
    private var onOptionSelected: ((MenuOption) -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    companion object {
        /**
         * Creates a new instance of CompactOptionsBottomSheet with the specified menu options.
         *
         * @param options The list of menu options to display in the bottom sheet
         * @return A configured CompactOptionsBottomSheet instance ready to be shown
         */
        fun newInstance(options: ArrayList<MenuOption>): CompactOptionsBottomSheet {
            val fragment = CompactOptionsBottomSheet()
            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putParcelableArrayList("key_arg_options", options)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Tablets skip setStyle because getTheme supplies their theme instead.
        if (!requireActivity().isTablet()) {
            setStyle(STYLE_NORMAL, es.velvitro.cra.R.style.BottomSheetDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)

        binding.apply {
            setViewModel(this@CompactOptionsBottomSheet.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        binding.sheetLayout.background = androidx.core.content.ContextCompat.getDrawable(requireActivity(), es.velvitro.cra.R.drawable.background_rounded)

        return binding.root
    }

    override fun onDestroy() {
        releaseScope()
        binding.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (activity?.isTablet() == true) {
            // For example, a screen 1200 px wide gives a window 840 px wide, and the height
            // follows the content.
            val width = (resources.displayMetrics.widthPixels * 0.7).toInt()
            getDialog()?.window?.setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView()
        observeOptionSelection()
        // A missing list skips loadData, but an empty list is still passed on.
        requireArguments().getParcelableArrayList<MenuOption>("key_arg_options")?.let {
            viewModel.loadData(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun getTheme(): Int {
        val context = requireActivity()

        // Phones use the theme set through setStyle in onCreate. Tablets always get
        // AppTheme_Dialog.
        return if (context.isTablet()) {
            es.velvitro.cra.R.style.AppTheme_Dialog
        } else {
            super.getTheme()
        }
    }
    private fun setupRecyclerView() {
        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(getContext())
        }
    }

    private fun observeOptionSelection() {
        // The observer is tied to the view lifecycle, so it is dropped with the view. The event's
        // consume() yields the option, and a null result is skipped.
        viewModel.clickOptionSelected.observe(viewLifecycleOwner, Observer {
            it.consume()?.let { option ->
                onOptionSelected?.invoke(option)
            }
        })
    }

    fun setOnOptionSelected(listener: ((MenuOption) -> Unit)?) {
        onOptionSelected = listener
    }

    fun setOnCancelCallback(callback: (() -> Unit)?) {
        onCancelCallback = callback
    }

    override fun getKoin(): org.koin.core.Koin = super.getKoin()

    /**
     * Backs KoinScopeComponent with the lazily created fragmentScope, so the first read, made by
     * the viewModel delegate, creates the scope.
     */
    override val scope: org.koin.core.scope.Scope get() {
        return fragmentScope
    }

    /**
     * Closes this component's scope; onDestroy calls it before the binding is unbound.
     */
    fun releaseScope() {
        closeScope()
    }

    override fun onCancel(dialog: DialogInterface) {
        onCancelCallback?.invoke()
    }
}
