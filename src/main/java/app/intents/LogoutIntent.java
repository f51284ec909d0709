/*
 * Sends MainActivity a logout request carrying a message for the user, starting it from the
 * current activity only when one exists. The two-argument form uses a separate token-error action
 * when fromTokenError is true. The no-argument form uses the plain logout action with an empty
 * message.
 */
package app.intents;

import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;

public class LogoutIntent extends Intent {
    public LogoutIntent() {
        super(App.getAppContext(), MainActivity.class);
        setAction("action_user_logout");
        putExtra("deactivate_user_intent_message", "");
    }
    public LogoutIntent(String message, boolean fromTokenError) {
        super(App.getAppContext(), MainActivity.class);
        if (fromTokenError) {
            this.setAction("action_user_error_token");
        }else {
            this.setAction("action_user_logout");
        }
        putExtra("deactivate_user_intent_message", message);
    }

    public void launch(){
        if (App.getCurrentActivity() != null)
            App.getCurrentActivity().startActivity(this);
    }
}
