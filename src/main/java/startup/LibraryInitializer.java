/*
 * While the first-time flag is set, creates the app directories and then clears the flag, so later
 * starts skip both.
 */
package startup;

import android.app.Application;

import app.util2.AppDirectories;
import app.util2.AppPreferences;

/**
 * First-run set-up of the app's local library: on the first start the folder layout is created
 * and the first-time mark is cleared, as App.clearData does after a wipe.
 */
public final class LibraryInitializer {

    private LibraryInitializer() {
    }

    public static void init(Application application) {
        AppPreferences preferences = AppPreferences.getInstance();
        if (preferences.isFirstTime()) {
            // Directories come first, so if creating them throws, the flag stays set and the next
            // start tries again.
            AppDirectories.createDirectories();
            preferences.markNotFirstTime();
        }
    }
}
