/*
 * Builds an intent for ReportIssueActivity carrying the record ID once, at construction; launch
 * then starts it with a slide-in-right, slide-out-left transition.
 */
package app.ui.report

import android.app.Activity
import android.content.Intent
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity

class ReportIssueLauncher(context: Activity, recordID: String) {

    private var intent: Intent = Intent(context, ReportIssueActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        putExtra("KEY_RECORDID", recordID)
    }

    private var activity = context

    companion object {
    }


    /**
     * Each call reuses the same intent, so repeated launches send the same record ID.
     */
    fun launch() {
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
