/*
 * Turns a broadcast from the media notification into one call on the shared MediaButtonHandler
 * instance, passing the int extra through as a key code.
 */
package velvitro.reader.utils.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mediabuttons.MediaButtonHandler;

/**
 * Receives the media notification's actions (previous, play/pause, next: the media key codes
 * 88, 85, 87 that MediaPlayerService puts in "notification_media_code") and hands them on as
 * key presses.
 */
public class MediaNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action, or without the code extra, return without reaching the
        // handler.
        if ("notification_media_action".equals(intent.getAction()) && intent.hasExtra("notification_media_code")) {
            MediaButtonHandler.getInstance().handleKeyCode(intent.getIntExtra("notification_media_code", 0));
        }
    }
}
