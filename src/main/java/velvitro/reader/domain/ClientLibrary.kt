package velvitro.reader.domain

/**
 * A library the app can sign in to: its client id, its server url and its single sign-on setup.
 */
data class ClientLibrary(
    var id: String = "",
    var clientId: String = "",
    var name: String = "",
    var url: String = "",
    var country: String = "",
    var appsId: List<String>? = null,
    var favicon: String = "",
    var logoLicense: String = "",
    var logo: String = "",
    var sso: SSO? = null
)
