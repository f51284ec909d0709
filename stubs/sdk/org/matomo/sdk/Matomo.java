// Stand-in for the Matomo tracker SDK's Matomo (the SDK is not served; analytics are not rebuilt).
package org.matomo.sdk;

import android.content.Context;

public class Matomo {
    private static Matomo instance;
    private final Context context;

    private Matomo(Context context) {
        this.context = context;
    }

    public static synchronized Matomo getInstance(Context context) {
        if (instance == null) instance = new Matomo(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }
}
