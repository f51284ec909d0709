/*
 * Opens the RSS record detail screen in two steps. prepareIntent stores the activity and builds
 * the intent with the cover and record extras. launch then starts it for a result with a slide
 * animation.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.records.model.RecordAdapterModel
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity

class RecordRssDetailNavigator {
    private lateinit var mContext: Activity
    private lateinit var mIntent: Intent

    /**
     * Must be called after prepareIntent, otherwise the lateinit fields are unset and reading them
     * throws.
     */
    fun launch() {
        mContext.startActivityForResult(mIntent, 17)
        mContext.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_top)
    }

    fun prepareIntent(activity: FragmentActivity, cover: String, record: RecordAdapterModel) {
        this.mContext = activity
        this.mIntent = Intent(activity, RecordRssDetailActivity::class.java)
        this.mIntent.putExtra(RecordRssDetailActivity.ARG_RECORD_COVER, cover)
        this.mIntent.putExtra(RecordRssDetailActivity.ARG_RECORD, record)
        // REORDER_TO_FRONT brings an existing detail activity in the task forward instead of
        // starting another one.
        this.mIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
}
