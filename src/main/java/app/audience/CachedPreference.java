/*
 * Wraps one SharedPreferences string entry under a fixed key. getValue reads it lazily on first
 * use and caches it, and setValue writes through to both the preferences and the cache.
 */
package app.audience;

import android.content.SharedPreferences;

public final class CachedPreference {
    final AppMeasurementController owner;
    private final String key;
    private boolean loaded;
    private String value;

    public final void setValue(String value) {
        SharedPreferences.Editor edit = this.owner.getPreferences().edit();
        edit.putString(this.key, value);
        // apply commits asynchronously, but the cache is updated right away, so a following
        // getValue sees the new value.
        edit.apply();
        this.value = value;
    }

    public CachedPreference(AppMeasurementController appMeasurementController, String key, String defaultValue) {
        this.owner = appMeasurementController;
        // An empty or null key throws here, before any preference access.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        if (!this.loaded) {
            // The flag is set before the read, so a missing key is cached as null and the
            // preferences are not queried again.
            this.loaded = true;
            this.value = this.owner.getPreferences().getString(this.key, null);
        }
        return this.value;
    }
}
