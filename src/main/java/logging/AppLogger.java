/*
 * A static facade over Timber with an offline buffer. write() is the only path that buffers: while
 * connected is false, its lines are added to pending. setConnected(true) or flush() then sends
 * them, in arrival order, as info lines under the AppLogger tag. Warnings, errors, verbose and
 * debug calls skip the buffer and go to Timber at once, whatever the connection state. The
 * buffering methods share pending and connected under the class lock.
 */
package logging;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * App-wide log: every call goes to Timber (the tree App plants). While the device is offline the
 * lines are kept and written out on the next flush, or when the connection comes back.
 */
public final class AppLogger {

    private static final String TAG = "AppLogger";
    /**
     * Holds the lines kept while offline. Each line already carries its own tag as a prefix,
     * because flush logs them all under TAG.
     */
    private static final List<String> pending = new ArrayList<>();
    /**
     * Starts true, so lines written before any setConnected call go straight to Timber.
     */
    private static boolean connected = true;

    private AppLogger() {
    }

    /**
     * Drops any buffered lines without writing them and returns to the connected state.
     */
    public static void initialize() {
        pending.clear();
        connected = true;
    }

    public static synchronized void setConnected(boolean isConnected) {
        connected = isConnected;
        // Going online empties the buffer at once; going offline leaves it untouched.
        if (isConnected)
            flush();
    }

    public static synchronized void flush() {
        // Each line's original tag survives only inside its text; for example, "Request: GET …" is
        // logged under the AppLogger tag.
        for (String line : pending)
            Timber.tag(TAG).i(line);
        pending.clear();
    }

    private static synchronized void write(String tag, String message) {
        // For example, tag Url with message x gives the line "Url: x".
        String line = tag + ": " + message;
        if (connected)
            Timber.tag(TAG).i(line);
        else
            pending.add(line);
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        write(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        write(tag, String.valueOf(message));
    }

    public static void logMessage(String message) {
        write("Message", String.valueOf(message));
    }

    public static void logMessage(String tag, String message) {
        write(tag, String.valueOf(message));
    }

    public static void logEvent(String tag, String event) {
        // String concatenation turns a null event into "Event null".
        write(tag, "Event " + event);
    }

    public static void logWarning(Object value, String where) {
        // Warnings bypass the buffer. Timber formats them as "where value", and a null value
        // prints as null.
        Timber.tag(TAG).w("%s %s", where, value);
    }

    public static void logException(Throwable throwable) {
        // Both throwable-only overloads log at error level under TAG, immediately.
        Timber.tag(TAG).e(throwable);
    }

    public static void logError(Throwable throwable) {
        Timber.tag(TAG).e(throwable);
    }

    public static void logError(String where, Throwable throwable) {
        Timber.tag(TAG).e(throwable, where);
    }

    public static void e(Object value) {
        Timber.tag(TAG).e(String.valueOf(value));
    }

    public static void v(String tag, String message) {
        // v and debug use the caller's tag directly, not TAG, and never buffer.
        Timber.tag(tag).v(message);
    }

    public static void debug(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void logRequest(Request request) {
        // Only the method and the URL are written, never headers or body.
        write("Request", request.method() + " " + request.url());
    }

    public static void logResponse(Response response) {
        // A null response logs nothing; otherwise the line holds the status code and the URL of
        // the request that produced the response.
        if (response != null)
            write("Response", response.code() + " " + response.request().url());
    }

    public static void logUrl(String url) {
        write("Url", url);
    }

    /**
     * Both NubePlayer methods write the same kind of line, so the log cannot tell a plain call
     * from a ...Url call; the NubeReader pair behaves the same way.
     */
    public static void logNubePlayer(String url) {
        write("NubePlayer", url);
    }

    public static void logNubePlayerUrl(String url) {
        write("NubePlayer", url);
    }

    public static void logNubeReader(String url) {
        write("NubeReader", url);
    }

    public static void logNubeReaderUrl(String url) {
        write("NubeReader", url);
    }

    /** Token values are not written out, only that one was seen and where. */
    public static void logToken(Object token, String where) {
        // For example, where "refresh" with a non-null token gives the line "Token: refresh set".
        write("Token", where + (token == null ? " null" : " set"));
    }

    public static void logStoredToken(Object token) {
        write("Token", token == null ? "stored null" : "stored");
    }

    public static void logInvalidToken(Object token) {
        // The token argument is never read, so every call writes the same fixed line.
        write("Token", "invalid");
    }

    public static void logRefreshTokenExpiry(long millis) {
        // millis is written as given, with no conversion to another unit.
        write("Token", "refresh token expires in " + millis + " ms");
    }

    public static void logRefreshTokenExpiredDate(long date) {
        write("Token", "refresh token expired date " + date);
    }

    public static void onUserUpdated() {
        write("User", "updated");
    }

    public static void handleRootedDevice() {
        write("Device", "rooted device");
    }
}
