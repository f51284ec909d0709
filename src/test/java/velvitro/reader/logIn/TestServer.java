/*
 * Launches the library server as a separate java process on the port found in the app's
 * strings.xml and keeps the process and its base URL in static fields that test classes share.
 * useLibrary then marks Wi-Fi as the active transport in Robolectric's connectivity shadow and
 * saves a ClientLibrary pointing at that URL in the app preferences, so start must run first or
 * url is still null. await pumps the main looper while polling a condition, which is how tests
 * wait for answers that arrive as main-thread callbacks.
 */
package velvitro.reader.logIn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.util2.AppPreferences;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.ClientLibrary;

/** Starts the library server replacement (on the port of the app's settings) and points the app's library at it. */
public final class TestServer {
    public static Process process;
    public static String url;

    public static void start() throws Exception {
        // The port the app's settings (BASE_URL and the other service URLs) point at.
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"BASE_URL\">http://127\\.0\\.0\\.1:(\\d+)/").matcher(strings);
        int port = m.find() ? Integer.parseInt(m.group(1)) : 8089;
        // Every test class's server uses this port: while the previous class's server still holds it,
        // this one cannot bind and exits, so wait and try again.
        for (int attempt = 0; attempt < 120; attempt++, Thread.sleep(1000)) {
            // Up to 120 attempts, sleeping a second after each failed one, so about two minutes
            // before giving up; an attempt counts once the server prints a line containing
            // listening.
            process = new ProcessBuilder("java", "stubs/server/LibraryServer.java", String.valueOf(port)).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = out.readLine();
            while (line != null && !line.contains("listening")) line = out.readLine();
            // A null line means the process closed its output, having exited without binding the
            // port, so the loop tries again.
            if (line != null) {
                // The rest of the output is drained in the background so the server never stalls
                // writing to a full pipe.
                new Thread(() -> out.lines().forEach(l -> { })).start();
                break;
            }
        }
        url = "http://127.0.0.1:" + port;
    }

    /** Wi-Fi up (the app checks it before a login) and the library at the server. */
    public static ClientLibrary useLibrary() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The shadowed capabilities are attached to whatever network is active, so the app's Wi-Fi
        // check sees TRANSPORT_WIFI.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        ClientLibrary library = new ClientLibrary();
        library.url = url;
        library.clientId = "demo";
        AppPreferences.getInstance().setClientLibrary(library);
        return library;
    }

    /** Runs the main looper until the condition holds (the calls answer on it). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; it returns on timeout without failing, so the
        // caller's own assertion is what reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
