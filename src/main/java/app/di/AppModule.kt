/*
 * Registers the app's shared services in a Koin module. invoke first lets AppModules.DataModule
 * add its definitions. It then adds singles for preferences, connectivity, auth, the REST data
 * source, database, alarm manager, download service, repositories, session store and analytics
 * tracker, plus a factory for the what's-new check. Each get() is resolved by parameter type from
 * the same graph when the instance is first needed.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.analytics2.MatomoAnalyticsStrategy
import app.auth.AuthInterceptor
import app.crashlytics.SessionStore
import app.data.RemoteApi
import app.data.retrofit.RetrofitDataSource
import app.download4.DownloadRecordService
import app.repository.HistoryRepository
import app.repository.HoldRepository
import app.repository.OnboardingRepository
import app.repository.VelvitroRepository
import app.session.SessionPreferences
import di.AppModules
import network.NetworkUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import velvitro.reader.base.view.App
import whatsnew.WhatsNewVisibilityChecker

/**
 * The network and storage layer: the providers of di.AppModules.DataModule (API factory and URLs,
 * session store, Room data source, config and update stores, key manager, dispatcher, Matomo
 * tracker) and the session preferences, connectivity, REST data source, main repository and
 * analytics tracker they are used with, and the what's-new check MainPresenter looks up.
 */
internal object AppModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppModules.DataModule(module)
        module.single { SessionPreferences(androidContext(), get()) }
        module.single { NetworkUtils(androidContext()) }
        module.single { AuthInterceptor(androidContext()) }
        // Registered under RemoteApi only, so lookups must ask for the interface type, not
        // RetrofitDataSource.
        module.single<RemoteApi> { RetrofitDataSource(get(), get()) }
        // Singles are created lazily by default, so App.getDatabase() runs at the first lookup.
        module.single { App.getDatabase() }
        module.single { androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager }
        module.single { DownloadRecordService() }
        module.single { VelvitroRepository(get(), get(), get(), get(), get()) }
        module.single { OnboardingRepository(get(), get()) }
        module.single { HistoryRepository(get()) }
        module.single { HoldRepository(get(), get()) }
        module.single { SessionStore() }
        // The strategy is built inline and shared only through this tracker.
        module.single { AnalyticsTracker(MatomoAnalyticsStrategy(get()), get()) }
        // factory builds a new checker on every lookup, unlike the singles above.
        module.factory { WhatsNewVisibilityChecker(get()) }
    }
}
