/*
 * Token holder; isValid needs positive expiresIn plus non-empty access and refresh tokens,
 * ignoring tokenType and idToken.
 */
package velvitro.reader.domain.login

data class RefreshToken(
    var tokenType: String,
    val accessToken: String,
    val expiresIn: Long,
    val refreshToken: String,
    val idToken: String,
) {
    fun isValid() = expiresIn > 0 && refreshToken.isNotEmpty() && accessToken.isNotEmpty()
}
