/*
 * Sends each download with the app's user agent. A successful HTML reply, rather than a media,
 * EPUB, PDF or binary type, is retried after three seconds, up to five times. Each returned body
 * is wrapped in ProgressResponseBody.
 */
package app.download6

import android.content.Context
import util.AppUtils
import es.velvitro.cra.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(private val context : Context) : Interceptor {

	/**
	 * Shared by all requests through this instance, so the five-retry cap spans them together.
	 */
	private var retryCount = 0
	private var listener : ProgressListener? = null
	private var pendingChain : Interceptor.Chain? = null

	override fun intercept( chain : Interceptor.Chain ) : Response {
		if (context.resources.getBoolean(R.bool.retryDownload)) {
			pendingChain = chain
		}
		// Attach the app's user agent to the download request
		val request = chain.request().newBuilder()
		request.header("User-Agent", AppUtils.getUserAgent())
		val requesting = request.build()
		var originalResponse = chain.proceed(requesting)
		if ( originalResponse.isSuccessful ) {
			val contentType = originalResponse.headers.get("Content-type") ?: ""
			// An empty or missing Content-type skips this check and passes through untouched.
			if ( contentType.length > 0 && ! contentType.contains("audio/") && ! contentType.contains("video/")
				&& ! contentType.contains("epub+zip") && ! contentType.contains("octet-stream") &&
				! contentType.contains("pdf")) {
				if ( contentType.contains("text/html") && retryCount < 5 &&
					context.resources.getBoolean(R.bool.retryDownload)) {
					runBlocking {
						delay(3000)
					}
					retryCount++
					pendingChain?.let {
						originalResponse.close()
						// The recursive call re-runs the whole check on the fresh response.
						originalResponse = intercept(it)
					}
				} else {
					print("Error format")
				}
			}
		}

		return originalResponse.newBuilder().body(ProgressResponseBody(originalResponse.body, listener)).build()
	}
}
