package app.patron;

import app.account.sync.AccountSyncObserver;
import app.patron2.PatronsResponse;
import app.settings.network.PatronsConfigProvider;
import app.util2.AppPreferences;

import m8.m_2;

import rx.i_2;

public class PatronInfoRepository {

    private final PatronsConfigProvider apiClient = new PatronsConfigProvider();

    public PatronInfoRepository() {

    }

    /**
     * Returns the stored patrons response when its locale matches, ignoring case; otherwise posts
     * the locale to the server. A stored response with a null locale always goes to the server.
     */
    public i_2<PatronsResponse> getPatronInfo(String locale) {
        if (AppPreferences.getInstance().getPatronsResponse() != null
                && AppPreferences.getInstance().getPatronsResponse().getLocale() != null
                && AppPreferences.getInstance().getPatronsResponse().getLocale().equalsIgnoreCase(locale)) {
            return i_2.h(AppPreferences.getInstance().getPatronsResponse());
        } else {
            m_2 map = new m_2();
            map.B("locale", locale);
            return apiClient.getService().postPatronsInfoJsonObject(AppPreferences.getInstance().getUserId(), map);
        }
    }

    /**
     * Does nothing unless a settings change is pending; sends the stored flags and the pending
     * language under "locale".
     */
    public void updatePatronSettings() {
        if (AppPreferences.getInstance().isSettingPending()) {
            m_2 map = new m_2();
            map.A("showRecommendations", AppPreferences.getInstance().isShowRecommendations());
            map.A("autoAcceptHolds", AppPreferences.getInstance().isAutoAcceptHolds());
            map.B("locale", AppPreferences.getInstance().getPendingSettingsLanguage());

            // The request starts on subscription and its result goes to AccountSyncObserver.
            apiClient.getService().postPatronsInfoJsonObject(AppPreferences.getInstance().getUserId(), map)
                    .p(new AccountSyncObserver(null));
        }


    }
}
