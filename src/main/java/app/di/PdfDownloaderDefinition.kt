/*
 * Constructs the PDF downloader for Koin; ViewModelModule registers it as a factory, so each
 * lookup creates a new downloader.
 */
package app.di

import app.download.PdfDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passes one scope-resolved dependency positionally; its type is inferred from the constructor.
 */
object PdfDownloaderDefinition : (Scope, ParametersHolder) -> PdfDownloader {
    /**
     * p1 is the requesting scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PdfDownloader {
        return PdfDownloader(p1.get())
    }
}
