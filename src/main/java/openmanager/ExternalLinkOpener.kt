/*
 * Builds an Intent for ExternalLinkActivity at construction, carrying the title, URL, optional
 * resource id and experience flag, and launches it from the given activity when start is called.
 */
package openmanager

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import util.AppUtils
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity

class ExternalLinkOpener(
    private val activity: AppCompatActivity,
    title: String,
    url: String,
    resourceId: String?,
    experience: Boolean?
) {

    private val intent = Intent(
        activity,
        ExternalLinkActivity::class.java
    )

    init {
        with(intent) {
            putExtra(ExternalLinkActivity.BUNDLE_TITLE, title)
            // When AppUtils.hasImageSource is true for the url, the result of
            // AppUtils.getFirstImageSource(url) is sent in place of the raw url.
            putExtra(ExternalLinkActivity.BUNDLE_URL, if (AppUtils.hasImageSource(url)) AppUtils.getFirstImageSource(url) else url)
            // A null or empty resource id leaves this extra absent rather than storing an empty
            // value.
            if (resourceId.isNullOrEmpty().not()) {
                putExtra(ExternalLinkActivity.BUNDLE_RESOURCE_ID, resourceId)
            }
            putExtra(ExternalLinkActivity.BUNDLE_IS_EXPERIENCE, experience)
        }
    }

    fun start() {
        activity.startActivity(intent)
    }
}
