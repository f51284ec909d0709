/*
 * Supplies WhatsNewProgressUpdater to Koin. ViewModelModule registers it as a factory, so each
 * lookup builds a new updater.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import whatsnew.WhatsNewProgressUpdater

/**
 * Builds WhatsNewProgressUpdater from the scope's settings repository; passed parameters are never
 * read.
 */
object ScopedWhatsNewProgressUpdaterDefinition : (Scope, ParametersHolder) -> WhatsNewProgressUpdater {
    /**
     * The declared type of whatsNewRepository decides what p1.get() requests.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): WhatsNewProgressUpdater {
        return WhatsNewProgressUpdater(
            whatsNewRepository = p1.get()
        )
    }
}
