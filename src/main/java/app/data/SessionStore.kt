package app.data

import account.AccountInfo
import account.GroupItem
import app.catalog.CatalogItem
import app.config.Configuration
import app.model.Patron
import model.GamificationInfo
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

/**
 * The patron's session and app settings as the data layer sees them: who is signed in, with which
 * library and tokens, and the app-wide switches (sync, Wi-Fi only, night mode...).
 * UserSessionPresenter keeps it in SessionPreferences.
 */
interface SessionStore {
    fun setNotificationsEnabled(enabled: Boolean)
    fun getMessages(showUserGroups: Boolean): List<GroupItem>
    fun getGamificationInfo(): GamificationInfo
    fun getReaderSettings(): Configuration?
    fun clearCaches()
    fun hasSpecialToken(): Boolean
    fun getAccountInfo(): AccountInfo
    fun saveLogin(loginOtk: LoginOtk)
    fun hasLoggedInBefore(): Boolean
    fun getCatalogItems(): List<CatalogItem>
    fun reset()
    fun getServerUrlValue(): String
    fun getUserSettings(): Patron?
    fun clearSession()
    fun setOnboardingDone(isOnboardingDone: Boolean)
    fun getLastVersionCode(): Int?
    fun setLibraries(libraries: List<ClientLibrary>)
    fun getRetryCount(): Int
    fun getToken(): String?
    fun getFontSize(): Float
    fun setFontSize(fontSize: Float)
    fun getProfileUrl(): String?
    fun getAuthAccessToken(): String?
    fun setQuanerelSessionId(accountId: String, quaneRelSessionId: String)
    fun setCurrentLibrary(clientLibrary: ClientLibrary)
    fun setPassword(pass: String)
    fun getLastNotificationUpdateApp(): String?
    fun isOnboardingDone(): Boolean
    fun hasSsoType(): Boolean
    fun setIntPreference(key: String, value: Int)
    fun getQuanerelSessionId(accountId: String): String?
    fun getSessionId(): String?
    fun setWifiOnly(wifiOnly: Boolean)
    fun setOfflineOnly(offlineOnly: Boolean)
    fun getAppVersion(): String?
    fun isBrandedApp(): Boolean
    fun isPremium(): Boolean
    fun setSyncEnabled(enabled: Boolean)
    fun setPendingLanguage(value: String)
    fun savePatron(patron: Patron)
    fun isTrial(): Boolean
    fun getIntPreference(key: String): Int
    fun getEmail(): String?
    fun setEmail(email: String)
    fun setLastVersion(lastVersion: Int)
    fun getUserId(): String
    fun setPendingDeeplink(data: String)
    fun setNightMode(on: Boolean)
    fun setScreenPowerOn(on: Boolean)
    fun setFirstRun(isFirstRun: Boolean)
    fun getVersionCode(): Int
    fun isSyncing(): Boolean
    fun saveLastNotificationUpdateApp(lastNotificationUpdateApp: String): Boolean
    fun setNextRefreshTime()
    fun setRememberMe(rememberMe: Boolean)
    fun getLibraryId(): String?
    fun getBooleanPreference(key: String, defaultValue: Boolean?): Boolean
    fun getCurrentLibrary(): ClientLibrary
    fun getUserName(): String?
    fun isConnected(): Boolean
    fun setFilterList(searchFilter: List<Any>)
    fun getLastSyncTime(): Long
    fun getAuthRefreshToken(): String?
    fun hasSession(): Boolean
    fun getAccessToken(): String
    fun obtainToken(): String?
    /** Marks the patron's settings as still to be sent to the server (true) or sent (false). */
    fun setAnalyticsEnabled(enabled: Boolean)
    fun saveAutoAcceptHolds(enabled: Boolean)
    /** The password the patron signed in with (kept to sign in again with the user name). */
    fun getPassword(): String
    /** The user name the patron signed in with. */
    fun getVendorName(): String
    /** The patron's user type (profile id of the login), null when none was given. */
    fun getUserType(): Int?
}
