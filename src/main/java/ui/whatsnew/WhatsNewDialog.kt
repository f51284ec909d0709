/*
 * Shows the app's novelties in a bottom sheet dialog whose view model is injected from a Koin
 * scope created for this dialog. Outside tablets the window fills the screen. On tablets it gets a
 * rounded background, and in onResume a size capped at fixed dp values and at the screen size
 * minus a margin on each side. The dialog cannot be cancelled by the user and closes only when the
 * view model's closeDialog emits.
 */
package ui.whatsnew

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding2.FragmentWhatsNewBinding
import es.velvitro.cra.R
import util.AppUtils
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import app.session.*

class WhatsNewDialog : BottomSheetDialogFragment(), KoinScopeComponent {
    private var _binding: FragmentWhatsNewBinding? = null
    // Throws NullPointerException if read before onCreateView assigns _binding.
    private val binding: FragmentWhatsNewBinding get() = _binding!!
    // Created on first access, which inject on the next line triggers when the view model is first
    // read.
    override val scope: Scope by lazy { createScope(this) }
    private val viewModel: WhatsNewViewModel by inject()
    // Pixel values are computed once, when the dialog instance is constructed.
    private val maxWidth = AppUtils.dpToPxSystem(560)
    private val landscapeHeight = AppUtils.dpToPxSystem(685)
    private val portraitHeight = AppUtils.dpToPxSystem(709)
    private val margin = AppUtils.dpToPxSystem(16)

    companion object {
        fun create(): WhatsNewDialog {
            return WhatsNewDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(1, R.style.WhatsNewDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentWhatsNewBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Back press and outside touches no longer close the dialog, leaving closeDialog as the
        // way out.
        this.setCancelable(false)
        dialog?.let { d ->
            if (!AppUtils.isTablet()) {
                d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                d.window?.setBackgroundDrawableResource(R.drawable.background_rounded)
            }
            d.window?.setWindowAnimations(R.style.WhatsNewDialogAnimation)

        }

        observeViewModel()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The tablet size is set here, when the dialog window exists, and again on each
        // configuration change.
        if (AppUtils.isTablet()) {
            dialog?.let { d ->
                d.window?.setLayout(getDialogWidth(), getDialogHeight())
            }
        }

        // The cast fails unless imageView sits in a ConstraintLayout.
        val params = binding.imageView.layoutParams as ConstraintLayout.LayoutParams

        // Dimensions are read again each time so the values for the current configuration apply.
        params.topMargin = resources.getDimension(R.dimen.whats_new_logo_margin_top).toInt()
        params.width = resources.getDimension(R.dimen.whats_new_logo_size).toInt()

        binding.imageView.layoutParams = params
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideHelper.getInstance().loadResourceImage(R.drawable.ic_app_logo, binding.imageView, 30)
        viewModel.getNovelties(resources.openRawResource(R.raw.novelties))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onResume()
    }

    // With a 1080 px wide screen and a 48 px margin, the room is 1080 − 96 = 984; a 1680 px
    // maxWidth is not smaller, so 984 is returned.
    private fun getDialogWidth(): Int {
        val dayosDimensions = resources.displayMetrics

        if (maxWidth < dayosDimensions.widthPixels - margin * 2)
            return maxWidth
        return dayosDimensions.widthPixels - margin * 2
    }

    // The fixed height for the current orientation is used only if it is smaller than the screen
    // height minus both margins; otherwise that remainder is returned.
    private fun getDialogHeight(): Int {
        val dayosDimensions = resources.displayMetrics


        if (resources.isLandscape()) {
            if (landscapeHeight < dayosDimensions.heightPixels - margin * 2) {
                return landscapeHeight
            }
        } else if (portraitHeight < dayosDimensions.heightPixels - margin * 2) {
            return portraitHeight
        }

        return dayosDimensions.heightPixels - margin * 2
    }

    private fun observeViewModel() {
        viewModel.closeDialog.observe(getViewLifecycleOwner()) { isClosePremature ->
            onCloseDialog(isClosePremature)
        }
    }

    private fun onCloseDialog(isClosePremature: Boolean?) {
        dialog?.dismiss()
        // Both the dialog and the fragment are dismissed.
        dismiss()
    }

}
