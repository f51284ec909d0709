/*
 * Base class making subclasses resolve injected dependencies from the SDK's own Koin application.
 */
package io.audioengine.mobile

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class AEKoinComponent : KoinComponent {
    override fun getKoin(): Koin = AEKoinContext.koinApp.koin
}
