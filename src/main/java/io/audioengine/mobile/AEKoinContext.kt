/*
 * Holds the SDK's Koin application; reading it before AudioEngine's constructor assigns it throws.
 */
package io.audioengine.mobile

import org.koin.core.KoinApplication

internal object AEKoinContext {
    lateinit var koinApp: KoinApplication
}
