/*
 * These Robolectric tests check how LoginSubscriber routes errors and how RefreshTokenSubscriber
 * passes on a success, each using a view or listener that records every call as a prefixed string
 * in a list. A failure whose message is a JSON body with code "KRS-2" must reach `showKrsError`
 * whole. An IOException without a message must still produce exactly one `showError` call. Koin is
 * stopped after each test.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.model.DeviceSession;
import loginlisteners.LoginView;

/** A KRS failure of the library's login goes to the KRS handling untouched, not to the generic error text. */
@RunWith(RobolectricTestRunner.class)
public class LoginSubscriberTest {

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void krsErrorIsHandedOnRaw() {
        List<String> shown = new ArrayList<>();
        String body = "{\"code\":\"KRS-2\",\"message\":\"Blocked\",\"link\":\"\"}";
        new LoginSubscriber(new LoginView() {
            public void navigateToApp() { shown.add("app"); }
            public void showError(String message) { shown.add("error " + message); }
            public void showErrorWithUrl(String message, String url) { shown.add("url " + message); }
            public void showKrsError(String message) { shown.add("krs " + message); }
            public void showDeviceList(List<DeviceSession> devices) { shown.add("devices"); }
        }).onError(new IOException(body));
        // The whole body is expected, not the parsed "Blocked" text, and it must be the first call
        // recorded.
        assertEquals("krs " + body, shown.get(0));
    }

    @Test
    public void anErrorWithoutMessageIsShown() {
        List<String> shown = new ArrayList<>();
        new LoginSubscriber(view(shown)).onError(new IOException());
        // Exactly one call proves no second view method ran after the error.
        assertEquals(1, shown.size());
        // Only the prefix is fixed, and the assertion message prints the actual text if it
        // differs.
        assertTrue(shown.get(0), shown.get(0).startsWith("error "));
    }

    @Test
    public void aRefreshedTokenReachesTheListener() {
        List<String> told = new ArrayList<>();
        // Only the access token is set on this token.
        velvitro.reader.logIn.model.models.AuthToken token = new velvitro.reader.logIn.model.models.AuthToken();
        token.setAccessToken("new-access");
        new RefreshTokenSubscriber(new loginlisteners.MainNotifyListener() {
            public void onTokenRefreshed(String accessToken) { told.add(accessToken); }
            public void onTokenRefreshError() { told.add("error"); }
        }).onSuccess(token);
        // Comparing with a single-element list proves the listener got one call carrying the new
        // token and no error call.
        assertEquals(List.of("new-access"), told);
    }

    /**
     * Builds the same recording view as the one written out inline in the KRS test.
     */
    private static LoginView view(List<String> shown) {
        return new LoginView() {
            public void navigateToApp() { shown.add("app"); }
            public void showError(String message) { shown.add("error " + message); }
            public void showErrorWithUrl(String message, String url) { shown.add("url " + message); }
            public void showKrsError(String message) { shown.add("krs " + message); }
            public void showDeviceList(List<DeviceSession> devices) { shown.add("devices"); }
        };
    }
}
