/*
 * Implements SessionStore on top of one SessionPreferences instance, which holds all state; most
 * methods read or write a single preference and return it unchanged. Configuration and patron data
 * are kept as stored response objects and converted on every read, while login data, library lists
 * and filters are written as Gson JSON strings under fixed keys. getMessages builds the account
 * menu from configuration flags. When the customLoginSIR resource flag is set, reset rewrites the
 * current library's SSO from the login options, and getServerUrlValue and hasSsoType then read
 * that stored SSO.
 */
package session.presenter

import account.AccountInfo
import account.GroupItem
import account.ItemKind
import account.LastAccess
import account.ui.UserAccountFragment
import api.response.ConfigurationResponse
import app.config.Configuration
import app.library.type.LibraryType as CustomerKind
import app.config.LoginOptions
import app.data.SessionStore
import app.mapper2.toRequest
import app.mapper3.toDocument
import app.model.Patron
import app.session.SessionPreferences
import app.session.isBrandedApp
import util.AppUtils
import catalog.CatalogResponse
import com.google.gson.reflect.TypeToken
import app.catalog.CatalogItem
import es.velvitro.cra.R
import com.google.gson.Gson
import model.GamificationInfo
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.SSO
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.mapper.toPatron
import velvitro.reader.mapper.toPatronsResponse
import java.lang.reflect.Type

/**
 * Keeps no cached data of its own; every getter goes back to preferences.
 */
class UserSessionPresenter(handlePreferences: SessionPreferences) : SessionStore {

    private val preferences: SessionPreferences = handlePreferences

    /**
     * True only when the configuration allows sign-up and its custom sign-up URL is non-null and
     * blank; a null URL or a missing configuration gives false, since the null-safe calls then
     * compare null with true.
     */
    private fun canDeleteAccount(): Boolean {
        var res = false
        if (getReaderSettings()?.allowSignUp == true && getReaderSettings()?.customSignUpUrl?.isBlank() == true) {
            res = true
        }
        return res
    }

    /**
     * Builds a SIR SSO entry from the first field of the partner library's login option and saves
     * it onto the current library. It does nothing when no option matches or that field does not
     * start with EXTERNAL_URL. Called only from reset.
     */
    private fun loadSirLoginUrl() {
        val configResponse = getReaderSettings()
        // last login option configured for the current partner library
        val loginOptions: LoginOptions? = configResponse?.loginOptions?.lastOrNull {
            it.library == preferences.getPartnerLibraryId()
        }

        if (loginOptions != null && loginOptions.fields?.get(0)?.startsWith("EXTERNAL_URL") == true) {
            val urlValue: String = loginOptions.fields?.get(0)!!
            // The URL starts right after the first equals sign and ends before the word callback,
            // or at the end of the field when callback is absent. For EXTERNAL_URL=abc&callback=x
            // the equals sign is at 12, so start is 13, callback starts at 17, and the result is
            // abc&.
            val startIndex = loginOptions.fields?.get(0)!!.indexOf("=") + 1
            val endIndex = loginOptions.fields?.get(0)!!.indexOf("callback").let { if (it < 0) urlValue.length else it }
            val customSirUrl: String = urlValue.substring(startIndex, endIndex)
            val sso = SSO("SIR", customSirUrl)
            // copy keeps every other library setting and replaces only sso.
            val updatedLibraryClient = getCurrentLibrary().copy(sso = sso)
            setCurrentLibrary(updatedLibraryClient)
        }
    }

    /**
     * Creates a fresh Gson per call and stores the JSON text as a string preference, so a later
     * write under the same key replaces the earlier one.
     */
    private fun saveJson(key: String, `object`: Any) {
        val parser: Gson = Gson()
        val json: String = parser.toJson(`object`)
        preferences.setStringValue(key, json)
    }

    /**
     * Writes the flag into termsAccepted of the stored patrons response and saves it back; with no
     * stored response nothing is written.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        preferences.getPatronsResponse()?.let {
            it.termsAccepted = enabled
            preferences.setPatronsResponse(it)
        }
    }

    /**
     * Builds the menu in a fixed order: optional edit and password entries, photo, optional delete
     * and virtual card, a logo row, optional groups, optional invitations with a second logo row,
     * and logout last.
     */
    override fun getMessages(showUserGroups: Boolean): List<GroupItem> {
        val list = ArrayList<GroupItem>()
        val showUserData = getReaderSettings()?.showUserData
        // Edit profile is hidden for showUserData 1, 4, 5 or 6 and shown for any other value,
        // including null when no configuration is stored.
        if (showUserData != 1 && showUserData != 5 && showUserData != 6 && showUserData != 4) {
            list.add(
                GroupItem(UserAccountFragment.MenuOption.EDIT_PROFILE.id, R.string.USER_EDIT_DATA, R.drawable.i_edit_24, ItemKind.Menu)
            )
        }
        // The password entry uses a different set, hiding on 1, 3, 5 or 6; so with 3 only edit
        // profile appears, and with 4 only the password entry.
        if (showUserData != 1 &&
            showUserData != 3 &&
            showUserData != 5 &&
            showUserData != 6
        ) {
            list.add(
                GroupItem(UserAccountFragment.MenuOption.CHANGE_PASS.id, R.string.USER_CHANGE_PASSWORD, R.drawable.ic_password_edit_24, ItemKind.Menu)
            )
        }

        //Add user picture options menu
        list.add(
            GroupItem(UserAccountFragment.MenuOption.CHANGE_PROFILE_PICTURE.id, R.string.USER_EDIT_PHOTO, R.drawable.i_camera_24, ItemKind.Menu)
        )
        //Delete Account
        if (canDeleteAccount()) {
            list.add(
                GroupItem(UserAccountFragment.MenuOption.DELETE_ACCOUNT.id, R.string.USER_DELETE_ACCOUNT, R.drawable.i_user_remove_24, ItemKind.Menu)
            )
        }
        //Show virtual card
        if (getReaderSettings()?.showVirtualCard == true) {
            list.add(GroupItem(UserAccountFragment.MenuOption.VIRTUAL_CARD.id, R.string.STRING_MESSSAGE_LOG_OUT_CARNET, R.drawable.i_user_card_24, ItemKind.Menu))
        }
        //App logo item
        list.add(GroupItem(5, 0, R.drawable.ic_app_logo, ItemKind.Logo))
        //Add user group
        if (showUserGroups) {
            list.add(GroupItem(UserAccountFragment.MenuOption.USER_GROUPS.id, R.string.GROUPS_SECTION_TITLE, R.drawable.i_user_group_24, ItemKind.Menu))
        }
        // Show invite guest account
        if (getReaderSettings()?.showInviteGuestAccount == true) {
            // A customer type equal to CustomerKind.SCHOOL's string picks the school title; any
            // other type, or none, picks the general one.
            val consumerDataGeneralInfo = getReaderSettings()?.customerTypeData
            val customerType = consumerDataGeneralInfo?.type

            val stringResId = if (customerType == CustomerKind.SCHOOL.toString()) {
                R.string.GUESTS_SECTION_TITLE_SCHOOL
            } else {
                R.string.GUESTS_SECTION_TITLE
            }
            list.add(GroupItem(UserAccountFragment.MenuOption.INVITATIONS.id, stringResId, R.drawable.ic_guest_24, ItemKind.Menu))
            list.add(GroupItem(7, 0, R.drawable.ic_app_logo, ItemKind.Logo))
        }

        list.add(GroupItem(UserAccountFragment.MenuOption.LOGOUT.id, R.string.LOGOUT_BUTTON, R.drawable.ic_switch_on_off_24, ItemKind.Menu))

        return list
    }

    /**
     * Each of the six texts comes from AppUtils.getRankingTitle with its own key and string
     * resource, in the order the GamificationInfo constructor takes them.
     */
    override fun getGamificationInfo(): GamificationInfo {
        val title: String = AppUtils.getRankingTitle("title", R.string.GAMIFICATION_INFO_TITLE, preferences.context, false)
        val subTitle: String = AppUtils.getRankingTitle("subtitle", R.string.GAMIFICATION_INFO_PARAGRAPH_1, preferences.context, false)
        val toBorrow: String = AppUtils.getRankingTitle("toBorrow", R.string.GAMIFICATION_INFO_PARAGRAPH_2, preferences.context, false)
        val toComment: String = AppUtils.getRankingTitle("toComment", R.string.GAMIFICATION_INFO_PARAGRAPH_3, preferences.context, false)
        val toConsume: String = AppUtils.getRankingTitle("toConsume", R.string.GAMIFICATION_INFO_PARAGRAPH_4, preferences.context, false)
        val toValue: String = AppUtils.getRankingTitle("toValue", R.string.GAMIFICATION_INFO_PARAGRAPH_5, preferences.context, false)
        return GamificationInfo(title, subTitle, toBorrow, toComment, toConsume, toValue)
    }

    override fun getReaderSettings(): Configuration? {
        var response: Configuration? = null

        if (this.preferences.getConfigurationResponse() != null) {
            val responseModel = this.preferences.getConfigurationResponse()
            response = responseModel!!.toDocument()
        } else {
            Throwable("Configuration is NULL")
        }

        return response
    }

    /**
     * Blanks the user id, password and OTK token and removes the intro page configuration, both
     * from the stored configuration response and from its own preference. The configuration is
     * rewritten only when it held one; the rest of it is kept.
     */
    override fun clearCaches() {
        preferences.setUserId("")
        preferences.setPassword("")
        preferences.setRsOtkToken("")
        val configuration: ConfigurationResponse? = preferences.getConfigurationResponse()
        if (configuration?.appIntroPageConf != null) {
            configuration.appIntroPageConf = null
            preferences.setConfigurationResponse(configuration)
        }
        preferences.setAppIntroPageConf(null)
    }

    /**
     * Requires both a stored refresh token and the specialToken resource flag; either one alone
     * gives false.
     */
    override fun hasSpecialToken(): Boolean {
        return preferences.getRefreshToken() != null && preferences.context.resources.getBoolean(R.bool.specialToken)
    }

    /**
     * The last access entry is marked visible exactly when the hiddenLastAccess resource flag is
     * false.
     */
    override fun getAccountInfo(): AccountInfo {
        val userId = preferences.getUserId()
        val userName = preferences.getUserName()
        val profileUser = preferences.getProfileUser()
        val lastLogin = preferences.getLastLogin()
        val hiddenLastAccess = preferences.context.resources.getBoolean(R.bool.hiddenLastAccess)
        return AccountInfo(userId, userName, profileUser, LastAccess(lastLogin, !hiddenLastAccess))
    }

    /**
     * The language code is replaced only for a non-empty locale, while the whole login object is
     * saved as JSON under LoginResponse in either case.
     */
    override fun saveLogin(loginOtk: LoginOtk) {
        if (loginOtk.locale.isNotEmpty()) {
            preferences.setLanguageCode(loginOtk.locale)
        }

        saveJson("LoginResponse", loginOtk)
    }

    /**
     * True only when both the user id and the access token are non-empty; clearSession and
     * clearCaches blank the user id, so this turns false after either.
     */
    override fun hasLoggedInBefore(): Boolean {
        return preferences.getUserId().isNotEmpty() && preferences.getAccessToken().isNotEmpty()
    }

    /**
     * Reads the list stored under CatalogResponse and maps each entry with toRequest; a missing or
     * empty list gives an empty list.
     */
    override fun getCatalogItems(): List<CatalogItem> {
        // An anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose to erasure.
        val type = object : TypeToken<List<CatalogResponse>>() {}.type
        val settingsList = loadList("CatalogResponse", type)
        // Only the first element's type is checked before the whole list is cast.
        if (!settingsList.isNullOrEmpty() && settingsList[0] is CatalogResponse) {
            return (settingsList as List<CatalogResponse>).map { item -> item.toRequest() }
        }
        return ArrayList()
    }

    /**
     * Only when the customLoginSIR resource flag is set does this re-derive the SIR entry of the
     * current library; otherwise nothing changes.
     */
    override fun reset() {
        if (preferences.context.resources.getBoolean(R.bool.customLoginSIR)) {
            loadSirLoginUrl()
        }
    }

    /**
     * CAS stays CAS, SIR becomes SAML2 and OAUTH becomes OAUTH2. Any other type, say LDAP, is
     * returned unchanged, and a missing SSO or type falls back to SAML2.
     */
    override fun getServerUrlValue(): String {
        return when (getCurrentLibrary().sso?.type) {
            "CAS" -> "CAS"
            "SIR" -> "SAML2"
            "OAUTH" -> "OAUTH2"
            else -> getCurrentLibrary().sso?.type ?: "SAML2"
        }
    }

    /**
     * Returns null when no patrons response is stored; otherwise converts it with toPatron on each
     * call. savePatron writes the reverse conversion.
     */
    override fun getUserSettings(): Patron? {
        var response: Patron? = null

        if (this.preferences.getPatronsResponse() != null) {
            response = this.preferences.getPatronsResponse()!!.toPatron()
        } else {
            Throwable("Patrons is NULL")
        }

        return response
    }

    private fun loadList(key: String, listType: Type): List<Any>? {
        return preferences.getList(key, listType)
    }

    /**
     * Blanks only the user id and leaves all tokens in place, so hasSession keeps its value while
     * hasLoggedInBefore turns false.
     */
    override fun clearSession() {
        preferences.setUserId("")
    }

    override fun setOnboardingDone(isOnboardingDone: Boolean) {
        preferences.setOnboardingDone(isOnboardingDone)
    }

    override fun getLastVersionCode(): Int? {
        return preferences.getLastVersionCode()
    }

    /**
     * Saves the list of libraries
     * @param libraries the libraries to store
     */
    override fun setLibraries(libraries: List<ClientLibrary>) {
        saveJson("ClientLibraryList", libraries)
    }

    override fun getRetryCount(): Int {
        return preferences.getRetryCount()
    }

    override fun getToken(): String? {
        return preferences.getRsAppServiceToken()
    }

    override fun getFontSize(): Float {
        return preferences.getFontSize()
    }

    override fun setFontSize(fontSize: Float) {
        preferences.setFontSize(fontSize)
    }

    override fun getProfileUrl(): String? {
        return preferences.getStringValue("Profile_url")
    }

    override fun getAuthAccessToken(): String? {
        return preferences.getRefreshToken()?.accessToken
    }

    override fun setQuanerelSessionId(accountId: String, quaneRelSessionId: String) {
        preferences.setQuanerelSessionCookie(accountId, quaneRelSessionId)
    }

    /**
     * Saves the current library on preferences
     * @param clientLibrary the library element with all the configuration to use on the display if needed
     */
    override fun setCurrentLibrary(clientLibrary: ClientLibrary) {
        preferences.setClientLibrary(clientLibrary)
    }

    /**
     * Stores through the activate-user password entry, the same one getPassword reads.
     */
    override fun setPassword(pass: String) {
        preferences.setActivateUserPassword(pass)
    }

    override fun getLastNotificationUpdateApp(): String? {
        return preferences.getStringValue("update_app_last_notification")
    }

    override fun isOnboardingDone(): Boolean {
        return preferences.isOnboardingDone()
    }

    /**
     * False when the current library has no SSO, no type, or an empty type string.
     */
    override fun hasSsoType(): Boolean = getCurrentLibrary().sso?.type?.isNotEmpty() ?: false

    override fun setIntPreference(key: String, value: Int) {
        preferences.setIntValue(key, value)
    }

    override fun getQuanerelSessionId(accountId: String): String? {
        return preferences.getQuanerelSessionCookie(accountId)
    }

    override fun getSessionId(): String? {
        return preferences.getSessionId()
    }

    override fun setWifiOnly(wifiOnly: Boolean) {
        preferences.setDownloadOnlyWifi(wifiOnly)
    }

    override fun setOfflineOnly(offlineOnly: Boolean) {
        preferences.setOfflineOnly(offlineOnly)
    }

    override fun getAppVersion(): String? {
        return preferences.getAppVersion()
    }

    override fun isBrandedApp(): Boolean {
        return preferences.context.isBrandedApp()
    }

    override fun isPremium(): Boolean {
        return preferences.isPremium()
    }

    override fun setSyncEnabled(enabled: Boolean) {
        preferences.setSyncEnabled(enabled)
    }

    override fun setPendingLanguage(value: String) {
        preferences.setStringValue("pending_settings_lenguage", value)
    }

    override fun savePatron(patron: Patron) {
        preferences.setPatronsResponse(patron.toPatronsResponse())
    }

    override fun isTrial(): Boolean {
        return preferences.isTrial()
    }

    override fun getIntPreference(key: String): Int {
        return preferences.getIntValue(key)
    }

    override fun getEmail(): String? {
        return preferences.getEmail()
    }

    override fun setEmail(email: String) {
        preferences.setEmail(email)
    }

    override fun setLastVersion(lastVersion: Int) {
        preferences.setLastVersion(lastVersion)
    }

    override fun getUserId(): String {
        return preferences.getUserId()
    }

    override fun setPendingDeeplink(data: String) {
        preferences.setStringValue("pending_deeplinking", data)
    }

    override fun setNightMode(on: Boolean) {
        preferences.setNightMode(on)
    }

    override fun setScreenPowerOn(on: Boolean) {
        preferences.setScreenPowerOn(on)
    }

    override fun setFirstRun(isFirstRun: Boolean) {
        preferences.setFirstRun(isFirstRun)
    }

    override fun getVersionCode(): Int {
        return preferences.getVersionCode()
    }

    override fun isSyncing(): Boolean {
        return preferences.isSyncing()
    }

    override fun saveLastNotificationUpdateApp(lastNotificationUpdateApp: String): Boolean {
        return preferences.saveLastNotification(lastNotificationUpdateApp)
    }

    override fun setNextRefreshTime() {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; it fits in Int before being added to the Long
        // timestamp.
        preferences.setLastRefreshCatalogue(System.currentTimeMillis() + 24 * 60 * 60 * 1000) // one day from now
    }

    override fun setRememberMe(rememberMe: Boolean) {
        preferences.setRememberMe(rememberMe)
    }

    /**
     * This partner library id is the value loadSirLoginUrl matches against each login option's
     * library.
     */
    override fun getLibraryId(): String? {
        return preferences.getPartnerLibraryId()
    }

    override fun getBooleanPreference(key: String, defaultValue: Boolean?): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getCurrentLibrary(): ClientLibrary {
        return preferences.getClientLibrary()
    }

    override fun getUserName(): String? {
        return preferences.getUserName()
    }

    override fun isConnected(): Boolean {
        return preferences.isConnected()
    }

    /**
     * Saves the current search filters
     * @param searchFilter the filters to store
     */
    override fun setFilterList(searchFilter: List<Any>) {
        saveJson("CurrentFilterList", searchFilter)
    }

    override fun getLastSyncTime(): Long {
        return preferences.getLastSyncTime()
    }

    override fun getAuthRefreshToken(): String? {
        return preferences.getRefreshToken()?.refreshToken
    }

    /**
     * Needs a stored refresh token whose refreshToken string is neither null nor empty; a token
     * object with an empty string counts as no session.
     */
    override fun hasSession(): Boolean {
        return preferences.getRefreshToken() != null && !preferences.getRefreshToken()!!.refreshToken.isNullOrEmpty()
    }

    override fun getAccessToken(): String {
        return preferences.getAccessToken()
    }

    override fun obtainToken(): String? {
        return preferences.getRsOtkToken()
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        preferences.setSettingPending(enabled)
    }

    override fun saveAutoAcceptHolds(enabled: Boolean) {
        preferences.setAutoAcceptHolds(enabled)
    }

    override fun getPassword(): String = preferences.getActivateUserPassword()

    override fun getVendorName(): String = preferences.getVendorName()

    override fun getUserType(): Int? = preferences.getUserType()
}
