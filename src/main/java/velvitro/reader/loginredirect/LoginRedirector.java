/*
 * Sends the user from a given activity to LoginActivity and closes that activity. The intent is
 * built once at construction and reused on each redirect.
 */
package velvitro.reader.loginredirect;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.logIn.view.LoginActivity;

public class LoginRedirector {
    private final Intent intent;
    private final AppCompatActivity activity;

    public LoginRedirector(AppCompatActivity activity) {
        this.activity = activity;
        intent = new Intent(activity, LoginActivity.class);
    }

    /**
     * Login starts before the caller finishes, so the caller is not left on the back stack behind
     * the login screen.
     */
    public void redirectToLogin() {
        activity.startActivity(intent);
        activity.finish();
    }
}
