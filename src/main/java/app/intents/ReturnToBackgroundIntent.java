/*
 * Sends MainActivity its return-to-background action, built on the application context and started
 * from the current activity; launch does nothing when no activity is current.
 */
package app.intents;

import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;

public class ReturnToBackgroundIntent extends Intent {
    public ReturnToBackgroundIntent() {
        super(App.getAppContext(), MainActivity.class);
        setAction("action_return_background");
    }

    public void launch() {
        if (App.getCurrentActivity() != null)
            App.getCurrentActivity().startActivity(this);
    }
}
