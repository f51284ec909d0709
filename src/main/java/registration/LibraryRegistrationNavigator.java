/*
 * Starts the sign-up activity from the given activity, with the chosen library carried in the
 * intent. Both are held from construction, so open() needs no arguments and may be called more
 * than once.
 */
package registration;

import android.app.Activity;
import android.content.Intent;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.signUp.view.SignUpActivity;

/**
 * Opens the sign-up form of a library; SignUpPresenter reads the library from the extra.
 */
public class LibraryRegistrationNavigator {

    private final Activity activity;
    private final ClientLibrary library;

    public LibraryRegistrationNavigator(Activity activity, ClientLibrary library) {
        this.activity = activity;
        this.library = library;
    }

    public void open() {
        Intent intent = new Intent(activity, SignUpActivity.class);
        // The key must match the one the receiving side reads, or the library arrives missing.
        intent.putExtra("extra_bundle_client_library", library);
        activity.startActivity(intent);
    }
}
