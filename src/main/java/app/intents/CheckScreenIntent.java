/*
 * Asks MainActivity to run its check-screen action, sending the intent only while MainActivity is
 * the current activity; otherwise launch does nothing.
 */
package app.intents;

import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;

public class CheckScreenIntent extends Intent {
    public CheckScreenIntent() {
        super(App.getAppContext(), MainActivity.class);
        setAction("check_screen_show");
    }

    public void launch() {
        if(null != App.getCurrentActivity() && App.getCurrentActivity() instanceof MainActivity)
            App.getCurrentActivity().startActivity(this);
    }
}
