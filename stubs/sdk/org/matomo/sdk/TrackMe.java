// Stand-in for the Matomo tracker SDK's TrackMe (the SDK is not served): the parameters of one hit.
package org.matomo.sdk;

import java.util.HashMap;
import java.util.Map;

public class TrackMe {
    private final Map<String, String> values = new HashMap<>();

    public synchronized TrackMe set(String key, String value) {
        if (value == null) values.remove(key); else values.put(key, value);
        return this;
    }
}
