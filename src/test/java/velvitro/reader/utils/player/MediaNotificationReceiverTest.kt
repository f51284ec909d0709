/*
 * Delivers two intents straight to the receiver and records, through an observer on the shared
 * EventBus, what reaches the player. Only the intent with the notification action should forward
 * its key code.
 */
package velvitro.reader.utils.player

import android.content.Intent
import android.view.KeyEvent
import events.EventBus
import java.util.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The media notification's buttons reach the observing player as media key codes; other intents are ignored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaNotificationReceiverTest {

    @Test
    fun notificationActionBecomesAKeyPress() {
        // Every argument the bus hands to this observer lands here, so any extra event would also
        // make the final equality fail.
        val keys = ArrayList<Any?>()
        val player = Observer { _, arg -> keys.add(arg) }
        EventBus.getInstance().addObserver(player)
        val receiver = MediaNotificationReceiver()
        val context = RuntimeEnvironment.getApplication()
        receiver.onReceive(context, Intent("notification_media_action").putExtra("notification_media_code", KeyEvent.KEYCODE_MEDIA_NEXT))
        // This carries the same extra under another action, so it must add nothing; the expected
        // list holds only KEYCODE_MEDIA_NEXT.
        receiver.onReceive(context, Intent("other_action").putExtra("notification_media_code", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        // The bus is a process-wide instance, so the observer is removed to keep later events from
        // reaching this list.
        EventBus.getInstance().deleteObserver(player)
        assertEquals(listOf<Any?>(KeyEvent.KEYCODE_MEDIA_NEXT), keys)
    }
}
