/*
 * Creates the Retrofit service for last-media calls, using the player URL from the stored
 * configuration as the base URL.
 */
package app.lastmedia.network;

import app.core.http.RetrofitClient;
import app.util2.AppPreferences;

import velvitro.reader.nubePlayer.model.network.LastMediaService;

public class LastMediaServiceProvider {
    private final RetrofitClient retrofit;

    public LastMediaServiceProvider() {
        this.retrofit = RetrofitClient.getInstance();
    }

    public LastMediaService createLastMediaService(){
        String url = AppPreferences.getInstance().getConfigurationResponse().getNubePlayerUrl();
        // Retrofit needs a base URL ending in a slash, so one is appended only when it is missing:
        // "host/api" becomes "host/api/".
        String concat = url.concat(url.endsWith("/") ? "" : "/");
        return retrofit.createRetrofit(concat).create(LastMediaService.class);
    }
}
