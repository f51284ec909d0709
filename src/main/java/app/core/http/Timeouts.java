/*
 * Shared millisecond timeouts, read by RetrofitClient each time it builds a client.
 */
package app.core.http;

public class Timeouts {

    public static int connectTimeout;
    public static int readTimeout;
    public static int writeTimeout;

}
