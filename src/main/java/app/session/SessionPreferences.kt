/*
 * Persists the app's session, login tokens, library selection, cached server responses and user
 * settings as typed key/value entries in one `PreferenceStore`, and reads them back with fixed
 * defaults. Objects such as tokens, the client library and configuration, footer and patron
 * responses are stored as Gson JSON strings. Reading them back turns a missing or cleared entry
 * into null or into a fallback built from other keys and app resources. `getRsOtkToken` and
 * `setRsOtkToken` key their entry by the client id from `getClientLibrary`, so token storage
 * depends on the library resolution and its resource override. Each write goes through `edit()`
 * and `commit()` on the shared store.
 */
package app.session

import android.content.Context
import com.google.gson.Gson
import api.response.ConfigurationResponse
import db.AppIdProvider
import app.patron.SyncMode
import es.velvitro.cra.R
import app.config.AppIntroPageConf
import java.lang.reflect.Type
import java.util.Locale
import logging.AppLogger
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.logIn.model.models.AuthToken
import velvitro.reader.main.model.network.response.MenuItem2
import app.patron2.PatronsResponse
import storage.PreferenceStore
import security.KeyGenManager

/**
 * Holds no cached values of its own: every getter reads the store again, so a value set through
 * any instance is seen by the next read.
 */
class SessionPreferences(
    val context: Context,
    private val keyManager: KeyGenManager
) {
    /**
     * Preference key names. Names ending in an underscore are used as prefixes, with an account or
     * library id added before the read or write.
     */
    companion object {
        private const val KEY_ACTIVATE_USER_PASSWORD = "ActivateUserPassword_"
        private const val KEY_ACTIVATE_VENDOR_NAME = "VendorNameActivatedUser_"

        private const val KEY_LIBRARY_ID = "LibraryId"
        private const val KEY_PARTNER_LIBRARY_ID = "PartnerLibraryId"
        private const val KEY_USER_TYPE = "UserTypeCustomField"
        private const val KEY_LAST_REFRESH_CATALOGUE = "last_refresh_catalogue"

        private const val KEY_DOWNLOAD_ENABLE_ONLY_WIFI =
            "settings_download_enable_only_wifi"
        private const val KEY_LAST_NOTIFICATION = "update_app_last_notification"

        private const val APP_INTRO_PAGE_CONF = "ConfigurationResponse.AppIntroPageConf"
        private const val KEY_AUTO_ACCEPT_HOLDS = "settings_auto_accept_holds"
        private const val KEY_LIBRARY_URL = "PreferenceLibraryUrl"
        private const val KEY_CLIENT_LIBRARY = "ClientLibrary"
        private const val KEY_DOWNLOAD_TYPE = "settings_download_type"
        private const val KEY_DOWNLOAD_LIMIT_SIZE = "settings_download_limit_size"
        private const val PENDING_SHOW_RECOMMENDATIONS =
            "pending_Settigns_show_recommendations"
        private const val KEY_COOKIE_EXPIRED_DATE = "cookie_expired_date"
        private const val KEY_REFRESH_TOKEN_EXPIRED_DATE = "refresh_token_expired_date"
        private const val idToken = "idToken"
        private const val KEY_RS_APP_SERVICE_TOKEN = "rs_app_service_token"
        private const val KEY_RS_APP_SERVICE_EXPIRED_DATE = "rs_app_service_expired_date"
        /**
         * Suffixed with the current client library id, so each library keeps its own OTK token
         * entry.
         */
        private const val KEY_RS_VELVITRO_OTK_TOKEN = "rs_otk_token_"
        private const val KEY_RS_VELVITRO_OTK_TOKEN_EXPIRED_DATE = "rs_otk_token_expired_date"
        /**
         * Suffixed with the account id passed to the cookie accessors, giving one cookie entry per
         * account.
         */
        private const val KEY_QUANEREL_SESSION_COOKIE = "QuanerelSessionCookie_"
        private const val KEY_LANGUAGE_CODE = "settings_language_code"
        private const val KEY_RS_VELVITRO_USER_INTERESTS = "rs_velvitro_user_interests"
        private const val KEY_UPDATE_APP_VERSION = "last_version_whats_new"
        private const val KEY_REFRESH_TOKEN_V3 = "RefreshToken"
        private const val KEY_OAUTH_ACCESS_TOKEN = "OAUTHAccessToken"
        private const val KEY_OAUTH_TOKEN = "OAUTHToken"
        private const val VELVITRO_FOOTER_RESPONSE = "FooterResponse"
        private const val VELVITRO_CONFIGURATION_RESPONSE = "ConfigurationResponse"
        private const val VELVITRO_PATRONS_RESPONSE = "PatronsResponse"
        private const val VELVITRO_USER_NAME = "userName"
        private const val VELVITRO_LAST_LOGIN = "lastLogin"
        private const val KEY_RS_VELVITRO_PROFILE_USER = "rs_velvitro_profile_user"
        private const val SETTINGS_MODE = "settings_mode"
        private const val KEY_SETTINGS_PENDING = "setting_pending"
        private const val KEY_SCREEN_POWER_ON = "settings_screen_power_on"
        private const val USER_ID = "userId"
        private const val SESSION_ID = "sessionId"
        private const val KEY_EMAIL = "email"
        private const val KEY_PASSWORD = "password"
        private const val KEY_LAST_VERSION_CODE = "last_version_code"
        private const val KEY_FONT_SIZE = "settings_font_size"
        private const val KEY_RETRY_COUNT = "retry_count"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"
        private const val KEY_SYNCING = "syncing"
        private const val KEY_SYNC_ENABLED = "settings_sync_enabled"
        private const val KEY_ONBOARDING_DONE = "onboarding_done"
        private const val KEY_PREMIUM = "premium"
        private const val KEY_TRIAL = "trial"
        private const val KEY_FIRST_RUN = "first_run"
        private const val KEY_OFFLINE_ONLY = "settings_offline_only"
        private const val KEY_REMEMBER_ME = "remember_me"
    }

    /**
     * The single backing store for all accessors. It is built from the key manager's preferences
     * key and a store name ending in the application's package name.
     */
    private val prefs = PreferenceStore(
        context,
        String(keyManager.preferencesKey()),
        "com.adobe.reader.preferences_" + context.applicationContext.packageName
    )

    /**
     * Logs the expiry before writing it. Callers pass either an absolute time in epoch
     * milliseconds or -1 when the token is cleared.
     */
    private fun saveRefreshTokenExpiry(expiredDate: Long) {
        AppLogger.logRefreshTokenExpiredDate(expiredDate)
        prefs.edit().apply {
            putLong(KEY_REFRESH_TOKEN_EXPIRED_DATE, expiredDate)
        }.commit()
    }

    fun setActivateUserPassword(value: String) {
        prefs.edit().apply {
            putString(KEY_ACTIVATE_USER_PASSWORD, value)
        }.commit()
    }

    /**
     * Returns -1 when no expiry has been saved or after the token was cleared.
     */
    fun getRefreshTokenExpiredDate(): Long {
        return prefs.getLong(KEY_REFRESH_TOKEN_EXPIRED_DATE, -1)
    }

    fun isAutoAcceptHolds(): Boolean {
        return prefs.getBoolean(KEY_AUTO_ACCEPT_HOLDS, false)
    }

    fun getDownloadLimitSize(): Int {
        return prefs.getInt(KEY_DOWNLOAD_LIMIT_SIZE, 0)
    }

    fun setDownloadOnlyWifi(value: Boolean) {
        prefs.edit().apply {
            putBoolean(KEY_DOWNLOAD_ENABLE_ONLY_WIFI, value)
        }.commit()
    }

    fun setCookieExpiredDate(expiredDate: Long) {
        prefs.edit().apply {
            putLong(KEY_COOKIE_EXPIRED_DATE, expiredDate)
        }.commit()
    }

    /**
     * Generic string read with "" as the default, so a missing key and a stored empty string look
     * the same.
     */
    fun getStringValue(key: String) = prefs.getString(key, "")

    fun getDownloadType(): Int {
        // The resource integer is an index into `SyncMode.values()`, not a stored value. For
        // example, 0 picks the first constant and its `resolveValue()` becomes the default; an
        // index outside the enum throws.
        val defaultDownloadType = context.resources.getInteger(R.integer.default_download_type)
        return prefs.getInt(KEY_DOWNLOAD_TYPE, SyncMode.values()[defaultDownloadType].resolveValue())
    }

    /**
     * Routes the download-type key through `getDownloadType` so generic reads get the
     * resource-based default instead of 0.
     */
    fun getIntValue(key: String) =
        if (key == KEY_DOWNLOAD_TYPE) {
            getDownloadType()
        } else {
            prefs.getInt(key, 0)
        }

    fun isSettingsMode(): Boolean {
        return prefs.getBoolean(SETTINGS_MODE, false)
    }

    fun isSettingPending(): Boolean {
        return prefs.getBoolean(KEY_SETTINGS_PENDING, false)
    }

    fun setQuanerelSessionCookie(accountId: String, cookie: String) {
        prefs.edit().apply {
            putString(KEY_QUANEREL_SESSION_COOKIE + accountId, cookie)
        }.commit()
    }

    fun getQuanerelSessionCookie(accountId: String): String {
        return prefs.getString(KEY_QUANEREL_SESSION_COOKIE + accountId, "")
    }

    fun setDownloadLimitSize(limitDownload: Int) {
        prefs.edit().apply {
            putInt(KEY_DOWNLOAD_LIMIT_SIZE, limitDownload)
        }.commit()
    }

    fun isDownloadOnlyWifi(): Boolean {
        // Defaults to true, so downloads are limited to Wi-Fi until the user turns this off.
        return prefs.getBoolean(KEY_DOWNLOAD_ENABLE_ONLY_WIFI, true)
    }

    fun setRsVelvitroUserInterests(interests: Boolean) {
        prefs.edit().apply {
            putBoolean(KEY_RS_VELVITRO_USER_INTERESTS, interests)
        }.commit()
    }

    fun setRsAppServiceToken(token: String) {
        prefs.edit().apply {
            putString(KEY_RS_APP_SERVICE_TOKEN, token)
        }.commit()
    }

    /**
     * Returns null when nothing was cached, because Gson yields null for a null JSON string.
     */
    fun getFooterResponse(): MenuItem2? {
        val footerJson = prefs.getString(VELVITRO_FOOTER_RESPONSE, null)
        return Gson().fromJson(footerJson, MenuItem2::class.java)
    }

    /**
     * Prefers the JSON token written by `setRefreshToken` or `saveRefreshToken`. After a clear,
     * that entry is "", which Gson also reads as null, and the fallback below is used.
     */
    fun getRefreshToken(): AuthToken? {
        var token =
            Gson().fromJson(prefs.getString(KEY_REFRESH_TOKEN_V3, null), AuthToken::class.java)
        // A parsed token with a negative `expiresIn` is replaced by the fallback too, not
        // returned.
        if (token == null || token.expiresIn < 0) {
            // Fall back to the separately stored OAuth access and refresh tokens
            val accessToken = prefs.getString(KEY_OAUTH_ACCESS_TOKEN, "")
            val refreshToken = prefs.getString(KEY_OAUTH_TOKEN, "")
            // Both OAuth entries must be non-empty; if either is missing, there is no token at
            // all.
            if (accessToken.isEmpty() || refreshToken.isEmpty()) {
                return null
            }
            // The rebuilt token carries only the access and refresh strings; its other fields keep
            // whatever `AuthToken()` sets.
            token = AuthToken()
            token.accessToken = accessToken
            token.refreshToken = refreshToken
        }
        return token
    }

    /**
     * -1 is the "unset" marker and maps to null, so a real user type of -1 cannot be stored.
     */
    fun getUserType(): Int? {
        val userType = prefs.getInt(KEY_USER_TYPE, -1)
        return if (userType == -1) {
            null
        } else {
            userType
        }
    }

    /**
     * Calls `getClientLibrary`, so the `forceLocalLibraryID` resource can change which entry is
     * read. It must resolve the same client id as `setRsOtkToken` for the token to be found.
     */
    fun getRsOtkToken(): String {
        val libraryClientId = getClientLibrary().clientId
        return prefs.getString(KEY_RS_VELVITRO_OTK_TOKEN + libraryClientId, "")
    }

    fun setRsAppServiceExpiredDate(expiredDate: Long) {
        prefs.edit().apply {
            putLong(KEY_RS_APP_SERVICE_EXPIRED_DATE, expiredDate)
        }.commit()
    }

    fun setLastRefreshCatalogue(lastUpdate: Long) {
        prefs.edit().apply {
            putLong(KEY_LAST_REFRESH_CATALOGUE, lastUpdate)
        }.commit()
    }

    /**
     * Null clears the token. A non-null token is stored even when `isValid` is false; that case is
     * only logged.
     */
    fun setRefreshToken(aToken: AuthToken?) {
        if (aToken != null) {
            if (!aToken.isValid) {
                AppLogger.logInvalidToken(aToken)
            }
            // Runs before the write, so it logs the previously stored token, not the new one.
            AppLogger.logStoredToken(getRefreshToken())
            AppLogger.logToken(aToken, "storeRefreshToken")

            prefs.edit().apply {
                putString(KEY_REFRESH_TOKEN_V3, Gson().toJson(aToken))
            }.commit()
            // `expiresIn` is in seconds and becomes an absolute epoch time in milliseconds. For
            // example, 3600 stores now + 3,600,000.
            saveRefreshTokenExpiry(System.currentTimeMillis() + aToken.expiresIn * 1000)
            if (!aToken.idToken.isNullOrEmpty()) {
                setStringValue(idToken, aToken.idToken)
            }
        } else {
            // Writing "" rather than removing the key makes `getRefreshToken` fall back to the
            // OAuth entries, and the expiry is reset to -1.
            prefs.edit().apply {
                putString(KEY_REFRESH_TOKEN_V3, "")
            }.commit()
            saveRefreshTokenExpiry(-1)
        }
    }

    /**
     * Same storage and expiry rules as `setRefreshToken`, but for a `RefreshToken` and with no
     * logging. Both share one key, so `getRefreshToken` reads this JSON as an `AuthToken`.
     */
    fun saveRefreshToken(token: RefreshToken?) {
        if (token != null) {
            prefs.edit().apply {
                putString(KEY_REFRESH_TOKEN_V3, Gson().toJson(token))
            }.commit()
            // Seconds to absolute milliseconds. For example, `expiresIn` 600 gives now + 600,000.
            saveRefreshTokenExpiry(token.expiresIn * 1000 + System.currentTimeMillis())
            if (token.idToken.isNotEmpty()) {
                setStringValue(idToken, token.idToken)
            }
        } else {
            prefs.edit().apply {
                putString(KEY_REFRESH_TOKEN_V3, "")
            }.commit()
            saveRefreshTokenExpiry(-1)
        }
    }

    fun getActivateUserPassword(): String {
        return prefs.getString(KEY_ACTIVATE_USER_PASSWORD, "")
    }

    fun setLanguageCode(languageCode: String) {
        prefs.edit().apply {
            // `replace` changes every occurrence of the substring, so "va" becomes "es" and
            // "va-ES" becomes "es-ES".
            putString(KEY_LANGUAGE_CODE, languageCode.replace("va", "es"))
        }.commit()
    }

    fun setConfigurationResponse(configurationResponse: ConfigurationResponse) {
        prefs.edit().apply {
            putString(VELVITRO_CONFIGURATION_RESPONSE, Gson().toJson(configurationResponse))
        }.commit()
    }

    /**
     * Uses the same resolved client id as `getRsOtkToken`, so the token is stored under the
     * library active at the time of the call.
     */
    fun setRsOtkToken(token: String) {
        val libraryId = getClientLibrary().clientId
        prefs.edit().apply {
            putString(KEY_RS_VELVITRO_OTK_TOKEN + libraryId, token)
        }.commit()
    }

    fun setIntValue(key: String, value: Int) {
        prefs.edit().apply {
            putInt(key, value)
        }.commit()
    }

    /**
     * A null conf is serialized by Gson as the text "null".
     */
    fun setAppIntroPageConf(conf: AppIntroPageConf?) {
        prefs.edit().apply {
            putString(APP_INTRO_PAGE_CONF, Gson().toJson(conf))
        }.commit()
    }

    /**
     * Deserializes the JSON stored under `name` with the given reflective Type, for example a Gson
     * `TypeToken` type for a list of a concrete class.
     */
    fun getList(name: String, typeToken: Type): List<Any> {
        val list = prefs.getString(name, null)

        return Gson().fromJson(list, typeToken)
    }

    fun setRsOtkTokenExpiredDate(expiredDate: Long) {
        prefs.edit().apply {
            putLong(KEY_RS_VELVITRO_OTK_TOKEN_EXPIRED_DATE, expiredDate)
        }.commit()
    }

    fun getRsOtkTokenExpiredDate(): Long {
        return prefs.getLong(KEY_RS_VELVITRO_OTK_TOKEN_EXPIRED_DATE, 0)
    }

    /**
     * A null default is treated as false.
     */
    fun getBoolean(key: String, defaultValue: Boolean?): Boolean {
        return prefs.getBoolean(key, defaultValue ?: false)
    }

    fun setScreenPowerOn(enable: Boolean) {
        prefs.edit().apply {
            putBoolean(KEY_SCREEN_POWER_ON, enable)
        }.commit()
    }

    fun setAutoAcceptHolds(autoAcceptHolds: Boolean) {
        prefs.edit().apply {
            putBoolean(KEY_AUTO_ACCEPT_HOLDS, autoAcceptHolds)
        }.commit()
    }

    fun setUserId(userId: String) {
        prefs.edit().apply {
            putString(USER_ID, userId)
        }.commit()
    }

    /**
     * Returns true whatever the commit result was.
     */
    fun saveLastNotification(lastNotification: String): Boolean {
        prefs.edit().apply {
            putString(KEY_LAST_NOTIFICATION, lastNotification)
        }.commit()
        return true
    }

    fun setClientLibrary(clientLibrary: ClientLibrary) {
        prefs.edit().apply {
            putString(KEY_CLIENT_LIBRARY, Gson().toJson(clientLibrary))
        }.commit()
    }

    /**
     * Picks the default language: when the `languageDefault` resource is "default`, the device
     * locale's language is used, otherwise the resource value. For example, with "default" on a
     * Spanish device the result is "es" unless a language code was stored.
     */
    fun getLanguage2() = context.getString(R.string.languageDefault).let {
        if (context.getString(R.string.languageDefault) == "default")
            Locale.getDefault().language
        else
            context.getString(R.string.languageDefault)
    }.let { locale ->
        prefs.getString(KEY_LANGUAGE_CODE, locale)
    }

    fun getPartnerLibraryId(): String {
        return prefs.getString(KEY_PARTNER_LIBRARY_ID, "")
    }

    fun getConfigurationResponse(): ConfigurationResponse? {
        val response = prefs.getString(VELVITRO_CONFIGURATION_RESPONSE, null)
        return Gson().fromJson(response, ConfigurationResponse::class.java)
    }

    fun getVendorName(): String {
        return prefs.getString(KEY_ACTIVATE_VENDOR_NAME, "")
    }

    fun isPendingShowRecommendations(): Boolean {
        return prefs.getBoolean(PENDING_SHOW_RECOMMENDATIONS, false)
    }

    fun setShowRecommendations(value: Boolean) {
        prefs.edit().apply {
            putBoolean(PENDING_SHOW_RECOMMENDATIONS, value)
        }.commit()
    }

    /**
     * True whenever the stored value is earlier than the current time. With nothing stored it is
     * 0, so the result is true.
     */
    fun isCatalogueRefreshDue(): Boolean {
        val lastRefreshCatalogueDate =
            prefs.getLong(KEY_LAST_REFRESH_CATALOGUE, 0L)
        return lastRefreshCatalogueDate < System.currentTimeMillis()
    }

    fun getRsAppServiceExpiredDate(): Long {
        return prefs.getLong(KEY_RS_APP_SERVICE_EXPIRED_DATE, 0)
    }

    fun getRsAppServiceToken(): String {
        return prefs.getString(KEY_RS_APP_SERVICE_TOKEN, "")
    }

    fun isScreenPowerOn(): Boolean {
        // Defaults to true when never set.
        return prefs.getBoolean(KEY_SCREEN_POWER_ON, true)
    }

    fun getProfileUser(): String {
        return prefs.getString(KEY_RS_VELVITRO_PROFILE_USER, "")
    }

    fun setSettingsMode(settingsMode: Boolean) {
        prefs.edit().apply {
            putBoolean(SETTINGS_MODE, settingsMode)
        }.commit()
    }

    /**
     * Resolves the active library. Stored JSON is used first; otherwise a library is built from
     * the separate URL and id entries, with app resources as defaults. The built library is
     * returned but not saved.
     */
    fun getClientLibrary(): ClientLibrary {
        var aClientLibrary =
            Gson().fromJson(prefs.getString(KEY_CLIENT_LIBRARY, null), ClientLibrary::class.java)
        if (aClientLibrary == null) {
            aClientLibrary = ClientLibrary()
            val libraryUrl = context.getString(R.string.libraryUrl)
            aClientLibrary.url = prefs.getString(KEY_LIBRARY_URL, libraryUrl)

            val libraryId = context.getString(R.string.libraryId)
            aClientLibrary.clientId = prefs.getString(KEY_LIBRARY_ID, libraryId)

            // `appsId` is filled only on the fallback path; a stored library keeps whatever its
            // JSON held.
            aClientLibrary.appsId = AppIdProvider.getAppsId("CRA")
        }
        // When this resource flag is true, the client id from resources replaces the stored or
        // fallback id on every call. This also changes the OTK token key.
        val isForceLocalLibraryId = context.resources.getBoolean(R.bool.forceLocalLibraryID)

        if (isForceLocalLibraryId) {
            aClientLibrary.clientId = context.resources.getString(R.string.libraryId)
        }
        return aClientLibrary
    }

    fun getPatronsResponse(): PatronsResponse? {
        val response = prefs.getString(VELVITRO_PATRONS_RESPONSE, null)
        return Gson().fromJson(response, PatronsResponse::class.java)
    }

    fun setSettingPending(value: Boolean) {
        prefs.edit().apply {
            putBoolean(KEY_SETTINGS_PENDING, value)
        }.commit()
    }

    /**
     * The last version is stored as a Float, with 0 when unset.
     */
    fun getActualVersion() = prefs.getFloat(KEY_UPDATE_APP_VERSION, 0f)

    fun setActualVersion(version: Float) {
        prefs.edit().apply {
            putFloat(KEY_UPDATE_APP_VERSION, version)
        }.commit()
    }

    fun getUserName(): String {
        return prefs.getString(VELVITRO_USER_NAME, "")
    }

    fun getLastLogin(): Long {
        return prefs.getLong(VELVITRO_LAST_LOGIN, 0)
    }

    fun setPatronsResponse(patron: PatronsResponse) {
        prefs.edit().apply {
            putString(VELVITRO_PATRONS_RESPONSE, Gson().toJson(patron))
        }.commit()
    }

    fun getSessionId(): String {
        return prefs.getString(SESSION_ID, "")
    }

    fun getUserId(): String {
        return prefs.getString(USER_ID, "")
    }

    /**
     * Each call resolves the client library again, including the JSON parse and the resource
     * override.
     */
    fun getLibraryUrl() = getClientLibrary().url
    fun getLibraryClientId() = getClientLibrary().clientId

    fun setStringValue(name: String, value: String) {
        prefs.edit().apply {
            putString(name, value)
        }.commit()
    }

    /**
     * Builds a new String from the key manager's bytes on every call.
     */
    fun getKeyString(): String {
        return String(keyManager.secretKey())
    }

    fun getKeyChars(): CharArray {
        return keyManager.keyChars()
    }

    /**
     * A non-empty stored QuanerelApiKey overrides the key from keyManager.
     */
    fun getQuanerelApiKey(): String {
        val preferenceKey = prefs.getString("QuanerelApiKey", "")
        return if (preferenceKey.isEmpty()) String(keyManager.quanerelKey()) else preferenceKey
    }
    /**
     * Yields "" when no token, JSON or OAuth fallback is available.
     */
    fun getAccessToken(): String = getRefreshToken()?.accessToken ?: ""

    fun getEmail(): String = prefs.getString(KEY_EMAIL, "")

    fun setEmail(email: String) {
        prefs.edit().putString(KEY_EMAIL, email).commit()
    }

    fun setPassword(password: String) {
        prefs.edit().putString(KEY_PASSWORD, password).commit()
    }

    fun getPassword(): String = prefs.getString(KEY_PASSWORD, "")

    /**
     * `versionName` can be null, so it is mapped to "".
     */
    fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /**
     * -1 marks "never recorded" and maps to null.
     */
    fun getLastVersionCode(): Int? = prefs.getInt(KEY_LAST_VERSION_CODE, -1).takeIf { it != -1 }

    fun setLastVersion(versionCode: Int) {
        prefs.edit().putInt(KEY_LAST_VERSION_CODE, versionCode).commit()
    }

    /**
     * Defaults to 1, used as the base font scale when unset.
     */
    fun getFontSize(): Float = prefs.getFloat(KEY_FONT_SIZE, 1f)

    fun setFontSize(fontSize: Float) {
        prefs.edit().putFloat(KEY_FONT_SIZE, fontSize).commit()
    }

    fun getRetryCount(): Int = prefs.getInt(KEY_RETRY_COUNT, 0)

    fun getLastSyncTime(): Long = prefs.getLong(KEY_LAST_SYNC_TIME, 0)

    fun isSyncing(): Boolean = prefs.getBoolean(KEY_SYNCING, false)

    fun setSyncEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_SYNC_ENABLED, enabled).commit()
    }

    fun isOnboardingDone(): Boolean = prefs.getBoolean(KEY_ONBOARDING_DONE, false)

    fun setOnboardingDone(done: Boolean) {
        prefs.edit().putBoolean(KEY_ONBOARDING_DONE, done).commit()
    }

    fun isPremium(): Boolean = prefs.getBoolean(KEY_PREMIUM, false)

    fun isTrial(): Boolean = prefs.getBoolean(KEY_TRIAL, false)

    fun setFirstRun(firstRun: Boolean) {
        prefs.edit().putBoolean(KEY_FIRST_RUN, firstRun).commit()
    }

    fun setNightMode(on: Boolean) {
        prefs.edit().putBoolean(SETTINGS_MODE, on).commit()
    }

    fun setOfflineOnly(offlineOnly: Boolean) {
        prefs.edit().putBoolean(KEY_OFFLINE_ONLY, offlineOnly).commit()
    }

    fun setRememberMe(rememberMe: Boolean) {
        prefs.edit().putBoolean(KEY_REMEMBER_ME, rememberMe).commit()
    }

    /**
     * Uses the deprecated `activeNetworkInfo`. No active network gives null, which compares as not
     * connected.
     */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
