/*
 * Prepares an Intent for NubePlayerActivity with the URL, plus a title and player type chosen from
 * the resource id or the loan record, and starts it from the given activity on start.
 */
package openmanager

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.loan.LoanRecord
import app.cloud.product.CloudProduct as NubeReaderPlayerType
import velvitro.reader_kotlin.utils.openmanager.view.nubeplayer.NubePlayerActivity

class NubePlayerOpener(
    private val activity: AppCompatActivity,
    record: LoanRecord?,
    url: String,
    resourceId: String?
) {

    private val intent = Intent(
        activity,
        NubePlayerActivity::class.java
    )

    init {
        intent.putExtra("bundle_nubereader_url", url)
        // A non-empty resource id takes precedence: it becomes the title and the type is
        // NUBE_PLAYER, whatever the record says.
        if (!resourceId.isNullOrEmpty()) {
            intent.putExtra("bundle_nubereader_title", resourceId)
            intent.putExtra("bundle_nubereader_type", NubeReaderPlayerType.NUBE_PLAYER)
        } else if (record != null && record.title.isNotEmpty()) {
            intent.putExtra("bundle_nubereader_title", record.title)
            intent.putExtra(
                "bundle_nubereader_type",
                if (record.isScorm) NubeReaderPlayerType.NUBE_COURSE else NubeReaderPlayerType.NUBE_PLAYER
            )
        } else {
            // Reached when the resource id is empty and the record is null or has an empty title;
            // no title extra is set, and the !! requires a non-null record.
            intent.putExtra(
                "bundle_nubereader_type",
                if (record!!.isScorm) NubeReaderPlayerType.NUBE_COURSE else NubeReaderPlayerType.NUBE_PLAYER
            )
        }
    }

    fun start() {
        activity.startActivity(intent)
    }
}
