package velvitro.reader.logIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.model.DeviceSession;
import app.util2.AppPreferences;
import es.velvitro.cra.R;
import listeners.LoginCallback;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.models.ClientLibrary;

/** J02: a patron logs in (and out) against the library server replacement with the app's own login model. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private final List<String> results = new ArrayList<>();
    private ClientLibrary library;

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
    public void setUp() throws Exception {
        // Robolectric makes a new App (and Koin) per test in one class loader; the app has one per process,
        // so its process-wide singletons (preferences, HTTP client and its interceptor) start afresh here.
        for (Class<?> single : new Class<?>[]{AppPreferences.class, app.core.http.RetrofitClient.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        library = TestServer.useLibrary();
        // A device has an Android id (Robolectric's has none): log out names this device's activation by it.
        android.provider.Settings.Secure.putString(App.getAppContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "test-device");
    }

    @Test
    public void rightPasswordCompletesTheLogin() throws Exception {
        login("ana", "ana123");
        assertEquals("done", results.get(0));
    }

    @Test
    public void wrongPasswordGivesTheAppsError() throws Exception {
        login("ana", "wrong");
        assertEquals(App.getStringResource(R.string.LOGIN_ERROR_WRONG_CREDENTIALS), results.get(0));
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        login("ana", "ana123");
        new app.login.LoginPresenter().logOut(new app.login.LogoutCallback() {
            public void onSuccess() { results.add("out"); }
            public void onError(String message) { results.add(message); }
        });
        TestServer.await(() -> results.size() > 1);
        assertEquals("out", results.get(1));
        assertEquals("", AppPreferences.getInstance().getUserId());
    }

    private void login(String user, String password) throws Exception {
        new LoginInteractImpl().loginWithOtk(library, user, password, -1, new LoginCallback() {
            public void onActivationCompleted() { results.add("done"); }
            public void onLoginError(String message) { results.add(message); }
            public void onLoginBlocked(String message, String link) { results.add(message); }
            public void onKrsError(String rawError) { results.add(rawError); }
            public void onDeviceSessionsLoaded(List<DeviceSession> devices) { results.add("devices " + devices.size()); }
        });
        TestServer.await(() -> !results.isEmpty());
        assertTrue("no login result", !results.isEmpty());
    }
}
