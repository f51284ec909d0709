/*
 * Picks how to open a borrowed title and starts that screen, logging an open event first on every
 * call.
 */
package opener

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsTracker
import app.loan.LoanRecord
import app.loan.RecordDataOpen
import app.quanerel.QuanerelIntent
import app.reader.panel.BaseActivity
import openmanager.ExternalLinkOpener
import openmanager.NubePlayerOpener
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.reader.base.view.ReaderViewActivity

/**
 * Opens a borrowed title in the screen that plays its format, with what the repository prepared
 * for it (loan.openData): the web player (forced, a player URL, or a course), an external link,
 * the Quanerel audio player, the media player (audio/video), else the book reader on the local file.
 */
class OpenManager(private val activity: AppCompatActivity, private val analytics: AnalyticsTracker) {

    fun open(loan: LoanRecord, forceNubePlayer: Boolean) {
        // With no openData, a default RecordDataOpen is used, so the checks below still have
        // values to read.
        val data = loan.openData ?: RecordDataOpen()
        analytics.trackEvent("EVENT_BOOKSHELF_OPEN_RECORD")
        // The branches are tried in order and the first match wins. For example, a loan with both
        // a player URL and a redirect URL opens in the web player. A Quanerel loan opened from an
        // activity that is not a BaseActivity falls through to the media or reader branch.
        when {
            forceNubePlayer || data.nubePlayerUrl.isNotEmpty() || loan.isScorm ->
                NubePlayerOpener(activity, loan, data.nubePlayerUrl.ifEmpty { loan.formatUrl }, null).start()
            data.redirectUrl.isNotEmpty() ->
                ExternalLinkOpener(activity, loan.title, data.redirectUrl, loan.recordId, loan.isLe).start()
            loan.isQuanerel && activity is BaseActivity ->
                QuanerelIntent(activity, loan.recordId).launch()
            loan.isMedia ->
                activity.startActivity(
                    Intent(activity, ExoPlayerActivity::class.java)
                        .putExtra("record_id", loan.recordId)
                        .putExtra("is_ocs", loan.isOcs)
                )
            else ->
                activity.startActivity(
                    Intent(activity, ReaderViewActivity::class.java)
                        .putExtra("request_open_book_path", data.pathFile)
                        .putExtra("request_open_book_id", loan.recordId)
                        .putExtra("request_open_streaming", loan.isOcs)
                )
        }
    }
}
