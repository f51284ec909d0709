/*
 * Drives a Robolectric login for a patron who already has three activated devices, through the
 * device list and back. Before any test, three activations for user 1001 are posted to the local
 * test server. The test signs in, waits for the max-devices message and confirms its dialog. It
 * then opens the deactivation screen from the intent the login started and deactivates one of the
 * three listed devices. Returning to the login and activating again must then lead to the main
 * screen.
 */
package app.reader;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.velvitro.cra.R;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.Patron;
import velvitro.reader.logIn.TestServer;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.devicesmanagement.view.DeactivateActivity;

/** J05: a login at the device limit offers the devices; one is deactivated and the login then goes through. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobTest {

    /**
     * Each activation is a JSON POST to the server's /activations endpoint, one per device name,
     * all for user 1001.
     */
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
            // Reading the response code sends the buffered request and waits for the reply, so all
            // three activations exist before any test runs.
            c.getResponseCode();
        }
    }

    @AfterClass
    public static void stopServer() {
        // The server runs as a separate process, so it has to be killed here or it would outlive
        // the test run.
        TestServer.process.destroy();
    }

    @Test
    public void atTheDeviceLimitOneIsDeactivatedAndTheLoginGoesOn() throws Exception {
        // Starts the patron's flow from a fresh state so nothing carries over from an earlier
        // login.
        Patron.INSTANCE.newStart();
        LoginActivity login = Patron.INSTANCE.logIn("ana", "ana123");
        String limit = App.getStringResource(R.string.DEVICES_ERROR_MAX_DEVICES);
        // The limit is reached only once the server has answered, so the test waits for the exact
        // max-devices text rather than reading the message at once.
        TestServer.await(() -> Patron.INSTANCE.message().equals(limit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Confirming the dialog makes the login screen start the next activity, which must be the
        // deactivation screen.
        Intent next = Patron.INSTANCE.next(login);
        assertEquals(DeactivateActivity.class.getName(), next.getComponent().getClassName());
        DeactivateActivity devices = Robolectric.buildActivity(DeactivateActivity.class, next).setup().get();
        // The device list is found by position: it is the third child of the title's parent, so a
        // change in that layout's child order breaks this lookup.
        RecyclerView list = (RecyclerView) ((ViewGroup) devices.findViewById(R.id.titleDevice).getParent()).getChildAt(2);
        // Both counts are needed: the adapter may already hold three items before the rows are
        // laid out, and the click below needs a real row view.
        TestServer.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());
        // Deactivates the second of the three devices.
        list.getChildAt(1).findViewById(R.id.btnDeactivate).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Going back returns to the login screen, where activating again retries the login now
        // that a device is free.
        devices.onBackPressed();
        login.findViewById(R.id.btnActivate).performClick();
        assertEquals(MainActivity.class.getName(), Patron.INSTANCE.next(login).getComponent().getClassName());
    }
}
