/*
 * Runs the library server as a child java process on a free port for the whole class, then builds
 * a Retrofit client with Gson and RxJava adapters against it and asks for a session for title 107.
 * startServer blocks until the server reports it is listening, so the test never calls too early,
 * and stopServer destroys the process.
 */
package velvitro.reader.quanerel.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import loan.model.ExternalListener;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** J12 data path: an audiobook loan opens an audio engine session for its title on the server stand-in. */
public class QuanerelSessionJobTest {

    private static Process server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed again before the
        // server binds that port.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        server = new ProcessBuilder("java", "stubs/server/LibraryServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Reads output until a line containing listening, or until the stream ends if the server
        // exits first.
        for (String line = out.readLine(); line != null && !line.contains("listening"); line = out.readLine()) { }
        // Keeps consuming output in the background so the child cannot stall on a full pipe; a
        // read error ends the thread quietly.
        new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception ignored) { } }).start();
        url = "http://127.0.0.1:" + port + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void sessionIsOpenedForTheTitle() {
        QuanerelNetworkService service = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(QuanerelNetworkService.class);
        // toBlocking().value() waits for the single response and throws if the call fails.
        ExternalListener session = service.getQuanerelSession(new QuanerelSessionRequest("107")).toBlocking().value();
        assertFalse(session.key.isEmpty());
        assertEquals("YOUR_EXTERNAL_LISTENER_ID", session.externalListenerId);
    }
}
