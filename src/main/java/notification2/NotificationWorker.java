/*
 * Runs as a WorkManager worker that rebuilds a playback intent from its input Data and starts it
 * as a foreground service. Keys the builder knows are copied onto the intent and others are
 * ignored. The worker reports success even when no context exists or the start is refused.
 */
package notification2;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.playback2.PlaybackIntent;

import androidx.core.content.ContextCompat;
import java.util.Map;

import logging.AppLogger;

import androidx.work.Data;

public class NotificationWorker extends Worker {
	private Context context;

	/**
	 * Each cast assumes the type stored under its key, so a value of another type throws
	 * ClassCastException. The image is read as a byte array.
	 */
	private PlaybackIntent buildNotification(Data data) {
		PlaybackIntent notification = new PlaybackIntent(context, data.getString("type_notification_media"));

		for (Map.Entry<String, Object> entries :data.getKeyValueMap().entrySet()) {
			switch (entries.getKey()) {
				case "media_player_service_image":
					notification.setImage(data.getByteArray(entries.getKey()));
					break;
				case "media_player_service_lenght":
					notification.setLength((Long)entries.getValue());
					break;
				case "media_player_service_chapter":
					notification.setChapter((String)entries.getValue());
					break;
				case "media_player_service_uri":
					notification.setUri((String)entries.getValue());
					break;
				case "media_player_service_title":
					notification.setTitle((String)entries.getValue());
					break;
				case "media_player_service_is_ocs":
					notification.setOcs((Boolean)entries.getValue());
					break;
				case "quanerel_player_service_content":
					notification.setContent((String)entries.getValue());
					break;
			}
		}

		return notification;
	}

	@Override
	public Worker.Result doWork() {
		// Context is null only after the protected no-argument constructor, and then nothing is
		// started.
		if (context != null) {
			try {
				ContextCompat.startForegroundService(context, buildNotification(getInputData()));
			} catch (ForegroundServiceStartNotAllowedException e) {
				AppLogger.logEvent(this.getClass().getName(), "ForegroundServiceStartNotAllowedException doWork");
			}
		}
		return Worker.Result.success();
	}

	protected NotificationWorker() {
		super(null, null);
	}

	public NotificationWorker(Context context, WorkerParameters params) {
		super(context, params);
		this.context = context;
	}

}
