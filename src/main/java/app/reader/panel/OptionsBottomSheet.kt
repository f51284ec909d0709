/*
 * Shows a list of menu options in a Material bottom-sheet dialog fragment that behaves differently
 * on phones and tablets. On phones it uses BottomSheetDialogTheme and expands the sheet fully once
 * shown. On tablets it uses BaseAlertDialog, builds its own BottomSheetDialog, centers the window
 * and caps its width at 320 dp or the screen width less 16 dp on each side, whichever is smaller.
 * Options travel through the arguments into a view model taken from a Koin scope owned by the
 * fragment, and that view model's clickOptionSelected events reach the listener from
 * setOnOptionSelected. The scope opens on first use of the view model and closes in onDestroy.
 */
package app.reader.panel

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.CustomBottomSheetDialogBinding
import util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import ui.options.Option as MenuOption
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

class OptionsBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    private lateinit var binding: CustomBottomSheetDialogBinding

    // Koin scope bound to this fragment, created on first access
    private val fragmentScope: org.koin.core.scope.Scope by lazy { createScope() }

    private val viewModel : CustomBottomSheetDialogViewModel by lazy (org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        scope.get(CustomBottomSheetDialogViewModel :: class,null,null) as CustomBottomSheetDialogViewModel
    }

    private var onOptionSelected: ((MenuOption) -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    /**
     * Both sizes are converted from dp once, when the fragment object is constructed.
     */
    private val maxWidthPx = AppUtils.dpToPxSystem(320)
    private val horizontalMarginPx = AppUtils.dpToPxSystem(16)

    /**
     * Returns the smaller of the 320 dp cap and the screen width less both margins. In dp terms, a
     * screen 600 wide leaves 568, so 320 is used; a screen 340 wide leaves 308, which is used
     * instead. When the two are equal, either branch gives the same value.
     */
    private fun computeDialogWidth(): Int {
        val screenWidthPx = resources.displayMetrics.widthPixels
        return if (maxWidthPx < screenWidthPx - horizontalMarginPx * 2) {
            maxWidthPx
        } else {
            screenWidthPx - horizontalMarginPx * 2
        }
    }

    companion object {
        fun newInstance(options: ArrayList<MenuOption>): OptionsBottomSheet {
            val fragment = OptionsBottomSheet()
            val args = Bundle()
            args.putParcelableArrayList("key_arg_options", options)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The theme chosen here is what getTheme() returns later, and onCreateDialog passes it to
        // the tablet dialog.
        val themeResId = if (AppUtils.isTablet()) {
            es.velvitro.cra.R.style.BaseAlertDialog
        } else {
            es.velvitro.cra.R.style.BottomSheetDialogTheme
        }
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)

        binding.apply {
            setViewModel(this@OptionsBottomSheet.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        if (AppUtils.isTablet()) {
            // Relies on DialogFragment creating the dialog before it inflates the view, so the
            // dialog and its window are expected to exist here.
            val dialog = getDialog()!!
            val window = dialog.window!!
            window.setGravity(Gravity.CENTER)
        }

        binding.sheetLayout.background = androidx.core.content.ContextCompat.getDrawable(requireActivity(), es.velvitro.cra.R.drawable.background_rounded)

        return binding.root
    }

    override fun onDestroy() {
        releaseScope()
        binding.unbind()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog window is in place, so the width is set again on
        // each start while the height wraps the content.
        if (AppUtils.isTablet()) {
            val dialog = getDialog()
            val widthPx = computeDialogWidth()

            dialog?.window?.setLayout(
                widthPx,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeOptionSelection()

        // A missing list skips loadData, but an empty list is still passed on.
        requireArguments().getParcelableArrayList<MenuOption>("key_arg_options")?.let {
            viewModel.loadData(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (AppUtils.isTablet()) {
            // Tablets get a plain BottomSheetDialog that uses the theme from onCreate and has no
            // expand listener.
            val builder = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), theme)
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
            return builder
        } else {
            val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            // Expansion waits for the show listener so that the sheet view exists inside the
            // dialog.
            dialog.setOnShowListener { dialog -> expandBottomSheet(dialog) }
            return dialog
        }
    }

    private fun setupRecyclerView() {
        with(binding) {
            list.setHasFixedSize(true)
            list.layoutManager = LinearLayoutManager(getContext())
        }
    }

    private fun observeOptionSelection() = with(viewModel) {
        // The observer is tied to the view lifecycle, so it goes away with the view. A null from
        // consume() sends nothing to the listener.
        clickOptionSelected.observe(viewLifecycleOwner, Observer { option ->
            val selectedOption = option.consume() as MenuOption?
            selectedOption?.let { nonNullOption ->
                onOptionSelected?.invoke(nonNullOption)
            }
        })
    }

    // Opens the bottom sheet fully expanded as soon as it is shown
    private fun expandBottomSheet(dialog: DialogInterface) {
        val bottomSheet = dialog as BottomSheetDialog
        // Looks up the sheet's container by its id. If that view is missing, the non-null
        // assertion throws here.
        val sheetContainer = bottomSheet.findViewById<View>(es.velvitro.cra.R.id.design_bottom_sheet)!! as FrameLayout

        val behavior = BottomSheetBehavior.from(sheetContainer)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getKoin(): org.koin.core.Koin = super.getKoin()

    /**
     * Backs KoinScopeComponent with the lazy fragmentScope, which is created on the first
     * viewModel lookup.
     */
    override val scope: org.koin.core.scope.Scope get() = fragmentScope

    fun releaseScope() {
        closeScope()
    }

    fun setOnOptionSelected(listener: ((MenuOption) -> Unit)?) {
        onOptionSelected = listener
    }

    fun setOnCancelCallback(callback: (() -> Unit)?) {
        onCancelCallback = callback
    }

    /**
     * Runs the callback set through setOnCancelCallback, if there is one.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelCallback?.invoke()
    }
}
