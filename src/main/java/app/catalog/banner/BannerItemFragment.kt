/*
 * Shows one banner: it reads a BannerUi from its arguments and binds it to
 * CatalogBannerItemViewModel. It passes the view model's four navigation events on to the listener
 * properties, which the parent fragment assigns. Each event arrives as a SingleUseValue, and a
 * listener is called only when consume() returns a non-null value. A null listener drops its
 * event.
 */
package app.catalog.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.CatalogBannerItemBinding
import app.reader.panel.BaseToolbarFragment
import app.records.binding.SingleUseValue
import app.ui.model.BannerUi
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerItemFragment : BaseToolbarFragment() {

    /**
     * Supplied by Koin through the viewModel() delegate.
     */
    private val viewModel: CatalogBannerItemViewModel by viewModel()
    private lateinit var binding: CatalogBannerItemBinding

    /**
     * Called with the id from navigateToInfo; the other three listeners are paired the same way
     * with their own events.
     */
    var infoListener: ((String) -> Unit)? = null
    var listListener: ((String) -> Unit)? = null
    var carouselListener: ((String) -> Unit)? = null
    var externalListener: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CatalogBannerItemBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onDestroyView() {
        // Unbinds the data binding before the view is torn down.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        // Without a banner argument the view model is never bound.
        requireArguments().getParcelable<BannerUi>(BANNER)?.let {
            viewModel.bind(it)
        }
    }

    private fun setupObservers() {
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not register duplicates.
        viewModel.navigateToExternal.observe(viewLifecycleOwner, ::notifyExternal)
        viewModel.navigateToInfo.observe(viewLifecycleOwner, ::notifyInfo)
        viewModel.navigateToList.observe(viewLifecycleOwner, ::notifyList)
        viewModel.navigateToCarrousel.observe(viewLifecycleOwner, ::notifyCarousel)
    }

    private fun notifyExternal(value: SingleUseValue<String>) {
        // Nothing is passed on when consume() returns null.
        value.consume()?.let { externalListener?.invoke(it) }
    }

    private fun notifyInfo(value: SingleUseValue<String>) {
        value.consume()?.let { infoListener?.invoke(it) }
    }

    private fun notifyList(value: SingleUseValue<String>) {
        value.consume()?.let { listListener?.invoke(it) }
    }

    private fun notifyCarousel(value: SingleUseValue<String>) {
        value.consume()?.let { carouselListener?.invoke(it) }
    }

    companion object Companion {
        /**
         * Arguments key used by newInstance and onViewCreated.
         */
        private val BANNER = "banner"

        fun newInstance(banner: BannerUi): BannerItemFragment {
            val fragment = BannerItemFragment()
            val args = Bundle();
            args.putParcelable(BANNER, banner)
            fragment.arguments = args
            return fragment
        }
    }
}
