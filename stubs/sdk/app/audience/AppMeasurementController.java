// Stand-in for play-services-measurement's persisted config (not served): the preferences file it keeps.
package app.audience;

import android.content.Context;
import android.content.SharedPreferences;

final class AppMeasurementController {
    private final Context context;

    AppMeasurementController(Context context) {
        this.context = context;
    }

    SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }
}
