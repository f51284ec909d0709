/*
 * Starts RecoverPassActivity from the given activity, which is kept only to build the Intent and
 * start it.
 */
package password;

import android.app.Activity;
import android.content.Intent;

import velvitro.reader_kotlin.ui.recoverPass.view.RecoverPassActivity;

/**
 * Opens the in-app password recovery screen.
 */
public class ForgotPasswordNavigator {

    private final Activity activity;

    public ForgotPasswordNavigator(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        activity.startActivity(new Intent(activity, RecoverPassActivity.class));
    }
}
