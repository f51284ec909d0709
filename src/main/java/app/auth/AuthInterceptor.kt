/*
 * Adds shared and endpoint-specific auth headers to each OkHttp request, refreshes missing or
 * expired session tokens before sending, and post-processes responses for cookies, logout and
 * errors. intercept is the entry point. It applies per-request timeout overrides and calls
 * addAuthHeaders, which may run refreshSession and return an already replayed response. It then
 * follows 301/307 by hand, retries once on 401 through refreshSession, and passes the result to
 * handleResponse. State shared across calls sits in pendingRequest, refreshing, retryAllowed and
 * failed, plus the lazily resolved SessionPreferences and NetworkUtils. Token and login calls go
 * through new default OkHttpClient instances, which carry no interceptors.
 */
package app.auth

import android.content.Context
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.util2.DateFormats
import app.di.ServiceLocator
import app.errors.LoginErrors
import es.velvitro.cra.R
import app.core.http.Timeouts
import app.intents.LogoutIntent
import com.google.gson.Gson
import krs.KrsError
import logging.AppLogger
import login.OtkTokenResponse
import app.session.model.UserProfile
import network.NetworkHeaders
import network.NetworkUtils
import velvitro.reader.base.view.App
import velvitro.reader.logIn.model.models.AuthToken
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.model.network.response.AccessToken
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import app.session.SessionPreferences
import java.io.IOException
import java.net.URLDecoder
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

class AuthInterceptor(private val context: Context) : Interceptor {

    /**
     * Media type for the JSON bodies built in loginWithOAuth and loginWithCredentials.
     */
    private val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Sent as the api-version header on every request and on the token and refresh calls.
     */
    private val apiVersion = "6"
    private val appBuild = "4.9.11(4992)"
    /**
     * Reset to false at the start of every intercept call and set to true just before a non-401
     * error response is turned into a ResponseException.
     */
    private var failed: Boolean = false

    /**
     * Set in addAuthHeaders when a login-endpoint request passes through. refreshSession re-sends
     * it after fetching a new token. Cleared on logout, in handleError and after a DELETE to
     * /registrations.
     */
    private var pendingRequest: Request? = null // solicitud guardada si se necesita reautenticacion
    /**
     * refreshSession fetches a token only while this is false, and its finally block always sets
     * it back to true. Callers therefore clear it right before each refresh.
     */
    private var refreshing = false
    /**
     * Allows one 401 retry in intercept. It is cleared before the retry and by handleError, and
     * handleResponse sets it back to true on every pass that reaches it.
     */
    private var retryAllowed = true

    /**
     * Holds the cookie string sent in the Cookie header and is rewritten from Set-Cookie on login
     * and configuration responses.
     */
    private val cookieStore = ServiceLocator.lazy(
        NetworkUtils::class.java
    )
    private val userSession =
        ServiceLocator.lazy(
            SessionPreferences::class.java
        )
    /**
     * Reentrant, so the thread that holds it during a refresh can re-enter intercept and
     * addAuthHeaders. Other threads wait until that refresh ends.
     */
    private val tokenLock = ReentrantLock()

    //funcion para cerrar la sesión del usuario
    private fun kickUserOut(erroMessage: String?, requested: Boolean) {
        // Logout runs only when this boolean resource is enabled. Otherwise callers still go on to
        // throw their own exceptions.
        if (context.resources.getBoolean(R.bool.kickUserOutSession)) {
            if (erroMessage.isNullOrEmpty()) {
                LogoutIntent().launch()
            } else {
                LogoutIntent(erroMessage, requested).launch()
            }
        }
    }
    //Manejar todos los headers posibles en el request
    private fun addAuthHeaders(
        chain: Interceptor.Chain,
        builder: Request.Builder,
        response: Response?
    ): Response? {
        var replay: Response? = null // a refreshed session re-sends the request: its answer stands for it
        // These four headers are set on every request that reaches this method, whatever its
        // endpoint.
        builder.header("Content-Type", "application/json")
        builder.header("User-Agent", NetworkHeaders.userAgent(context))
        builder.header("api-version", apiVersion)
        builder.header("app-build", appBuild)

        // Stored cookies are sent only to non-base-URL hosts. Login and configuration calls are
        // excluded because their responses replace the cookie store.
        if (!isBaseUrlRequest(chain)
            && cookieStore.value.cookies.isNotEmpty()
            && !isLoginEndpoint(chain.request())
            && !isConfigurationRequest(chain.request())
        ) {
            builder.header("Cookie", cookieStore.value.cookies)
        }


        // The Api-Key header is added only for URLs matched by isQuanerelRequest, and only when a
        // key has been stored.
        if (isQuanerelRequest(chain) && userSession.value.getQuanerelApiKey().isNotEmpty())
            builder.header("Api-Key", userSession.value.getQuanerelApiKey())

        if (isOpacApiRequest(chain)) {
            // The login request is kept so refreshSession can re-send it to rebuild the server
            // session after a new token arrives.
            if (isLoginEndpoint(chain.request())) pendingRequest = chain.request()

            // A refresh needs a stored user id and an OTK token that is empty or past its expiry
            // time. For example, an expiry at 1,000 with a clock reading 1,001 counts as expired.
            if (userSession.value.getUserId().isNotEmpty() && (userSession.value.getRsOtkToken().isEmpty() || isSessionExpired())) {
                // refreshSession performs the token call only when refreshing is false.
                refreshing = false
                replay = refreshSession(chain, response)
            }
            // The token is read after any refresh, so a new token is sent at once. A failed
            // refresh never gets here, because handleError always throws.
            builder.header("Authorization", "Bearer " + userSession.value.getRsOtkToken())
        }

        if (isBaseUrlRequest(chain)) {
            // The app service token is renewed synchronously before sending. A failed renewal
            // leaves the old, possibly empty, token in place.
            if (isTokenExpired()) {
                loginWithCredentials()
            }
            builder.header("Api-Token", userSession.value.getRsAppServiceToken())
        }

        // The OAuth-Token header acts as a marker from the caller. Its value is replaced with the
        // stored access token.
        if (hasOAuthToken(chain)) {
            val authToken = userSession.value.getRefreshToken()
            // Without a stored refresh token, the request fails before sending with KRS error code
            // KRS-3.
            if (authToken == null) {
                val krsError = KrsError()
                krsError.code = "KRS-3"
                throw KRSResponseException(krsError)
            }
            // Expiry is compared in epoch milliseconds. refreshToken stores the new token or
            // throws, after possibly logging the user out.
            if (userSession.value.getRefreshTokenExpiredDate() < System.currentTimeMillis()) {
                AppLogger.logMessage(
                    "RequestRefreshToken",
                    "Expired -> " + userSession.value.getRefreshTokenExpiredDate()
                )
                refreshToken(authToken.refreshToken)
            }
            // This is read again after refreshToken, so it picks up the replaced access token.
            builder.header("OAuth-Token", userSession.value.getRefreshToken()!!.accessToken)
        }
        return replay
    }

    // Funcion para manejar los headers del response despues de cada llamada
    private fun handleResponse(response: Response): Response {
        // An x-cache header mentioning "error" on a 2xx response counts as a failure. For example,
        // "Error from cache" lowercases to contain "error".
        if (response.header("x-cache") != null
            && response.isSuccessful
            && response.header("x-cache")!!
                .lowercase(Locale.getDefault()).contains("error")
        ) {
            throw IOException(response.header("x-cache"))
        }
        //Sync the time if the response has a date header
        if (response.header("date") != null) syncTime(response.header("date")!!)
        // Successful login and configuration responses reset the cookie store for the library
        // host.
        if (isLoginEndpoint(response.request) || isConfigurationRequest(response.request)) {
            if (response.isSuccessful) {
                // The host comes from the stored library URL, and the !! below requires that URL
                // to have a host part.
                val host = Uri.parse(userSession.value.getLibraryUrl()).host
                //if empty clean previous cookie
                if (response.headers("Set-Cookie").isEmpty()) cookieStore.value.clearCookies()
                for (cookie in response.headers("Set-Cookie")) {
                    cookieStore.value.addCookie(host!!, cookie)
                }
                //Disable cookie modal
                cookieStore.value.addCookie(host!!, "cookiesPanelInfoClosed")
                cookieStore.value.save()
            }
        } else if (response.request.url.toString().contains("/opac/api/v2/logout")) {
            pendingRequest = null
            userSession.value.setRsOtkToken("")
            cookieStore.value.clearCookies()
        }
        // Any response that gets this far re-enables the single 401 retry.
        retryAllowed = true
        return response
    }

    //Get the time out from the header and set the new time out
    private fun applyTimeouts(request: Request) {
        // Callers can override the shared Timeouts values per request through these headers. A
        // value here is parsed with toInt, so non-numeric text throws NumberFormatException.
        val connectTimeout = request.header("CONNECT_TIMEOUT")
        val readTimeout = request.header("READ_TIMEOUT")
        val writeTimeout = request.header("WRITE_TIMEOUT")

        // Each new value stays in the shared Timeouts object and applies to later requests that
        // carry no header.
        Timeouts.connectTimeout =
            if (!connectTimeout.isNullOrEmpty()) connectTimeout.toInt() else Timeouts.connectTimeout
        Timeouts.readTimeout =
            if (!readTimeout.isNullOrEmpty()) readTimeout.toInt() else Timeouts.readTimeout
        Timeouts.writeTimeout =
            if (!writeTimeout.isNullOrEmpty()) writeTimeout.toInt() else Timeouts.writeTimeout
    }

    //Check if the request goes to the base URL
    private fun isBaseUrlRequest(chain: Interceptor.Chain): Boolean {
        val request = chain.request()
        val url = request.url.toString()
        // A plain substring match, so any URL that contains the BASE_URL string counts as a base
        // URL request.
        return url.contains(App.getAppContext().getString(R.string.BASE_URL))
    }

    //Check expire token
    private fun isTokenExpired(): Boolean {
        // The token counts as expired when it is empty, past its expiry time, or shorter than 40
        // characters.
        return userSession.value.getRsAppServiceToken().isEmpty()
                || userSession.value.getRsAppServiceExpiredDate() < System.currentTimeMillis()
                || userSession.value.getRsAppServiceToken().length < 40
    }

    /**
     * True only when the URL is a login call made while LoginActivity is in front. A null chain
     * gives false.
     */
    private fun isLoginRequest(chain: Interceptor.Chain?): Boolean {
        return chain?.let {
            it.request().url.toString().contains("/opac/api/v2/login")
                    && App.getCurrentActivity() is LoginActivity
        } ?: false
    }

    /**
     * The first check already matches the sso and oauth paths, and also /login/external URLs.
     */
    private fun isLoginEndpoint(request: Request): Boolean {
        return request.url
            .toString()
            .contains("/opac/api/v2/login") ||
                request.url.toString()
                    .contains("/opac/api/v2/login/sso") ||
                request.url.toString()
                    .contains("/opac/api/v2/login/oauth")
    }

    //Login with the OAuth refresh token
    private fun loginWithOAuth(response: Response?): Boolean {
        // The client parameter is "app" when the customClientId resource is empty, and "and"
        // otherwise.
        val url =
            (userSession.value.getLibraryUrl()
                    + "/opac/api/v2/login/external?type=OAUTH2&client="
                    + if (App.getStringResource(R.string.customClientId).isEmpty()) "app" else "and")
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.header("Authorization", "Bearer " + userSession.value.getRsOtkToken())

        val json = JSONObject()
        try {
            // A null refresh token leaves the "refresh" key out of the body, since org.json
            // removes a mapping that is put with null.
            json.put("refresh", userSession.value.getRefreshToken()?.refreshToken)
        } catch (ignored: JSONException) {
        }
        val request = requestBuilder.post(RequestBody.create(jsonType, json.toString())).build()
        val loginResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))

        // Only 200 counts as success. The returned profile becomes the stored refresh credentials.
        if (loginResponse.code == 200) {
            val profile = Gson().fromJson(
                loginResponse.body!!.string(), UserProfile::class.java
            )
            userSession.value.setRefreshToken(profile.toCredentials())
            // The URL contains /opac/api/v2/login, so handleResponse stores this response's
            // cookies.
            handleResponse(loginResponse).close()
            return true
        } else {
            // handleError always throws an IOException, so a failed OAuth login ends the calling
            // refresh.
            handleError(loginResponse, response)
            return false
        }
    }

    private fun loginWithCredentials() {
        // The app service token is obtained from BASE_URL plus "auth/v3", using the stored library
        // id, user id and key characters.
        val url = context.getString(R.string.BASE_URL) + "auth/v3"
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)

        val json = JSONObject()
        try {
            json.put("libraryId", userSession.value.getLibraryClientId())
                .put("userId", userSession.value.getUserId())
                .put("password", String(userSession.value.getKeyChars()))
        } catch (ignored: JSONException) {
        }
        val request = requestBuilder.post(RequestBody.create(jsonType, json.toString())).build()
        val loginResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
        // On any code other than 200 nothing is stored, and the caller goes on with the previous
        // app service token.
        if (loginResponse.code == 200) {
            val tokenResponse = Gson().fromJson(
                loginResponse.body!!.string(),
                AccessToken::class.java
            )
            userSession.value.setRsAppServiceToken(tokenResponse.token)
            userSession.value.setRsAppServiceExpiredDate(tokenResponse.expirationTime)
        }
    }

    //Refresh session token
    private fun refreshSession(chain: Interceptor.Chain, response: Response?): Response? {
        // Stays null unless one of the branches below replays the request.
        var result: Response? = null
        tokenLock.lock()
        try {
            if (!refreshing) {
                val url: String = userSession.value.getLibraryUrl() + "/opac/api/v2/token"
                // The Authorization value is the stored key string as it is, with no Bearer
                // prefix, sent as a client_credentials form post.
                val requestBuilder = Request.Builder().url(url)
                    .header("Authorization", userSession.value.getKeyString())
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("api-version", apiVersion)
                    .header("app-build", appBuild)
                val request = requestBuilder
                    .post(
                        FormBody.Builder()
                            .add("grant_type", "client_credentials")
                            .build()
                    ).build()
                AppLogger.logRequest(request)
                val tokenResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
                AppLogger.logResponse(tokenResponse)
                // Only a 200 answer is parsed. Any other code goes to handleError, which throws.
                if (tokenResponse.code == 200) {
                    try {
                        val otkToken: OtkTokenResponse =
                            Gson().fromJson(
                                tokenResponse.body!!.string(),
                                OtkTokenResponse::class.java
                            )
                        tokenResponse.close()
                        userSession.value.setRsOtkToken(otkToken.token)
                        // expiresIn is taken as seconds. For example, 3600 stores an expiry of now
                        // + 3,600,000 ms.
                        userSession.value.setRsOtkTokenExpiredDate(System.currentTimeMillis() + otkToken.expiresIn * 1000)
                        // Under OAuth SSO with stored refresh credentials and no splash screen
                        // showing, the session is rebuilt by the external OAuth login rather than
                        // by the saved login request.
                        if (isOAuthSso() && userSession.value.getRefreshToken() != null && App.getCurrentActivity() !is SplashActivity) {
                            if (loginWithOAuth(response)) {
                                retryAllowed = false
                                // Re-runs the whole interception for the original request with the
                                // new token. retryAllowed is false, so another 401 will not loop
                                // back here.
                                result = intercept(chain)
                            } else {
                                return response
                            }
                        } else if (pendingRequest != null) {
                            // The saved login request is re-sent through the chain. The token is
                            // now valid, so addAuthHeaders does not refresh again.
                            val requestBuilder2 = pendingRequest!!.newBuilder()
                            addAuthHeaders(chain, requestBuilder2, response)
                            val loginResponse = chain.proceed(requestBuilder2.build())
                            AppLogger.logResponse(loginResponse)
                            if (loginResponse.isSuccessful) {
                                // A successful replayed login stores its cookies, and then the
                                // original request is re-intercepted.
                                handleResponse(loginResponse).close()
                                retryAllowed = false
                                result = intercept(chain)
                            } else {
                                handleError(loginResponse, response)
                                return response
                            }
                        } else if (App.getCurrentActivity() !is LoginActivity) {
                            handleError(null, response)
                            return response
                        } else {
                            result = intercept(chain)
                        }
                    } catch (e: Exception) {
                        AppLogger.logMessage("LoginError Token", e.localizedMessage)
                        handleError(tokenResponse, response)
                        return response
                    }
                } else {
                    handleError(tokenResponse, response)
                    return response
                }
            } else {
                refreshing = true
                val requestBuilder3 = chain.request().newBuilder()
                addAuthHeaders(chain, requestBuilder3, response)
                result = chain.proceed(requestBuilder3.build())
            }

        } finally {
            // Runs on every exit, including exceptions, so the flag is always true once the lock
            // is released.
            refreshing = true
            tokenLock.unlock()
        }
        return result
    }

    //Refresh the secundary token
    private fun refreshToken(token: String) {
        AppLogger.logMessage("RequestRefreshToken", "Request")

        // The refresh token travels in the query string. The body is an empty JSON object with no
        // media type.
        val url =
            userSession.value.getLibraryUrl() + "/opac/api/v2/login/external/refresh?client=app&refresh_token=" + token
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.header("Cookie", cookieStore.value.cookies)
        requestBuilder.header("Authorization", "Bearer " + userSession.value.getRsOtkToken())
        requestBuilder.header("api-version", apiVersion)
        requestBuilder.header("app-build", appBuild)

        val json = JSONObject()
        val request = requestBuilder.post(RequestBody.create(null, json.toString())).build()

        val responseSynchronous = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
        // A success response without a refresh token clears the stored token, logs the user out
        // and throws.
        if (responseSynchronous.isSuccessful) {
            AppLogger.logMessage("RequestRefreshToken", "Success")
            val responseJson = responseSynchronous.body!!.string()
            val rToken = Gson().fromJson(
                responseJson, AuthToken::class.java
            )

            // An empty refresh token ends the session
            if (rToken.refreshToken.isNullOrEmpty()) {
                AppLogger.logMessage("RequestRefreshToken", "Refresh NULL -> $responseJson")
                userSession.value.setRefreshToken(null)
                kickUserOut(context.getString(R.string.KB_LOGIN_ERROR_KRS3), false)
                throw ResponseException(context.getString(R.string.KB_LOGIN_ERROR_KRS3), "")
            } else {
                userSession.value.setRefreshToken(rToken)
            }
        } else {
            val message = responseSynchronous.body!!.string()
            AppLogger.logMessage("RequestRefreshToken", "Error -> $message")

            // A 400, or a body containing "KRS", drops the stored refresh token and logs the user
            // out. Other failures keep the token and throw a ResponseException carrying the body.
            if (responseSynchronous.code == 400 || message.contains("KRS")) {
                userSession.value.setRefreshToken(null)
                if (message.contains("KRS")) {
                    // A KRS body is parsed into KrsError, so the logout message and the thrown
                    // exception carry the server's error.
                    val krsError = Gson().fromJson(
                        message, KrsError::class.java
                    )
                    val rSException = KRSResponseException(krsError)
                    kickUserOut(rSException.localizedMessage, false)
                    throw rSException
                } else {
                    kickUserOut(null, false)
                    throw IOException()
                }
            } else {
                throw ResponseException(message, message)
            }
        }
    }

    private fun isConfigurationRequest(request: Request): Boolean {
        // Configuration calls are treated like login calls only when needSSOLoginAtOpening is
        // false.
        return !context.resources.getBoolean(R.bool.needSSOLoginAtOpening)
                && request.url.toString().contains("/opac/api/v2/configuration")
    }

    /**
     * Always ends by throwing an IOException. The response body is read once, mapped to a login
     * error message, logged, and used for the logout message outside the login screen.
     */
    private fun handleError(response: Response?, originalResponse: Response?) {
        try {
            val body: String? = response?.body?.string()
            val message: String? = LoginErrors.getLoginErrorMessage(body)
            AppLogger.logError(Throwable(message))
            pendingRequest = null
            retryAllowed = false
            originalResponse?.close()
            response?.close()
            //outside the login screen the user is logged out
            if (App.getCurrentActivity() !is LoginActivity) {
                kickUserOut(message, true)
            }
            throw IOException()
        } catch (e: Exception) {
            pendingRequest = null
            retryAllowed = false
            originalResponse?.close()
            response?.close()
            throw IOException()
        }
    }

    /**
     * Only a non-empty header triggers tracking, and what gets recorded is the device's current
     * time, not the header's date.
     */
    private fun syncTime(dateHeader: String) {
        if (dateHeader.isNotEmpty()) {
            DateFormats.trackRequestInterval(Date().time)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Timeout overrides are applied outside the try block, so a bad timeout header escapes
        // without the ResponseException wrapping below.
        applyTimeouts(request)
        failed = false
        AppLogger.logRequest(request)
        var response: Response
        var replay: Response? = null
        val requestBuilder = request.newBuilder()
        try {
            // Any URL containing "/token" is sent unchanged, with no added headers and no refresh.
            if (!chain.request().url.toString().contains("/token"))
                replay = addAuthHeaders(chain, requestBuilder, null)

            // A replay produced during a refresh in addAuthHeaders stands in for sending this
            // request.
            response = replay ?: chain.proceed(requestBuilder.build())
            AppLogger.logResponse(response)
            // Only 301 and 307 are followed. The Location header must be present. The redirected
            // call goes through a default client and returns without handleResponse.
            if (response.code == 307 || response.code == 301) {
                // Obtener la URL de redirección desde la cabecera de la respuesta
                val redirectUrl = response.header("Location")

                // Volver a hacer la llamada al servicio con la nueva URL
                val redirectedRequest = chain.request().newBuilder()
                    .url(redirectUrl!!)
                    .build()

                val redirectResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(redirectedRequest))

                // Devolver la respuesta de la llamada redirigida
                return redirectResponse
            } else {
                if (response.code == 401) {
                    try {
                        // peekBody reads a copy, so the body stays readable later. A KRS error or
                        // a login-screen login turns the 401 into an IOException carrying the body
                        // text.
                        val message = response.peekBody(Long.MAX_VALUE).string()
                        if (message.contains("KRS") || isLoginRequest(chain)) {
                            throw IOException(message)
                        }
                    } catch (ex: IllegalStateException) {
                        //the body could not be read
                    }
                    // An OPAC API 401 gets one refresh and replay. After that, retryAllowed stays
                    // false until handleResponse runs again.
                    if (isOpacApiRequest(chain) && retryAllowed && !isLoginRequest(chain)) {
                        refreshing = false
                        retryAllowed = false
                        response = refreshSession(chain, response)!!
                    }
                } else if (!response.isSuccessful && !isLoginEndpoint(chain.request())) {
                    AppLogger.logMessage(
                        AuthInterceptor::class.java.name,
                        response.code.toString() + " -> " + chain.request().method + " : " + URLDecoder.decode(
                            chain.request().url.toString(),
                            "UTF-8"
                        )
                    )
                    failed = true
                    throw ResponseException(response)
                }
                //a deleted registration clears the pending login request
                if (chain.request().url.toString().contains("/registrations") && chain.request().method.contains("DELETE")) {
                    pendingRequest = null
                }
                AppLogger.logMessage(
                    AuthInterceptor::class.java.name,
                    response.code.toString() + " -> " + chain.request().method + " : " + URLDecoder.decode(
                        chain.request().url.toString(),
                        "UTF-8"
                    )
                )
                return handleResponse(response)
            }
        } catch (e: Exception) {
            AppLogger.logMessage(
                AuthInterceptor::class.java.name,
                "Exception -> " + chain.request().method + " : " + URLDecoder.decode(
                    chain.request().url.toString(),
                    "UTF-8"
                )
            )
            // Other exceptions with messages are wrapped into ResponseException. Login-screen
            // login failures keep their original type.
            if (e !is ResponseException && e !is KRSResponseException && !isLoginRequest(chain)
                && e.localizedMessage != null && e.message != null
            ) {
                throw ResponseException(e.localizedMessage, e.message)
            }
            throw e
        }
    }

    private fun isQuanerelRequest(chain: Interceptor.Chain): Boolean {
        val request = chain.request()
        // Matches by substring anywhere in the URL, including the path and query.
        return request.url.toString().contains("findawayworld")
    }

    private fun isOAuthSso(): Boolean {
        // A missing sso entry or type gives false. Otherwise any type containing "OAUTH" counts.
        return userSession.value.getClientLibrary().sso?.type?.contains("OAUTH") ?: false
    }

    private fun isOpacApiRequest(chain: Interceptor.Chain): Boolean {
        return chain.request()
            .url.toString().contains("/opac/api/v2")
    }

    private fun isSessionExpired(): Boolean {
        // The stored expiry is in epoch milliseconds, so a stored 0 always counts as expired.
        return userSession.value.getRsOtkTokenExpiredDate() < System.currentTimeMillis()
    }

    private fun hasOAuthToken(chain: Interceptor.Chain): Boolean {
        // Only the presence of the header matters. Its value is replaced in addAuthHeaders.
        return chain.request().header("OAuth-Token") != null
    }
}
