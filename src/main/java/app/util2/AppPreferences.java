/*
 * Keeps the app's settings, session tokens and cached server responses in a lazily created
 * singleton backed by a PreferenceStore, with a plain SharedPreferences file of the same name kept
 * beside it. Scalars go through typed get/put helpers that fall back to a default, and objects are
 * stored as Gson JSON under fixed keys. Most object getters first read their own key, then fall
 * back to readLegacyValue, which finds a value saved by class name or by matching JSON fields, and
 * finally to an empty object or array. Derived values such as library id, library URL and the
 * one-time-key slot all start from getClientLibrary.
 */
package app.util2;

import util.AppUtils;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import es.velvitro.cra.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.AuthToken;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.main.model.network.response.LibraryConfig;
import velvitro.reader.main.model.network.response.MenuItem2;
import velvitro.reader.search.model.network.response.SearchFacet;

import app.patron.SyncMode;
import app.patron2.PatronsResponse;
import app.patrons.PatronsResponseTutors;
import app.search2.SearchFilter;
import app.session.model.UserProfile;
import app.sort2.SortOrder;

import storage.PreferenceStore;
import com.google.gson.Gson;
import logging.AppLogger;
import support.ZendeskConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static AppPreferences instance;
    /**
     * Read only by getActivationCredentials and cleared by clearAll; every setter in this class
     * writes to store instead.
     */
    private final SharedPreferences prefs;
    /**
     * Backing store for almost every read and write here, opened with the application context, a
     * key from ZendeskConfig and the same file-name pattern as prefs.
     */
    private final PreferenceStore store;
    private final Context context;

    private AppPreferences(Context app) {
        context = app;
        // The file name carries the package name, so each app build id gets its own preferences
        // file.
        prefs = context.getSharedPreferences("com.adobe.reader.preferences_" + app.getPackageName(), Context.MODE_PRIVATE);
        store = new PreferenceStore(context.getApplicationContext(), String.valueOf(ZendeskConfig.getInstance().getKey()), "com.adobe.reader.preferences_" + context.getApplicationContext().getPackageName());

        // Written again on each construction, so the marker is present even right after clearAll.
        putStringPref("PrefsVersion", "1.0");
    }

    /**
     * On a ClassCastException the key held another type; the default is written back so later
     * reads of that key succeed without the exception.
     */
    private long getLongPref(String key, long def) {
        try {
            return store != null ? store.getLong(key, def) : def;
        } catch (ClassCastException e) {
            putLongPref(key, def);
            return def;
        }
    }

    /**
     * A stored empty string counts as missing: after putStringPref(key, ""), this returns def.
     * Every string getter and object getter in this class relies on that rule.
     */
    private String getStringPref(String key, String def) {
        String res = store.getString(key, def);
        return res != null && !res.isEmpty() ? res : def;
    }

    /**
     * Same recovery as getLongPref: a value of the wrong type is replaced by the default.
     */
    private boolean getBooleanPref(String key, boolean def) {
        try {
            return store != null ? store.getBoolean(key, def) : def;
        } catch (ClassCastException e) {
            putBooleanPref(key, def);
            return def;
        }
    }

    /**
     * Logs the expiry before writing it to the key that holds the refresh-token expiry.
     */
    private void saveRefreshTokenExpiry(long millis) {
        AppLogger.logRefreshTokenExpiry(millis);
        putLongPref("refresh_token_expired_date", millis);
    }

    /**
     * Same recovery as getLongPref for int values.
     */
    private int getIntPref(String key, int def) {
        try {
            return store != null ? store.getInt(key, def) : def;
        } catch (ClassCastException e) {
            putIntPref(key, def);
            return def;
        }
    }

    /**
     * The instance is built from App.getAppContext(), so that context must be ready before the
     * first call.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(App.getAppContext());
        }
        return instance;
    }

    @Deprecated
    private Object readLegacyValue(Class tClass) {
        // First tries a value stored under the class's full name as the key.
        String legacyValue = getStringPref(tClass.getName(), "");
        if (!legacyValue.isEmpty()) {
            return new Gson().fromJson(legacyValue, tClass);
        }
        // iterate all the stored preferences searching for the one that has this value.
        try {
            // Then scans every stored value and returns the first string that parses as a JSON
            // object and passes AppUtils.hasMatchingFields for the class, so the match depends on
            // the store's iteration order.
            for (Object i : store.getAll().values()) {
                if (i instanceof String) {
                    try {
                        // Only text values can hold a saved JSON object; flags and numbers are skipped.
                        JSONObject jo = new JSONObject((String) i);
                        // Text that is not a JSON object throws JSONException and is skipped, and
                        // the scan moves on to the next value.
                        if (AppUtils.hasMatchingFields(jo, tClass)) {
                            return new Gson().fromJson((String) i, tClass);
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (java.lang.OutOfMemoryError oom) {
        }
        // Also reached when the scan ends on an OutOfMemoryError; callers then use their own empty
        // default.
        return null;
    }

    // region OBJECT PUT/GET

    private void putObject(String key, Object value) {
        // Gson writes a null value as the text "null", which is not empty, so the typed getters go
        // on to parse it instead of treating the key as missing.
        putStringPref(key, new Gson().toJson(value));
    }

    /**
     * Setting an invalid token is still allowed; it is only logged before it is saved.
     */
    public void saveRefreshToken(AuthToken refreshToken) {
        if (refreshToken != null && !refreshToken.isValid()) {
            AppLogger.logInvalidToken(refreshToken);
        }
        // The old token must be read before putObject replaces it, so the log shows the value that
        // is about to be overwritten.
        AppLogger.logStoredToken(getRefreshToken());
        AppLogger.logToken(refreshToken, "storeRefreshToken");
        putObject("RefreshToken", refreshToken);
        // A token without an id token leaves the last saved id token in place.
        if (refreshToken != null && refreshToken.getIdToken() != null && !refreshToken.getIdToken().isEmpty()) {
            setIdToken(refreshToken.getIdToken());
        }
        // Expiry is expiresIn seconds turned into an absolute time in milliseconds: expiresIn 3600
        // gives now + 3,600,000; a null token stores -1.
        saveRefreshTokenExpiry(refreshToken == null ? -1L : (refreshToken.getExpiresIn()) * 1000L + System.currentTimeMillis());
    }
    // endregion

    public String[] getActivationCredentials() {
        // Reads the plain SharedPreferences file, not store, so values saved with
        // setVendorNameActivatedUser or setActivateUserPassword do not show up here.
        return new String[]{
                prefs.getString("VendorNameActivatedUser_", ""),
                prefs.getString("ActivateUserPassword_", ""),
                prefs.getString("LibraryId", context.getString(R.string.libraryId))
        };
    }

    // region simple put string getString
    public void saveOtkToken(String otkToken) {
        // The token key carries the current client id, so each library keeps its own one-time key:
        // client id "42" uses "rs_otk_token_42", and a null library uses "rs_otk_token_".
        ClientLibrary clientLibrary = getClientLibrary();
        String libraryId = (clientLibrary == null) ? "" : clientLibrary.clientId;
        putStringPref("rs_otk_token".concat("_").concat(libraryId), otkToken);
    }

    /**
     * Wipes both backing files; the singleton stays alive, so the next reads return defaults.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
        store.edit().clear().apply();
    }

    /**
     * Read, add, write back: adding a resource that is already pending leaves the set unchanged.
     */
    public void addPendingResource(String resource) {
        Set<String> pendingResources = getPendingResources();
        pendingResources.add(resource);
        putPendingResources(pendingResources);
    }
    // endregion

    // region GETLARGES
    public LibraryConfig getParamsResponse() {
        Object ret;
        // Stored text containing "null" anywhere, including the literal "null" that putObject
        // writes for a null value, is treated like a missing value and sent to the legacy lookup.
        String ParamsResponse = getStringPref("ParamsResponse", "");
        if (ParamsResponse.isEmpty() || ParamsResponse.contains("null"))
            return (ret = readLegacyValue(LibraryConfig.class)) == null ? new LibraryConfig() : (LibraryConfig) ret;
        else return new Gson().fromJson(ParamsResponse, LibraryConfig.class);
    }

    public String buildResourceUrl(String title, String resourceId) {
        // A custom theme gives a readable path, libraryUrl + "/info/" + the slug of the title +
        // "-" + resourceId; otherwise the id goes in the opac query, for example resourceId "7"
        // gives libraryUrl + "/opac?id=7".
        if (getConfigurationResponse().isCustomTheme()) {
            String resourceTitle = AppUtils.slugify(title).concat("-" + resourceId);
            return getLibraryUrl() + "/info/" + resourceTitle;

        }
        return String.format(getLibraryUrl() + "/opac?id=%s", resourceId);
    }

    public ClientLibrary getClientLibrary() {
        Object ret;
        String clientLibrary = getStringPref("ClientLibrary", "");
        // A stored "null" makes Gson return null here, which is why callers still check for a null
        // library.
        if (!clientLibrary.isEmpty()) return new Gson().fromJson(clientLibrary, ClientLibrary.class);
        else if ((ret = readLegacyValue(ClientLibrary.class)) != null) return (ClientLibrary) ret;
        // With no stored or legacy library, one is built from the older separate keys, with the
        // bundled url and id resources as defaults and a single app id.
        ClientLibrary cl = new ClientLibrary();
        cl.url = getStringPref("PreferenceLibraryUrl", context.getString(R.string.libraryUrl));
        cl.clientId = getStringPref("LibraryId", context.getString(R.string.libraryId));
        cl.appsId = new String[]{"CRA"};
        return cl;
    }

    public boolean isIntroRequired() {
        // getConfigurationResponse parses the stored JSON again on each call in this method.
        AppConfig appConfig = getConfigurationResponse();
        //check conditions
        boolean condition = (appConfig == null) ||
                getConfigurationResponse().getAppIntroPageConf() == null ||
                App.isIntroShown();
        // No config, no intro section, or an intro already shown this session: the intro is
        // skipped.
        if (condition) return false;
        // When the received intro is not displayable, the outcome depends on the stored intro
        // config. A stored config that differs from the received one still returns false, and a
        // stored config that matches also returns false.
        if (!getConfigurationResponse().getAppIntroPageConf().isDisplayable()) {
            condition = getAppIntroPageConf() == null ||
                    getAppIntroPageConf()
                            .isDifferentFrom(getConfigurationResponse()
                                    .getAppIntroPageConf());
            // without a stored intro config, show it only if the received one has content
            if (condition) {
                return getAppIntroPageConf() == null && getConfigurationResponse().getAppIntroPageConf().hasContent();
            }
            return false;
        }
        // A displayable intro is marked as shown before returning, so later calls in the same
        // session return false at the check above.
        App.setIntroShown(true);
        return true;
    }

    public AppConfig getConfigurationResponse() {
        Object ret;
        String ConfigurationResponse = getStringPref("ConfigurationResponse", "");
        // Unlike getParamsResponse, stored text containing "null" is parsed as is.
        if (!ConfigurationResponse.isEmpty())
            return new Gson().fromJson(ConfigurationResponse, AppConfig.class);
        else
            return (ret = readLegacyValue(AppConfig.class)) == null ? new AppConfig() : (AppConfig) ret;
    }

    public SearchFilter[] getCurrentFilters() {
        // No legacy fallback here: a missing list gives an empty array.
        String CurrentFilterList = getStringPref("CurrentFilterList", "");
        if (!CurrentFilterList.isEmpty())
            return new Gson().fromJson(CurrentFilterList, SearchFilter[].class);
        else return new SearchFilter[0];
    }

    public String getFirebaseToken() {
        String firebaseToken = getStringPref("FirebaseAppToken", "");
        // A saved token wins; otherwise the Firebase instance token is asked for, and "" is
        // returned when it has none yet. The fetched token is not saved here.
        return firebaseToken.isEmpty() ? FirebaseInstanceId.getInstance().getToken() != null ? FirebaseInstanceId.getInstance().getToken() : "" : firebaseToken;
    }

    public String getOtkToken() {
        ClientLibrary clientLibrary = getClientLibrary();
        String libraryId = (clientLibrary == null) ? "" : clientLibrary.clientId;
        // Must build the same key as saveOtkToken; if the client library changes between save and
        // read, the earlier token is not found.
        return getStringPref("rs_otk_token".concat("_").concat(libraryId), "");
    }

    public ClientLibrary[] getClientLibraries() {
        // A missing list gives an empty array, with no legacy lookup.
        String ClientLibraryList = getStringPref("ClientLibraryList", "");
        if (!ClientLibraryList.isEmpty())
            return new Gson().fromJson(ClientLibraryList, ClientLibrary[].class);
        else return new ClientLibrary[0];
    }

    public MenuItem2 getFooterResponse() {
        Object ret;
        String FooterResponse = getStringPref("FooterResponse", "");
        if (!FooterResponse.isEmpty())
            return new Gson().fromJson(FooterResponse, MenuItem2.class);
        else
            return (ret = readLegacyValue(MenuItem2.class)) == null ? new MenuItem2() : (MenuItem2) ret;
    }

    public boolean hasSearchFilters() {
        // The interests form is offered only when the config holds at least one question, the
        // config enables the form, and the user has not already set the interests flag.
        if (getConfigurationResponse().getUserInterests() != null
                && getConfigurationResponse().getUserInterests().getQuestions() != null
                && !getConfigurationResponse().getUserInterests().getQuestions().isEmpty()) {
            return getConfigurationResponse().isShowInterestsForm() && !hasUserInterests();
        } else return false;
    }

    public String getLanguageCode() {
        // A resource value of "default" means the device language; an empty result becomes "en". A
        // code saved with setLanguageCode takes precedence over both.
        String languageCode = context.getString(R.string.languageDefault);
        if (languageCode.equals("default")) languageCode = Locale.getDefault().getLanguage();
        return getStringPref("settings_language_code", languageCode.isEmpty() ? "en" : languageCode);
    }

    public AppConfig.IntroPageConfig getAppIntroPageConf() {
        Object ret;
        // The key joins the config key and the section name with a dot, matching
        // setAppIntroPageConf.
        String ConfigurationResponseAppIntroPageConf = getStringPref("ConfigurationResponse" + "." + "AppIntroPageConf", "");
        // Unlike the other object getters, this returns null when nothing is found, and
        // isIntroRequired depends on that null.
        if (!ConfigurationResponseAppIntroPageConf.isEmpty())
            return new Gson().fromJson(ConfigurationResponseAppIntroPageConf, AppConfig.IntroPageConfig.class);
        else
            return (ret = readLegacyValue(AppConfig.IntroPageConfig.class)) == null ? null : (AppConfig.IntroPageConfig) ret;
    }

    public PatronsResponse getPatronsResponse() {
        Object ret;
        String patronsResponse = getStringPref("PatronsResponse", "");
        if (!patronsResponse.isEmpty())
            return new Gson().fromJson(patronsResponse, PatronsResponse.class);
        else
            return (ret = readLegacyValue(PatronsResponse.class)) == null ? new PatronsResponse() : (PatronsResponse) ret;
    }

    public String getLibraryId() {
        // The bundled library id resource is the final default for every path below.
        String defaultValue = context.getString(R.string.libraryId);
        // When the forceLocalLibraryID resource is true, the bundled id is used and any stored
        // library is ignored.
        if (App.getBooleanResource(R.bool.forceLocalLibraryID)) return defaultValue;
        ClientLibrary clientLibrary = getClientLibrary();
        return clientLibrary == null ? getStringPref("LibraryId", defaultValue) : clientLibrary.clientId;
    }

    public PatronsResponseTutors[] getPatronsTutors() {
        Object ret;
        String patronsTutors = getStringPref("PatronsResponseTutors", "");
        // The list saved by setPatronsTutors is read back as an array.
        if (!patronsTutors.isEmpty())
            return new Gson().fromJson(patronsTutors, PatronsResponseTutors[].class);
        else
            return (ret = readLegacyValue(PatronsResponseTutors[].class)) == null ? new PatronsResponseTutors[0] : (PatronsResponseTutors[]) ret;
    }

    public AuthToken getRefreshToken() {
        // Tries three sources in order: the JSON under "RefreshToken", then the legacy lookup,
        // then a token rebuilt from two separate OAuth keys.
        AuthToken ret = null;
        String data = getStringPref("RefreshToken", "");
        if (!data.isEmpty()) {
            ret = new Gson().fromJson(data, AuthToken.class);
        }
        if (ret == null) ret = (AuthToken) readLegacyValue(AuthToken.class);
        // A token with a negative expiresIn is treated like a missing one, and the separate OAuth
        // keys are tried instead.
        if (ret == null || ret.getExpiresIn() < 0) {
            String oauthatoken = getStringPref("OAUTHAccessToken", "");
            String oauthtoken = getStringPref("OAUTHToken", "");

            // Both OAuth keys must be non-empty; if either is missing, the method returns null.
            if (oauthatoken.isEmpty() || oauthtoken.isEmpty()) {
                return null;
            }
            ret = new AuthToken();
            ret.setAccessToken(oauthatoken);
            ret.setRefreshToken(oauthtoken);
        }
        return ret;
    }

    public gamification.GamificationConfig getGamificationConfig() {
        // getLoginResponse may return null, and that null is passed on to the config constructor.
        return new gamification.GamificationConfig(getLoginResponse());
    }

    public UserProfile getLoginResponse() {
        String cookies = getStringPref("LoginResponse", "");
        // Returns null, not an empty profile, when no login data is saved.
        return !cookies.isEmpty() ? new Gson().fromJson(cookies, UserProfile.class) : null;
    }

    public SearchFacet[] getSearchFilterResponse() {
        Object ret;
        String SearchFilterResponse = getStringPref("SearchFilterResponse", "");
        if (!SearchFilterResponse.isEmpty())
            return new Gson().fromJson(SearchFilterResponse, SearchFacet[].class);
        else
            return (ret = readLegacyValue(SearchFacet[].class)) == null ? new SearchFacet[0] : (SearchFacet[]) ret;
    }

    // endregion

    // region LARGES PUT
    private void putBooleanPref(String key, boolean def) {
        // All put helpers use apply(), so the write to disk happens in the background while the
        // new value can be read at once from the same store.
        store.edit().putBoolean(key, def).apply();
    }

    private void putIntPref(String key, int def) {
        store.edit().putInt(key, def).apply();
    }

    private void putPendingResources(Set<String> x) {
        // Stored as a string set under one fixed key that getPendingResources reads.
        store.edit().putStringSet("reader_pending_request_resources", x).apply();
    }

    private void putLongPref(String key, long def) {
        store.edit().putLong(key, def).apply();
    }

    private void putStringPref(String key, String def) {
        store.edit().putString(key, def).apply();
    }
    // endregion

    public void setActivationId(String activationId) {
        putStringPref("rs_velvitro_activation_id", activationId);
    }

    public void setPatronsTutors(List<PatronsResponseTutors> patronsTutors) {
        // Saved as a JSON array and read back by getPatronsTutors.
        putObject("PatronsResponseTutors", patronsTutors);
    }

    public String getSessionId() {
        return getStringPref("sessionId", "");
    }

    public String getUserId() {
        return getStringPref("userId", "");
    }

    public void setCookieExpiry(long cookieExpiry) {
        putLongPref("cookie_expired_date", cookieExpiry);
    }

    public void setSearchFilterResponse(List<SearchFacet> searchFilterResponse) {
        putObject("SearchFilterResponse", searchFilterResponse);
    }

    public String getUserName() {
        return getStringPref("userName", "");
    }

    public void setCurrentFilters(List<SearchFilter> filters) {
        putObject("CurrentFilterList", filters);
    }

    public void setUserInterests(AppConfig.UserInterests userInterests) {
        // Saved under a dotted key beside the whole config, so it does not change the
        // UserInterests inside the stored ConfigurationResponse.
        putObject("ConfigurationResponse" + "." + "UserInterests", userInterests);
    }

    public void setQuanerelApiKey(String QuanerelApiKey) {
        putStringPref("QuanerelApiKey", QuanerelApiKey);
    }

    public String getPartnerLibraryId() {
        return getStringPref("PartnerLibraryId", "");
    }

    public void setQuanerelSessionCookie(String accountId, String QuanerelSessionCookie) {
        // The cookie key is suffixed with the account id, so each account has its own slot.
        putStringPref("QuanerelSessionCookie" + "_" + accountId, QuanerelSessionCookie);
    }

    public String getPendingDeeplinking() {
        return getStringPref("pending_deeplinking", "");
    }

    public void setFirebaseToken(String FirebaseAppToken) {
        putStringPref("FirebaseAppToken", FirebaseAppToken);
    }

    public String getPendingNavigationResource() {
        return getStringPref("rs_velvitro_pending_navigation_resource", "");
    }

    public void setIdToken(String idToken) {
        // A null id token is ignored, so the previous value stays stored.
        if (idToken != null) {
            putStringPref("idToken", idToken);
        }
    }

    public Set<String> getPendingResources() {
        // A missing set gives a new empty HashSet.
        return store.getStringSet("reader_pending_request_resources", new HashSet<String>());
    }

    public boolean isSettingPending() {
        return getBooleanPref("setting_pending", false);
    }

    public void setUserInterestsFlag(boolean rsVelvitroUserInterests) {
        putBooleanPref("rs_velvitro_user_interests", rsVelvitroUserInterests);
    }

    public boolean isAutoAcceptHolds() {
        // Reads store directly without the type recovery; it shares its key with
        // isAutoAcceptHoldsOn, which defaults to true instead of false.
        return store.getBoolean("settings_auto_accept_holds", false);
    }

    public void setUserLoggedOnWeb(boolean userWeb) {
        putBooleanPref("rs_velvitro_user_is_logged_on_web", userWeb);
    }

    public String getPendingSettingsLanguage() {
        return getStringPref("pending_settings_language", "");
    }

    public boolean isShowRecommendations() {
        // Same key as setShowRecommendations, read straight from store with a default of false.
        return store.getBoolean("pending_Settings_show_recommendations", false);
    }

    public void setOtkExpiry(long otkExpiry) {
        putLongPref("rs_otk_token_expired_date", otkExpiry);
    }

    public boolean isFilterAnnotations() {
        // Annotations and bookmarks are both filtered by default until a value is saved.
        return getBooleanPref("reader_preferences_filter_annotations", true);
    }

    public void setLanguageCode(String languageCode) {
        // Every "va" in the code becomes "es" before saving, so "va" is stored as "es".
        languageCode = languageCode.replace("va", "es");
        putStringPref("settings_language_code", languageCode);
    }

    public boolean isFilterBookmark() {
        return getBooleanPref("reader_preferences_filter_bookmark", true);
    }

    public void setLastLogin(long lastLogin) {
        putLongPref("lastLogin", lastLogin);
    }

    public String getProfile() {
        return getStringPref("profile", "");
    }

    public void saveLastUserId() {
        // Copies whatever user id is stored now; after a logout clears it, this saves "".
        putStringPref("rs_velvitro_last_user_id", getUserId());
    }

    public String getProfileUser() {
        return getStringPref("rs_velvitro_profile_user", "");
    }

    public void setLastVersionWhatsNew(Float versionName) {
        // Uses commit(), which writes at once instead of in the background like the other setters.
        store.edit().putFloat("last_version_whats_new", versionName).commit();
    }

    public boolean isAutoAcceptHoldsOn() {
        // Same key as isAutoAcceptHolds, but an unset value reads as true here.
        return store.getBoolean("settings_auto_accept_holds", true);
    }

    public void setSortPreference(int sort) {
        putIntPref("RunningStatusLibraryBooksSortPreference", sort);
    }

    public boolean isDownloadOnlyWifi() {
        return getBooleanPref("settings_download_enable_only_wifi", true);
    }

    /**
     * Zero is returned until a size limit is saved.
     */
    public int getDownloadLimitSize() {
        return getIntPref("settings_download_limit_size", 0);
    }

    public void setGuestLogin(boolean loginGuest) {
        putBooleanPref("login_guest", loginGuest);
    }

    public int getDownloadType() {
        // The default is worked out from an integer resource used as an index into SyncMode: a
        // resource value of 0 picks the first constant, and that constant's resolveValue becomes
        // the default.
        return getIntPref("settings_download_type", SyncMode.values()[context.getResources().getInteger(R.integer.default_download_type)].resolveValue());
    }

    public boolean isSettingsModeEnabled() {
        return getBooleanPref("settings_mode", false);
    }

    public void setSessionId(String sessionId) {
        putStringPref("sessionId", sessionId);
    }

    public boolean isScreenPowerOn() {
        return store.getBoolean("settings_screen_power_on", true);
    }

    public void setUserId(String userId) {
        putStringPref("userId", userId);
    }

    public boolean isConfigFlagEnabled() {
        // Reads the flag from the stored server config, not from the user's own setting under
        // "pending_Settings_show_recommendations".
        return getConfigurationResponse().isShowRecommendations();
    }

    public void setUserName(String userName) {
        putStringPref("userName", userName);
    }

    public boolean isUserFlagEnabled() {
        // getConfigurationResponse does not return null in the code shown here, since it falls
        // back to a new AppConfig, so the flag then comes from that empty config.
        return getConfigurationResponse() != null && getConfigurationResponse().isShowCopies();
    }

    public void setPartnerLibraryId(String PartnerLibraryId) {
        putStringPref("PartnerLibraryId", PartnerLibraryId);
    }

    public boolean isFeatureEnabled() {
        return getConfigurationResponse() != null && getConfigurationResponse().isShowResourceTotalViews();
    }

    public void setPendingDeeplinking(String data) {
        putStringPref("pending_deeplinking", data);
    }

    public boolean isOptionEnabled() {
        return getConfigurationResponse() != null && getConfigurationResponse().isShowTotalCheckouts();
    }

    public void setPendingSettingsLanguage(String pendingSettingsLanguage) {
        putStringPref("pending_settings_language", pendingSettingsLanguage);
    }

    public void hideRecommendedTutorial() {
        // Once false is saved, isTutorialHidden returns true from then on.
        putBooleanPref("recommended_view_tutorial_visible", false);
    }

    public void setPendingNavigationResource(String resourceId) {
        putStringPref("rs_velvitro_pending_navigation_resource", resourceId);
    }

    public void hideFilterMessage() {
        putBooleanPref("show_msg_filter", false);
    }

    public String getProfileUrl() {
        // The stored URL is returned only when a client library exists; otherwise "".
        return getClientLibrary() != null ? getStringPref("Profile_url", "") : "";
    }

    public String getActivateUserPassword() {
        return getStringPref("ActivateUserPassword_", "");
    }

    public int getUserTypeCustomField() {
        // -1 means no user type has been saved yet.
        return store.getInt("UserTypeCustomField", -1);
    }

    public void setSettingPending(boolean settingPending) {
        putBooleanPref("setting_pending", settingPending);
    }

    public String getActivationId() {
        return getStringPref("rs_velvitro_activation_id", "");
    }

    public String getVendorNameActivatedUser() {
        return getStringPref("VendorNameActivatedUser_", "");
    }

    public void setAutoAcceptHolds(boolean settingsAutoAcceptHolds) {
        // Writes the same key as setAutoAcceptHoldsFlag.
        putBooleanPref("settings_auto_accept_holds", settingsAutoAcceptHolds);
    }

    public boolean hasCredentials() {
        // Both the user id and the activation password must be non-empty.
        return !getUserId().isEmpty() && !getActivateUserPassword().isEmpty();
    }

    public void setShowRecommendations(boolean pendingSettingsRecommendations) {
        putBooleanPref("pending_Settings_show_recommendations", pendingSettingsRecommendations);
    }

    public boolean isFirstTime() {
        return getBooleanPref("first_time", true);
    }

    public void setProfileUserPending(Boolean userPending) {
        putBooleanPref("rs_velvitro_profile_user_is_pending", userPending);
    }

    public boolean hasUserInterests() {
        return getBooleanPref("rs_velvitro_user_interests", false);
    }

    public void setProfile(String profileId) {
        putStringPref("profile", profileId);
    }

    public String buildOpacUrl() {
        // The library URL goes into the format string and the current language fills the locale
        // field: language "es" gives libraryUrl + "/opac/?locale=es&client=app#1".
        return String.format(getLibraryUrl() + "/opac/?locale=%s&client=app#1", getLanguageCode());
    }

    public boolean isGuestLogin() {
        return getBooleanPref("login_guest", false);
    }

    public void setProfileUser(String userAccountId) {
        putStringPref("rs_velvitro_profile_user", userAccountId);
    }

    public boolean isSpecialTokenMissing() {
        // True when no refresh token can be rebuilt, or when the specialToken resource is off.
        return getRefreshToken() == null || !App.getBooleanResource(R.bool.specialToken);
    }

    public void setAutoAcceptHoldsFlag(boolean settingsAutoAcceptHolds) {
        putBooleanPref("settings_auto_accept_holds", settingsAutoAcceptHolds);
    }

    public boolean isProfileUserPending() {
        return getBooleanPref("rs_velvitro_profile_user_is_pending", false);
    }

    public void setDownloadType(int downloadType) {
        putIntPref("settings_download_type", downloadType);
    }

    public String getQuanerelSessionCookie(String accountId) {
        return getStringPref("QuanerelSessionCookie" + "_" + accountId, "");
    }

    public boolean isTutorialHidden() {
        // The stored flag means visible and defaults to true, so the tutorial counts as hidden
        // only after hideRecommendedTutorial.
        return !getBooleanPref("recommended_view_tutorial_visible", true);
    }

    public void setTermsAndConditionsShown(boolean showTerms) {
        putBooleanPref("rs_key_login_view_show_terms_and_conditions", showTerms);
    }

    public boolean isConfigSettingEnabled() {
        return getConfigurationResponse() != null && getConfigurationResponse().isSettingEnabled();
    }

    public String getIdToken() {
        return getStringPref("idToken", "");
    }

    public boolean shouldShowTermsAndConditions() {
        // The terms are shown only if the checkbox is not hidden by a resource, no teaser URL is
        // set, and the saved flag is still true, which is its default.
        return !App.getBooleanResource(R.bool.hiddenCheckboxTermsAndConditions) &&
                App.getStringResource(R.string.teaserURL).isEmpty() &&
                getBooleanPref("rs_key_login_view_show_terms_and_conditions", true);
    }

    public void setProfileUrl(String data) {
        putStringPref("Profile_url", data);
    }

    public boolean isMessageFilterShown() {
        return getBooleanPref("show_msg_filter", true);
    }

    public void setUserTypeCustomField(int usertype) {
        // Uses commit(), so the value is on disk when this returns.
        store.edit().putInt("UserTypeCustomField", usertype).commit();
    }

    public void markNotFirstTime() {
        putBooleanPref("first_time", false);
    }

    public void setVendorNameActivatedUser(String vendorNameActivatedUser) {
        putStringPref("VendorNameActivatedUser_", vendorNameActivatedUser);
    }

    public long getOtkExpiry() {
        // Zero is returned when no one-time-key expiry has been saved.
        return getLongPref("rs_otk_token_expired_date", 0L);
    }

    public String getLibraryUrl() {
        // getClientLibrary is called twice here, and each call parses the stored JSON again.
        return getClientLibrary() == null ? getStringPref("PreferenceLibraryUrl", context.getString(R.string.libraryUrl)) : getClientLibrary().url;
    }

    public void setParamsResponse(LibraryConfig paramsResponse) {
        // Read back by getParamsResponse; saving null stores "null", which that getter treats as
        // missing.
        putObject("ParamsResponse", paramsResponse);
    }

    public String getLastUserId() {
        return getStringPref("rs_velvitro_last_user_id", "");
    }

    public void setClientLibrary(ClientLibrary clientLibrary) {
        // Changing the library also changes the key used by saveOtkToken and getOtkToken.
        putObject("ClientLibrary", clientLibrary);
    }

    public Float getLastVersionWhatsNew() {
        // Zero is returned until a version has been saved.
        return store.getFloat("last_version_whats_new", 0f);
    }

    public void setConfigurationResponse(AppConfig configurationResponse) {
        putObject("ConfigurationResponse", configurationResponse);
    }

    public void setFooterResponse(MenuItem2 footerResponse) {
        putObject("FooterResponse", footerResponse);
    }

    public int getSortPreference() {
        // Books are sorted by SortOrder.SP_READ until the user picks another order.
        return getIntPref("RunningStatusLibraryBooksSortPreference", SortOrder.SP_READ.getNumVal());
    }

    public void setAppIntroPageConf(AppConfig.IntroPageConfig value) {
        // Stored apart from the full config; isIntroRequired compares this saved copy with the
        // intro inside the latest config.
        putObject("ConfigurationResponse" + "." + "AppIntroPageConf", value);
    }

    public String getLogoLicense() {
        // No client library gives "", but a library without a license returns its null field.
        return getClientLibrary() == null ? "" : getClientLibrary().logoLicense;
    }

    public void setActivateUserPassword(String activateUserPassword) {
        putStringPref("ActivateUserPassword_", activateUserPassword);
    }

    public void setPatronsResponse(PatronsResponse patronsResponse) {
        putObject("PatronsResponse", patronsResponse);
    }
    //endregion
}
