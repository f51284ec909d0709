/*
 * Keeps a foreground media notification and a media session running for the player, sending
 * notification buttons as broadcasts to MediaNotificationReceiver and media key presses to
 * MediaButtonHandler. Playback actions come in through onStartCommand or direct calls to
 * onMediaAction. A bound client gets the instance through LocalBinder and must call setNavigator;
 * until then onMediaAction only records the incoming PlaybackIntent. The recorded currentMedia
 * supplies the notification's title, chapter text and artwork. The navigator supplies both the
 * play call and the intent that reopens the screen.
 */
package velvitro.reader.media.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import es.velvitro.cra.R;

import java.util.List;

import mediabuttons.MediaButtonHandler;

import app.playback2.PlaybackIntent;

import app.player.PlaybackController;

import velvitro.reader.utils.player.MediaNotificationReceiver;

import timber.log.Timber;

import androidx.media.MediaBrowserServiceCompat;

public class MediaPlayerService extends MediaBrowserServiceCompat {

    /**
     * One binder instance is returned to every client; its getService gives callers in the same
     * process direct access to this service.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Id used by every startForeground call in startForegroundNotification.
     */
    public final int notificationId = 12345;

    /**
     * Set only through setNavigator and null until a client provides it; while null, actions are
     * stored but not played, and the content intent is empty.
     */
    private PlaybackController navigator;
    /**
     * Rebuilt on each showNotification call; startForegroundNotification posts nothing while it is
     * still null.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last PlaybackIntent passed to onMediaAction, kept even when no navigator is set, and read
     * for the title, chapter and artwork.
     */
    private PlaybackIntent currentMedia;

    private void showNotification(boolean isPlaying) {
        // NotificationChannel exists only from Android 8.0 (API 26), where a notification needs a
        // channel; its id must match the one given to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("es.velvitro.cra", "Reader Media Channel", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(androidx.core.content.ContextCompat.getColor(this, R.color.app_color));
            NotificationManagerCompat.from(this).createNotificationChannel(notificationChannel);
        }

        // One intent object is reused for all three actions: putExtra overwrites the same key each
        // time, and each PendingIntent.getBroadcast call captures the intent as it is at that
        // moment.
        final Intent toService = new Intent(this, MediaNotificationReceiver.class);
        toService.setAction("notification_media_action");

        // The three request codes differ, so each action gets its own PendingIntent; with a shared
        // code and FLAG_UPDATE_CURRENT, the last extras would replace the others and every button
        // would send the same key code. setShowActionsInCompactView(0, 1, 2) refers to the actions
        // in the order they are added: previous, play/pause, next.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "es.velvitro.cra")
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon((isVideoMode() ? R.drawable.i_format_audio_24 : R.drawable.i_format_video_24))
                .addAction(new NotificationCompat.Action(R.drawable.exo_icon_rewind,
                        "Previous",
                        PendingIntent.getBroadcast(this,
                                88,
                                toService.putExtra("notification_media_code",
                                        KeyEvent.KEYCODE_MEDIA_PREVIOUS), getPendingIntentFlags())))
                .addAction(new NotificationCompat.Action(isPlaying ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play,
                        "PlayPause",
                        PendingIntent.getBroadcast(this,
                                85,
                                toService.putExtra("notification_media_code",
                                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE),
                                getPendingIntentFlags())))
                .addAction(new NotificationCompat.Action(R.drawable.exo_icon_fastforward,
                        "Next",
                        PendingIntent.getBroadcast(this, 87,
                                toService.putExtra("notification_media_code",
                                        KeyEvent.KEYCODE_MEDIA_NEXT),
                                getPendingIntentFlags())))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                .setContentTitle(getTitle())
                .setContentText(getSubtitle())
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.app_color))
                .setColorized(true)
                .setLargeIcon(loadArtwork())
                .setContentIntent(PendingIntent.getActivity(this,
                        0,
                        createContentIntent(),
                        getPendingIntentFlags())
                )
                .setSound(null);

        // Rebuilding the builder and calling startForeground again replaces the existing
        // notification, because the id stays notificationId.
        startForegroundNotification();
    }

    private void startForegroundNotification() {
        if (notificationBuilder != null) {
            Notification notification = notificationBuilder.build();
            // Marks the posted notification as ongoing, so it is shown as a running event the user
            // cannot swipe away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            startForeground(notificationId, notification);
        }
    }

    /**
     * Creates the session that receives media button events and publishes its token; onCreate
     * calls this before the first notification is shown.
     */
    private void setupMediaSession() {
        MediaSessionCompat mediaSession = new MediaSessionCompat(getApplicationContext(),
                "MediaPlayerService", null,
                PendingIntent.getActivity(this,
                        0,
                        createContentIntent(),
                        getPendingIntentFlags()));
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Advertises the play, play/pause and skip actions so media controllers know which
        // transport buttons apply.
        final PlaybackStateCompat.Builder mStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        mediaSession.setPlaybackState(mStateBuilder.build());
        mediaSession.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                if (mediaButtonEvent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                    KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    // A single press arrives as a down event and an up event; acting only on
                    // ACTION_DOWN forwards each press to MediaButtonHandler once.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        MediaButtonHandler.getInstance().handleKeyCode(keyEvent.getKeyCode());
                    }
                }
                // The event still goes to the default handling, and its result is returned.
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });
        // MediaBrowserServiceCompat needs the session token set; it is done here during onCreate.
        setSessionToken(mediaSession.getSessionToken());
    }

    /**
     * Builds the intent used for both the notification tap and the session activity. CLEAR_TOP
     * with SINGLE_TOP brings an existing instance of the target activity to the front instead of
     * starting another. The custom action lets that activity tell a reopen apart from a normal
     * start.
     */
    private Intent createContentIntent() {
        if (navigator != null) {
            Intent intent = navigator.createIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction("action.reopen.from.notification");
            return intent;
        }
        return new Intent();
    }

    /**
     * Returns null when there is no media or no image; BitmapFactory also yields null for bytes it
     * cannot decode, which leaves the notification without a large icon.
     */
    private Bitmap loadArtwork() {
        if (currentMedia != null && currentMedia.getImage() != null) {
            final byte[] art = currentMedia.getImage();
            return BitmapFactory.decodeByteArray(art, 0, art.length);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupMediaSession();
        // Passes false because nothing is playing yet; title and chapter text are empty because no
        // media has arrived.
        showNotification(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, so both checks
        // guard that case; any intent with an action is wrapped and handled as a playback action.
        if (intent != null && intent.getAction() != null) {
            Timber.tag(this.getClass().getName()).d(intent.getAction());
            onMediaAction(new PlaybackIntent(intent));
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.tag(this.getClass().getName()).d("onUnbind %s", intent.getAction());
        return super.onUnbind(intent);
    }

    /**
     * Matching is case-insensitive. The notify action hands the media to navigator.play.
     * Information and pause both rebuild the notification with isPlaying true, which shows the
     * pause icon, and play rebuilds it with false. Any other action only updates currentMedia.
     */
    public void onMediaAction(PlaybackIntent action) {
        currentMedia = action;
        // The media is stored before this check, so a later notification still shows it once a
        // navigator exists.
        if (navigator == null) {
            return;
        }
        if ("velvitro.reader.media.player.notify".equalsIgnoreCase(action.getAction())) {
            navigator.play(currentMedia);
        } else if ("velvitro.reader.media.player.information".equalsIgnoreCase(currentMedia.getAction())) {
            showNotification(true);
        } else if ("velvitro.reader.media.player.pause".equalsIgnoreCase(currentMedia.getAction())) {
            showNotification(true);
        } else if ("velvitro.reader.media.player.play".equalsIgnoreCase(currentMedia.getAction())) {
            showNotification(false);
        }
    }

    /**
     * From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used there.
     */
    private int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Reports true without a navigator and otherwise follows the navigator's playing state; the
     * result picks the small icon.
     */
    private boolean isVideoMode() {
        if (navigator == null) {
            return true;
        }
        return navigator.isPlaying();
    }


    private String getTitle() {
        return currentMedia != null ? currentMedia.getTitle() : "";
    }

    private String getSubtitle() {
        // With no media, the title and subtitle both become the empty string.
        return currentMedia != null ? currentMedia.getChapter() : getTitle();
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Returning null from onGetRoot makes MediaBrowserServiceCompat refuse every browser
        // connection.
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {

    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public void onDestroy() {
        Timber.tag(this.getClass().getName()).d("onDestroy MediaPlayerService");
    }

    /**
     * Must be called by a bound client before actions are played or the content intent has a
     * target; it does not refresh the current notification.
     */
    public void setNavigator(PlaybackController navigator) {
        this.navigator = navigator;
    }

}
