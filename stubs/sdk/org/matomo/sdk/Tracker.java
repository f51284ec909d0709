// Stand-in for the Matomo tracker SDK's Tracker (the SDK is not served; analytics are not rebuilt): it drops what it is given.
package org.matomo.sdk;

public class Tracker {
    private final Matomo matomo;
    private final String apiUrl;
    private final int siteId;
    private String userId;

    Tracker(Matomo matomo, String apiUrl, int siteId) {
        this.matomo = matomo;
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /** The hit carries the user id, and is then dropped: no analytics service is reached. */
    public void track(TrackMe trackMe) {
        // Only uid is added here, while the SDK also adds the site id and other defaults.
        trackMe.set("uid", userId);
    }
}
