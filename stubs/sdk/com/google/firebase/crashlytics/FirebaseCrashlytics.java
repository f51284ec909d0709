// Stand-in for Firebase Crashlytics (not served; crash reporting is not rebuilt): accepts and drops what it is given.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    /**
     * Dropped here; Crashlytics adds it to crash reports.
     */
    public void log(String message) {
    }
}
