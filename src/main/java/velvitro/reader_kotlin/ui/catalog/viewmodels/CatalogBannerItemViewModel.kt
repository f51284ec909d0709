/*
 * Presents one catalog banner: bind stores the banner and publishes its image URL and title, then
 * onClick records an analytics event and posts the banner's link or record id, wrapped in a
 * SingleUseValue, to the navigation stream matching its type. bind must run before onClick,
 * because the click reads the stored banner.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsTracker
import app.records.binding.SingleUseValue
import app.ui.model.BannerType
import app.ui.model.BannerUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import org.koin.core.component.inject

class CatalogBannerItemViewModel : BaseViewModel() {

    /**
     * Null until bind runs, so a click before binding falls to the else branch and throws.
     */
    private var banner: BannerUi? = null

    private val _imageUrl = MutableLiveData<String>()

    val imageUrl: LiveData<String> = _imageUrl

    private val _title = MutableLiveData<String>()

    val title: LiveData<String> = _title

    private val _navigateToExternal = MutableLiveData<SingleUseValue<String>>()
    val navigateToExternal: LiveData<SingleUseValue<String>> = _navigateToExternal

    private val _navigateToInfo = MutableLiveData<SingleUseValue<String>>()
    val navigateToInfo: LiveData<SingleUseValue<String>> = _navigateToInfo

    private val _navigateToList = MutableLiveData<SingleUseValue<String>>()
    val navigateToList: LiveData<SingleUseValue<String>> = _navigateToList

    private val _navigateToCarrousel = MutableLiveData<SingleUseValue<String>>()
    val navigateToCarrousel: LiveData<SingleUseValue<String>> = _navigateToCarrousel

    fun bind(banner: BannerUi) {
        this.banner = banner
        _imageUrl.value = banner.imageUrl
        _title.value = banner.title
    }

    fun onClick() {
        // Lazy, so the tracker is resolved only on first use inside a matched branch, and the
        // throwing branch never resolves it.
        val analytics: Lazy<AnalyticsTracker> = inject()
        when (banner?.typeBanner) {
            BannerType.EXTERNAL -> {
                analytics.value.trackEvent("EVENT_BANNER_GO_TO_WEB")
                // The double-bang throws NullPointerException when an EXTERNAL banner has no link;
                // the other types read recordId the same way.
                _navigateToExternal.value = SingleUseValue(banner?.link!!)
            }
            BannerType.INFO -> {
                analytics.value.trackEvent("EVENT_BANNER_GO_TO_TITLE")
                _navigateToInfo.value = SingleUseValue(banner?.recordId!!)
            }
            BannerType.LIST -> {
                analytics.value.trackEvent("EVENT_BANNER_GO_TO_LIST")
                _navigateToList.value = SingleUseValue(banner?.recordId!!)
            }
            BannerType.RESULT -> {
                analytics.value.trackEvent("EVENT_BANNER_GO_TO_CAROUSEL")
                _navigateToCarrousel.value = SingleUseValue(banner?.recordId!!)
            }
            else -> {
                // Reached for a null banner or a type outside the four handled ones.
                throw IllegalArgumentException("TypeBannerUi not supported")
            }
        }
    }
}
