package app.reader;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.model.DeviceSession;
import app.util2.AppPreferences;
import deactivate.DeactivateView;
import listeners.LoginCallback;
import velvitro.reader.logIn.TestServer;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.models.ClientLibrary;

/** J05: a login at the device limit offers the devices; one is deactivated and the login then goes through. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobTest {

    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
        for (String device : new String[]{"tablet", "phone", "reader"}) {
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.url + "/activations").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"userId\":\"1001\",\"deviceId\":\"" + device + "\",\"deviceName\":\"" + device + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
        }
    }

    @AfterClass
    public static void stopServer() {
        TestServer.process.destroy();
    }

    @Test
    public void atTheDeviceLimitOneIsDeactivatedAndTheLoginGoesThrough() throws Exception {
        ClientLibrary library = TestServer.useLibrary();
        assertEquals("devices", login(library));

        AppPreferences.getInstance().setUserId("1001");
        ReadingSession devices = new ReadingSession(new DeactivateView() {
            public void onShowLoading() { }
            public void onHideLoading() { events.add("loaded"); }
            public void onError(String message) { events.add("error " + message); }
            public void onConfirmation() { events.add("deactivated"); }
        });
        devices.loadAll();
        TestServer.await(() -> !events.isEmpty());
        assertEquals(3, devices.getAdapter().getItemCount());

        devices.addItem(deviceNamed("phone"));
        TestServer.await(() -> events.size() > 1);
        assertEquals("deactivated", events.get(1));
        devices.loadAll();
        TestServer.await(() -> events.size() > 2);
        assertEquals(2, devices.getAdapter().getItemCount());

        AppPreferences.getInstance().setUserId("");
        assertEquals("done", login(library));
    }

    private String login(ClientLibrary library) throws Exception {
        List<String> result = new ArrayList<>();
        new LoginInteractImpl().loginWithOtk(library, "ana", "ana123", -1, new LoginCallback() {
            public void onActivationCompleted() { result.add("done"); }
            public void onLoginError(String message) { result.add(message); }
            public void onLoginBlocked(String message, String link) { result.add(message); }
            public void onKrsError(String rawError) { result.add(rawError); }
            public void onDeviceSessionsLoaded(List<DeviceSession> list) { result.add("devices"); }
        });
        TestServer.await(() -> !result.isEmpty());
        return result.isEmpty() ? "none" : result.get(0);
    }

    private static DeviceSession deviceNamed(String id) {
        return new com.google.gson.Gson().fromJson("{\"deviceId\":\"" + id + "\",\"userId\":\"1001\",\"active\":true}", DeviceSession.class);
    }
}
