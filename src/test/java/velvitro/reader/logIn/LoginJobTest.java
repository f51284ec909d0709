/*
 * Covers logging in and out through the real screens under Robolectric, against the test server
 * process started once for the class. Each test begins as a new app start with a device id set.
 * Login retypes only the password after the wrong-credentials dialog. Log-out opens MainActivity
 * straight on the account view, finds the log-out row by its text and confirms. A third test
 * checks that ticking the terms box leaves the guest dialog open.
 */
package velvitro.reader.logIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util2.AppPreferences;
import es.velvitro.cra.R;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.view.DialogLoginGuest;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;

/** J02: a patron logs in on the login screen (a wrong password first), and logs out from the account screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.process.destroy();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Before
    public void setUp() {
        // Robolectric makes a new App (and Koin) per test in one class loader; the app has one per process.
        Patron.INSTANCE.newStart();
        // A device has an Android id (Robolectric's has none): log out names this device's activation by it.
        android.provider.Settings.Secure.putString(App.getAppContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "test-device");
    }

    @Test
    public void wrongThenRightPasswordOpensMain() throws Exception {
        LoginActivity login = Patron.INSTANCE.logIn("ana", "wrong");
        String wrong = App.getStringResource(R.string.LOGIN_ERROR_WRONG_CREDENTIALS);
        TestServer.await(() -> Patron.INSTANCE.message().equals(wrong));
        assertEquals(wrong, Patron.INSTANCE.message());
        // Closing the error dialog first leaves the login screen in front for the second attempt;
        // the typed user name stays.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) login.findViewById(R.id.edtPassword)).setText("ana123");
        login.findViewById(R.id.btnActivate).performClick();
        assertEquals(MainActivity.class.getName(), Patron.INSTANCE.next(login).getComponent().getClassName());
    }

    @Test
    public void logOutFromTheAccountGoesBackToLogin() throws Exception {
        Patron.INSTANCE.signIn();
        // The action and extra make MainActivity load the view of the account menu item directly.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(App.getAppContext(), MainActivity.class)
                .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.account)).setup();
        // A one-element array lets the lambda store the found view, since a Java lambda cannot
        // assign a local variable.
        View[] logOut = new View[1];
        TestServer.await(() -> (logOut[0] = find(main.get().getWindow().getDecorView(), App.getStringResource(R.string.LOGOUT_BUTTON))) != null);
        logOut[0].performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // MainActivity is singleTop: the log-out start reaches the screen on top as a new intent.
        main.newIntent(Patron.INSTANCE.next(main.get()));
        // The first next() was the log-out's start, handed back as a new intent; this second one
        // is what MainActivity starts in response, expected to be the login screen.
        assertEquals(LoginActivity.class.getName(), Patron.INSTANCE.next(main.get()).getComponent().getClassName());
        // Logging out must leave an empty user id, not null.
        assertEquals("", AppPreferences.getInstance().getUserId());
    }

    @Test
    public void aTapOnTheTermsBoxKeepsTheGuestDialogOpen() throws Exception {
        TestServer.useLibrary();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.await(() -> login.findViewById(R.id.register_button).isShown());
        DialogLoginGuest guest = DialogLoginGuest.getInstance();
        guest.show(login.getSupportFragmentManager(), "guest");
        // Idling the main looper runs the pending fragment transaction, so the dialog's view
        // exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        guest.requireView().findViewById(R.id.termsCheckBox).performClick();
        // A second idle lets any dismissal posted by the click run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guest.isAdded() && guest.getDialog().isShowing());
    }

    /** The shown row with this text, or its clickable parent. */
    private static View find(View v, String text) {
        // A hidden view hides its whole subtree, so the search never descends into it.
        if (!v.isShown()) return null;
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // Depth-first and in child order, so the first shown match wins.
                View r = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }
}
