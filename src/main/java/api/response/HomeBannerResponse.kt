package api.response

import n8.c_2

/**
 * Every field has a default, so a payload missing keys still builds a hidden banner.
 */
data class HomeBannerResponse(
    @c_2("show") val show: Boolean = false,
    @c_2("imageUrl") val imageUrl: String? = null,
    @c_2("targetUrl") val targetUrl: String? = null
)
