/*
 * Attaches one exception to another as suppressed, using Throwable.addSuppressed when the Android
 * SDK level is at least 19 or cannot be read, and otherwise deferring to the base handler.
 */
package exception

import platform.BaseExceptionHandler

open class SuppressingExceptionHandler : BaseExceptionHandler() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(sdk = 19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private fun isAtLeastSdk(sdk: Int): Boolean {
        val sdkInt = SdkVersionHolder.sdkInt
        // A null level (the reflective lookup failed or gave no positive Int) counts as new
        // enough, so addSuppressed is called directly.
        return sdkInt == null || sdkInt >= sdk
    }

    private object SdkVersionHolder {

        // Android SDK level read by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }.run {
            if (this != null && this > 0) {
                this
            } else {
                null
            }
        }
    }
}
