/*
 * Starts the library server on a free port, then drives RecordServices through Retrofit with an
 * OkHttp client that adds a Bearer header built from the shared token field to every request. The
 * test first exchanges the client token for one issued by the token endpoint, reads availability
 * for title 101, then logs the patron in under that token before posting and listing a review. The
 * order matters: availability is read with the issued token, and the review calls come after the
 * login made with it.
 */
package velvitro.reader.record.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.review.AvailabilityInfo;
import app.review.ReviewResponse;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** J08 data path: the record detail reads a title's availability and a patron adds a review, against the server stand-in. */
public class RecordServicesJobTest {

    private static Process server;
    private static String url;
    /**
     * Read by the interceptor at each request, so reassigning it changes the header of every later
     * call.
     */
    private static String token = "client";

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Port 0 gives a free port, so this class never waits for another class's server the way
        // TestServer does.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        server = new ProcessBuilder("java", "stubs/server/LibraryServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Waits until the server prints listening, or its output ends.
        for (String line = out.readLine(); line != null && !line.contains("listening"); line = out.readLine()) { }
        // Drains the remaining output so the server cannot block on a full pipe.
        new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception ignored) { } }).start();
        // No trailing slash, because the requests below append paths that start with /.
        url = "http://127.0.0.1:" + port;
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static final OkHttpClient http = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
            .build();

    private static RecordServices services() {
        // A new Retrofit instance per call, all sharing the same http client and therefore the
        // same token.
        return new Retrofit.Builder().baseUrl(url).client(http).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(RecordServices.class);
    }

    /** The app's client token first (an unknown Bearer is refused), then the patron's login binds it. */
    private static void fetchToken() throws Exception {
        // Reset so the token request itself goes out with the client token, whatever an earlier
        // call left.
        token = "client";
        String body = http.newCall(new Request.Builder().url(url + "/opac/api/v2/token")
                .post(new FormBody.Builder().add("grant_type", "client_credentials").build()).build()).execute().body().string();
        // The JSON body's token field becomes the Bearer for every later call.
        token = new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("token").getAsString();
    }

    private static void logIn() throws Exception {
        // The response is closed unread to free the connection; the login's success is checked
        // only through the review calls after it.
        http.newCall(new Request.Builder().url(url + "/opac/api/v2/login")
                .post(new FormBody.Builder().add("userId", "ana").add("password", "ana123").build()).build()).execute().close();
    }

    @Test
    public void recordDetailShowsAvailabilityAndTakesAReview() throws Exception {
        fetchToken();
        AvailabilityInfo availability = services().getRecordAvailability("101", null).toBlocking().value();
        assertEquals("101", availability.getRecordId());
        assertTrue(availability.getTotalCopies() > 0);
        // Available equals total, so no copy of 101 is out.
        assertEquals(availability.getTotalCopies(), availability.getAvailableCopiesCount());
        assertTrue(availability.isAvailableToCheckout());

        logIn();
        Map<String, String> review = new HashMap<>();
        review.put("comment", "Muy recomendable");
        // value() blocks until the post finishes, so the read below sees the new review.
        services().postReview("101", review).toBlocking().value();
        List<ReviewResponse> reviews = services().getReviews("101").toBlocking().value();
        // Exactly one, because this class's server is new and no other test here posts reviews.
        assertEquals(1, reviews.size());
        assertEquals("Muy recomendable", reviews.get(0).getComment());
    }
}
