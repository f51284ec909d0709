/*
 * Tells MainActivity that a user has logged in, clearing the activities above it first. The intent
 * is built once in the constructor, and launch starts it from the stored context.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

public class UserLoggedLauncher {
    private final Intent intent;
    private final Context context;

    public UserLoggedLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_user_logged");
    }

    public void launch() {
        context.startActivity(intent);
    }
}
