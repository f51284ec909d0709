/*
 * Fetches and updates patron settings through a patrons config service, reading the cached
 * response, user id and pending values from the AppPreferences singleton. getPatronInfo answers
 * from the cache when the locale matches and otherwise posts the locale. updatePatronSettings
 * posts pending values only when a change is flagged.
 */
package app.patron;

import app.account.sync.AccountSyncObserver;
import app.patron2.PatronsResponse;
import app.settings.network.PatronsConfigProvider;
import app.util2.AppPreferences;

import com.google.gson.JsonObject;

import rx.Single;

public class PatronInfoRepository {

    private final PatronsConfigProvider apiClient = new PatronsConfigProvider();

    public PatronInfoRepository() {

    }

    /**
     * The cached response is returned only if it and its locale are non-null and the locales match
     * ignoring case. For example, a cached "EN" answers a request for "en". A null requested
     * locale never matches, so it goes to the service. A fresh service is created on each network
     * call.
     */
    public Single<PatronsResponse> getPatronInfo(String locale) {
        if (AppPreferences.getInstance().getPatronsResponse() != null
                && AppPreferences.getInstance().getPatronsResponse().getLocale() != null
                && AppPreferences.getInstance().getPatronsResponse().getLocale().equalsIgnoreCase(locale)) {
            return Single.just(AppPreferences.getInstance().getPatronsResponse());
        } else {
            JsonObject map = new JsonObject();
            map.addProperty("locale", locale);
            return apiClient.createPatronsConfigService().postPatronsInfoJsonObject(AppPreferences.getInstance().getUserId(), map);
        }
    }

    public void updatePatronSettings() {
        // Nothing is sent unless AppPreferences flags a pending change. The request is subscribed
        // here with an AccountSyncObserver, so the caller gets no result back.
        if (AppPreferences.getInstance().isSettingPending()) {
            JsonObject map = new JsonObject();
            map.addProperty("showRecommendations", AppPreferences.getInstance().isShowRecommendations());
            map.addProperty("autoAcceptHolds", AppPreferences.getInstance().isAutoAcceptHolds());
            map.addProperty("locale", AppPreferences.getInstance().getPendingSettingsLanguage());

            apiClient.createPatronsConfigService().postPatronsInfoJsonObject(AppPreferences.getInstance().getUserId(), map)
                    .subscribe(new AccountSyncObserver(null));
        }


    }
}
