// Stand-in for play-services-measurement's network callback (not served): told the outcome of a request.
package app.audience;

import java.util.List;
import java.util.Map;

interface ResponseCallback {
    void onResponse(String url, int statusCode, Throwable error, byte[] body, Map<String, List<String>> responseHeaders);
}
