/*
 * Works as a static switch: init stores the Application, and sync only checks it for null before
 * logging the event name, so calls made before init, or after init(null), do nothing.
 */
package app.util2;

import android.app.Application;

import logging.AppLogger;

/**
 * Sharing of the patron's usage data. App turns it on at start when the app may share and
 * sign-up is allowed; until then sync requests are dropped; accepted
 * sync requests are logged.
 */
public final class UserDataSync {

    public enum SyncEvent {
        READING_EVENT
    }

    private static Application application;

    private UserDataSync() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void sync(SyncEvent event) {
        if (application == null)
            return;
        // The logged text is "sync " plus the constant's name, for example "sync READING_EVENT".
        AppLogger.logEvent(UserDataSync.class.getName(), "sync " + event.name());
    }
}
