/*
 * Builds an intent that opens DeactivateActivity with the device list string as an extra, then
 * starts it from the stored activity, so prepare must run before launch.
 */
package app.deactivation.intent

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import velvitro.reader_kotlin.ui.devicesmanagement.view.DeactivateActivity

class DeactivateNavigator {
    private lateinit var intent: Intent
    private lateinit var activity: Activity
    fun prepare(activity: AppCompatActivity, listDevice: String) {
        this.activity = activity
        this.intent = Intent(activity, DeactivateActivity::class.java)
        intent.putExtra("bundle_list_activation", listDevice)
        // Reorder-to-front brings an existing DeactivateActivity in the task forward instead of
        // stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }

    /**
     * Called before prepare, the unset lateinit fields make this throw.
     */
    fun launch() {
        this.activity.startActivity(intent)
    }
}
