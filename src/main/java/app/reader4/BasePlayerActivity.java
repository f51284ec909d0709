/*
 * Base for activities that host a media player. onStart binds MediaPlayerService, and once the
 * binder arrives the subclass's PlaybackController is handed to the service before
 * onPlayerConnected runs. Audio focus loss, the becoming-noisy broadcast and media-key events from
 * EventBus all act on the PlayerController view in the layout. Playback notifications go out as
 * PlaybackIntents through a foreground-service start, with a WorkManager job taking over when the
 * system forbids that start. onDestroy undoes everything in a fixed order: it stops and unbinds
 * the service, releases the player, then drops the receivers and the observer.
 */
package app.reader4;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import es.velvitro.cra.R;

import app.intents.MenuItemIntent;
import app.playback2.PlaybackIntent;
import app.player.PlaybackController;
import app.reader.panel.BaseActivity;

import notification2.NotificationWorker;

import androidx.core.content.ContextCompat;
import events.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.Observable;
import java.util.Observer;

import velvitro.reader.media.view.service.MediaPlayerService;
import velvitro.reader.media.view.widgets.PlayerController;

import androidx.work.Data;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;

public abstract class BasePlayerActivity<T extends PlaybackController> extends BaseActivity
    implements Observer, AudioManager.OnAudioFocusChangeListener {

  private ComponentName mediaButtonReceiver;
  /**
   * Null until onServiceConnected delivers the binder.
   */
  private MediaPlayerService playerService;
  private AudioManager audioManager;
  /**
   * Set true only after the navigator is installed and onPlayerConnected has run; cleared on
   * disconnect.
   */
  private boolean connected;

  /**
   * Copies only String, Integer, Boolean, Long, Double, Float and byte[] extras into WorkManager
   * Data, and silently skips any other type. The intent action is written last under
   * "type_notification_media", so it replaces any extra with that key. build() throws
   * IllegalStateException when the data exceeds WorkManager's size limit, which
   * enqueueNotification catches.
   */
  private static Data extrasFromIntent(Intent intent) {
    final Data.Builder builder = new Data.Builder();
    if (intent != null) {
      if (intent.getExtras() != null) {
        final Bundle extras = intent.getExtras();
        Object value;
        for (String key : extras.keySet()) {
          value = extras.get(key);
          if (value instanceof String) {
            builder.putString(key, (String) value);
          } else if (value instanceof Integer) {
            builder.putInt(key, (Integer) value);
          } else if (value instanceof Boolean) {
            builder.putBoolean(key, (Boolean) value);
          } else if (value instanceof Long) {
            builder.putLong(key, (Long) value);
          } else if (value instanceof Double) {
            builder.putDouble(key, (Double) value);
          } else if (value instanceof Float) {
            builder.putFloat(key, (Float) value);
          } else if (value instanceof byte[]) {
            builder.putByteArray(key, (byte[]) value);
          }
        }
      }
      if (intent.getAction() != null) {
        builder.putString("type_notification_media", intent.getAction());
      }
    }
    return builder.build();
  }

  private void enqueueNotification(PlaybackIntent intent) {
    // Nothing is posted once the activity is finishing or destroyed.
    if (!isFinishing() && !isDestroyed()) {
      try {
        ContextCompat.startForegroundService(this, intent);
      } catch (Exception e) {
        // The WorkManager fallback runs only on Android 12 and above, for a refused foreground
        // start; any other failure is swallowed and no notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && e instanceof ForegroundServiceStartNotAllowedException) {
          Data data;
          try {
            data = extrasFromIntent(intent);
          } catch (IllegalStateException tooLarge) {
            // Data over the WorkManager size limit is sent without the cover image.
            intent.setImage(null);
            data = extrasFromIntent(intent);
          }
          // The worker gets the same extras and action that the service would have received.
          WorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(NotificationWorker.class)
              .setInputData(data)
              .addTag("WORKER_PLAYER")
              .build();
          WorkManager.getInstance(getApplicationContext()).enqueue(request);
        }
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    // Focus changes are then reported to onAudioFocusChange.
    audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Both registrations are undone in unregisterAll during onDestroy.
    registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    EventBus.getInstance().addObserver(this);
  }

  @Override protected void onStart() {
    // BIND_AUTO_CREATE creates the service if it is not running; the binding lasts until
    // onDestroy.
    bindService(new Intent(this, MediaPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    super.onStart();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The reopen-from-notification action, matched ignoring case, only brings the screen forward
    // and does not reach handleIntent.
    if (!"action.reopen.from.notification".equalsIgnoreCase(intent.getAction())) {
      handleIntent(intent);
    }
  }

  @Override protected void onDestroy() {

    // The service is stopped and unbound before the player is released and the listeners removed.
    unbindPlayer();

    getPlayerState().releasePlayer();

    unregisterAll();

    super.onDestroy();

  }

  private void unbindPlayer() {
    if (playerService != null) {
      // Stops the service as well as unbinding, so playback does not outlive this activity.
      playerService.stopSelf();
    }
    unbindService(serviceConnection);
  }

  private void unregisterAll() {
    audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
    audioManager.abandonAudioFocus(this);
    try {
      // Any failure here is ignored so the EventBus observer is still removed afterwards.
      unregisterReceiver(noisyReceiver);
    } catch (Exception e) {
    }
    EventBus.getInstance().deleteObserver(this);
  }

  protected void showPlayPause(boolean play) {
    PlaybackIntent intent =
        new PlaybackIntent(this, play ? "velvitro.reader.media.player.pause" : "velvitro.reader.media.player.play");
    intent.setTitle(getTitleText());
    intent.setChapter(getChapterText());
    intent.setImage(thumbnailBytes());
    enqueueNotification(intent);
  }

  protected void showInformation() {
    PlaybackIntent intent = new PlaybackIntent(this, "velvitro.reader.media.player.information");
    intent.setTitle(getTitleText());
    intent.setChapter(getChapterText());
    intent.setImage(thumbnailBytes());
    enqueueNotification(intent);
  }

  /**
   * Sends only the content text, with no title, chapter or image.
   */
  protected void showNotification(String author) {
    PlaybackIntent intent = new PlaybackIntent(this, "velvitro.reader.media.player.notify");
    intent.setContent(author);
    enqueueNotification(intent);
  }

  protected void showNotificationWithUri(boolean ocs, Uri uri, long mediaId) {
    PlaybackIntent intent = new PlaybackIntent(this, "velvitro.reader.media.player.notify");
    intent.setOcs(ocs);
    intent.setUri(uri.toString());
    // The mediaId argument is passed to setLength. uri must be non-null, because toString is
    // called on it.
    intent.setLength(mediaId);
    enqueueNotification(intent);
  }

  /**
   * Returns null when the layout has no thumbnail view or the view has no drawable; the drawable
   * must be a BitmapDrawable for the cast to succeed.
   */
  private byte[] thumbnailBytes() {
    if (findViewById(R.id.info_thumbnail) == null) return null;
    BitmapDrawable toBitmap = (BitmapDrawable) ((ImageView) findViewById(R.id.info_thumbnail)).getDrawable();
    if (toBitmap != null) {
      ByteArrayOutputStream blob = new ByteArrayOutputStream();
      // Quality 10 keeps the JPEG small enough to travel in intent extras.
      toBitmap.getBitmap().compress(Bitmap.CompressFormat.JPEG, 10, blob);
      return blob.toByteArray();
    }
    return null;
  }

  /**
   * Returns null when the layout has no player_controller view.
   */
  private PlayerController getPlayerController() {
    return findViewById(R.id.player_controller) != null
        ? (PlayerController) findViewById(R.id.player_controller) : null;
  }

  private String getTitleText() {
    // Both text getters return an empty string when their view is not in the layout.
    return findViewById(R.id.title_name) != null
        ? ((TextView) findViewById(R.id.title_name)).getText().toString() : "";
  }

  private String getChapterText() {
    return findViewById(R.id.chapter_name) != null
        ? ((TextView) findViewById(R.id.chapter_name)).getText().toString() : "";
  }

  @Override public void onBackPressed() {
    // Opens the library screen and sends the task to the background without finishing, so this
    // activity and its playback stay alive.
    startActivity(new MenuItemIntent(BasePlayerActivity.this, R.id.nav_library));
    moveTaskToBack(true);
  }

  /**
   * Called once the service holds the navigator from getPlayerState.
   */
  protected abstract void onPlayerConnected();

  /**
   * The same controller is given to the service on connect and released in onDestroy.
   */
  protected abstract PlaybackController getPlayerState();

  protected abstract void handleIntent(Intent intent);

  @Override public void onAudioFocusChange(int focusChange) {
    // Focus-loss codes are negative and gains positive. AUDIOFOCUS_LOSS_TRANSIENT (-2) pauses
    // playback, while AUDIOFOCUS_GAIN (1) does nothing, so playback does not resume by itself.
    if (focusChange <= 0) {
      getPlayerController().setPlayWhenReady(false);
    }
  }

  private final ServiceConnection serviceConnection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
      playerService = binder.getService();

      // The navigator must be installed before onPlayerConnected, which can then rely on the
      // service.
      playerService.setNavigator(getPlayerState());

      onPlayerConnected();

      connected = true;
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      connected = false;
    }
  };

  @Override public void update(Observable observable, Object type) {

    // Only Integer events are handled, read as media key codes; other payloads and unlisted codes
    // are ignored.
    if (type instanceof Integer) {
      int eventType = (int) type;
      switch (eventType) {
        case KeyEvent.KEYCODE_MEDIA_PLAY:
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_MEDIA_STOP:
          // Play, pause, play-pause and stop keys all act as one click on the play control.
          getPlayerController().onViewClicked(findViewById(R.id.exo_play));
          break;
        case KeyEvent.KEYCODE_MEDIA_NEXT:
          getPlayerController().onViewClicked(findViewById(R.id.exo_next));
          return;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
          getPlayerController().onViewClicked(findViewById(R.id.exo_prev));
          return;
      }
    }
  }

  private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // Pauses when the audio output becomes noisy, for example when headphones are unplugged; it
      // does nothing if the layout has no player controller.
      if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
        if (getPlayerController() != null) {
          getPlayerController().setPlayWhenReady(false);
        }
      }
    }
  };
}
