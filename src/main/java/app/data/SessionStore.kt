package app.data

import app.config.Configuration2
import app.model.Patron
import catalog.CatalogItem
import community.AccountInfo
import community.GroupItem
import gamification.GamificationInfo
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

/**
 * Session, preference and account state; token, language, fontSize, userSettings, refreshToken and
 * currentLibrary are writable, the rest read-only here.
 */
interface SessionStore {
    var token: String
    val email: String

    // ---- Language & Locale ----
    val country: String
    var language: String
    val locale: String
    val libraryId: String
    val libraryConfig:AccountInfo
    val retryCount:Int

    // ---- App settings ----
    fun updateFlag(key: String, value: Boolean?): Boolean
    fun getFlag(key: String): Boolean
    val isOnboardingDone: Boolean
    var fontSize: Float
    val isDarkMode: Boolean
    var userSettings: Patron
    val userId: String
    val secret: String
    val readerSettings: Configuration2?
    val deviceId: String
    val theme: GamificationInfo?
    val isPremium: Boolean
    val isTrial: Boolean
    val userName: String
    val lastSyncTime: Long
    val isSyncing: Boolean
    val carousels:List<CatalogItem>
    /**
     * Nullable, so a login count may be absent as well as zero.
     */
    val loginCount:Int?
    fun getMessages(filtered: Boolean): List<GroupItem>
    fun putString(key: String, value: String)

    // ---- Session ----
    val sessionId: String
    var refreshToken: String
    fun hasAccess(): Boolean
    fun getPositionOf(key: String): Int
    fun setRememberMe(value: Boolean)
    fun getStringPreference(key: String): String?
    fun setIntPreference(key: String, value: Int)
    /**
     * Takes the same LoginOtk type that RemoteApi.login and refreshLogin return.
     */
    fun saveLogin(login: LoginOtk)
    fun clearLogin()
    fun hasLoggedInBefore(): Boolean
    fun isConnected():Boolean
    fun clearSession()

    // ---- Server / API ----
    var currentLibrary: ClientLibrary?
    val libraryName: String
    val serverUrl: String


    fun reset()
    fun isSyncEnabled(): Boolean
    fun isOfflineOnly(): Boolean
    fun setNotificationsEnabled(value: Boolean)
    fun setSyncEnabled(value: Boolean)
    fun setOfflineOnly(value: Boolean)
    fun setLastVersion(code: Int)
    fun getLastVersion(): Int
    fun setFirstRun(value: Boolean)
    fun setAnalyticsEnabled(value: Boolean)
    fun setLibraries(value: List<ClientLibrary>?)
    fun setNightMode(value: Boolean)
    fun setWifiOnly(value: Boolean)
    fun setItems(value: List<Any>?)
    fun clearMessages()
}
