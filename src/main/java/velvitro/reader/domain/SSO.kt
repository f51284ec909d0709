package velvitro.reader.domain

/** Single sign-on setup of a library: its type (SAML2, SIR...) and its url. */
data class SSO(
    var type: String = "",
    var url: String = ""
)
