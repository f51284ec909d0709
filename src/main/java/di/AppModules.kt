package di

import app.auth.ApiServiceFactory
import app.audiobook.AppConfig
import app.audiobook.AudiobookStorage
import bookclub.BookClubAdapter
import ui.bookshelf.adapter.BookshelfAdapter
import app.catalog.adapter.CatalogItemAdapter
import app.challenges.ChallengesAdapter
import data.ConfigRepository
import data.LastUpdateStore
import app.data.SystemDataSource
import app.data.LibraryApi
import app.data.ViewOptions
import app.data.SessionStore
import app.datasource.RoomDataSource
import devices.DevicesAdapter
import es.velvitro.cra.R
import jalrodex.FollowedAuthorsAdapter
import gamification.adapters.ItemBadgeAdapter
import gamification.adapters.ItemBadgeGroupAdapter
import gamification.adapters.ScoreDetailAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import historylist.HistoryAdapter
import app.holds.HoldsAdapter
import items.ItemAdapter
import notifications.NotificationListAdapter
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import mellerix.PurchaseSuggestionsAdapter
import app.ui.adapter.RecordListAdapter
import reminder.ReminderAdapter
import search.ui.SearchWordAdapter
import security.KeyGenManager
import session.presenter.UserSessionPresenter
import statistics2.ReaderStatisticsAdapter
import statistics2.TotalStatisticsAdapter
import app.login.token.UpdateRetrieveTokenUseCase
import user.adapters.AccountMenuAdapter
import user.adapters.InvitationAdapter
import usecases.bookclub.GetBookClubUrlUseCase
import usecases.GetConfigurationUseCase
import usergroups.StringItemAdapter
import usergroups.UserGroupsAdapter
import userlists.UserListsAdapter

/**
 * Configuración de dependencias para la aplicación usando Koin framework
 */
object AppModules {

    /**
     * Proveedores de dependencias centrales
     */
    object Providers {

        /**
         * Proveedor del registro de última actualización
         */
        object SessionStoreProvider : (Scope, ParametersHolder) -> LastUpdateStore {
            override fun invoke(scope: Scope, params: ParametersHolder): LastUpdateStore {
                // Registered as single, so every consumer reads and writes the same
                // LastUpdateStore. The ParametersHolder is ignored here and in every other
                // provider.
                return LastUpdateStore(scope.get())
            }
        }
        
        /**
         * Proveedor del repositorio de configuración
         */
        object ClientProvider : (Scope, ParametersHolder) -> ConfigRepository {
            override fun invoke(scope: Scope, params: ParametersHolder): ConfigRepository {
                // Also a single, giving one ConfigRepository for the whole process.
                return ConfigRepository(scope.get())
            }
        }
        
        /**
         * Proveedor de fábrica de API de servicios
         */
        object ServerUrlsProvider : (Scope, ParametersHolder) -> ApiServiceFactory {
            override fun invoke(scope: Scope, params: ParametersHolder): ApiServiceFactory {
                // The four URLs are passed by position, so their order must match the
                // ApiServiceFactory constructor. Swapping two resources compiles but sends
                // requests to the wrong host. As a single, the strings are read once per Koin
                // start.
                return ApiServiceFactory(
                    scope.androidApplication().baseContext.getString(R.string.libraryUrl),
                    scope.androidApplication().baseContext.getString(R.string.BASE_URL),
                    scope.androidApplication().baseContext.getString(R.string.FIND_AWAY_URL),
                    scope.androidApplication().baseContext.getString(R.string.BASEURL_NUBEPLAYER),
                )
            }
        }
        
        /**
         * Proveedor de dispatcher de corrutinas
         */
        object DefaultValueProvider : (Scope, ParametersHolder) -> CoroutineDispatcher {
            override fun invoke(scope: Scope, params: ParametersHolder): CoroutineDispatcher {
                // Registered as single, so Dispatchers.Main is read only once and every consumer of CoroutineDispatcher
                // shares its result.
                return Dispatchers.Main
            }
        }
        
        /**
         * Proveedor de tracker de Matomo para analíticas
         */
        object MatomoTrackerProvider : (Scope, ParametersHolder) -> Tracker {
            override fun invoke(scope: Scope, params: ParametersHolder): Tracker {
                // The tracker is built against the process-wide Matomo instance. DataModule
                // registers it as single, so all screens share one tracker. The matomoURl string
                // and matomoID integer resources must both exist, or resolution fails at first
                // injection.
                val matomoBuilder = TrackerBuilder.createDefault(
                    scope.androidApplication().getString(R.string.matomoURl),
                    scope.androidApplication().resources.getInteger(R.integer.matomoID)
                )
                val baseContext = scope.androidApplication().baseContext
                val matomo: Matomo = Matomo.getInstance(baseContext)
                return matomoBuilder.build(matomo)
            }
        }
        
        /**
         * Proveedor del caso de uso de URL del club de lectura
         */
        object CompositeProvider : (Scope, ParametersHolder) -> GetBookClubUrlUseCase {
            override fun invoke(scope: Scope, params: ParametersHolder): GetBookClubUrlUseCase {
                // Both repositories are resolved by type from the same scope. A missing binding
                // for either one fails when this use case is first requested.
                return GetBookClubUrlUseCase(
                    repository = scope.get(),
                    velvitroRepository = scope.get(),
                )
            }
        }
        
        /**
         * Proveedor del caso de uso de actualización del token
         */
        object WrapperProvider : (Scope, ParametersHolder) -> UpdateRetrieveTokenUseCase {
            override fun invoke(scope: Scope, params: ParametersHolder): UpdateRetrieveTokenUseCase {
                // Registered as a factory, so each caller gets a fresh use case wrapping whatever
                // ConfigClientRepository the graph resolves at that moment.
                return UpdateRetrieveTokenUseCase(
                    repository = scope.get(),
                )
            }
        }
        
        /**
         * Proveedor del gestor de claves
         */
        object BaseContextProvider : (Scope, ParametersHolder) -> KeyGenManager {
            override fun invoke(scope: Scope, params: ParametersHolder): KeyGenManager {
                // This takes the application's base context rather than an Activity, so the single
                // instance does not pin a screen in memory.
                return KeyGenManager(scope.androidApplication().baseContext)
            }
        }
        
        /**
         * Proveedor de configuración del contexto de la aplicación
         */
        object ContextServiceProvider : (Scope, ParametersHolder) -> ViewOptions {
            override fun invoke(scope: Scope, params: ParametersHolder): ViewOptions {
                // Callers that ask for ViewOptions receive an AppConfig. It is registered
                // as a factory, so every injection builds a new instance, and nothing held in one
                // is seen by another.
                return AppConfig(
                    context = scope.get(),
                )
            }
        }
        
        /**
         * Proveedor de almacenamiento de audiolibros
         */
        object AlarmSchedulerProvider : (Scope, ParametersHolder) -> SystemDataSource {
            override fun invoke(scope: Scope, params: ParametersHolder): SystemDataSource {
                // SystemDataSource resolves to AudiobookStorage, registered as a factory.
                // Each consumer gets its own instance, so any download state kept in fields is not
                // shared between consumers.
                return AudiobookStorage(
                    context = scope.get(),
                    alarmManager = scope.get(),
                    downloadRecordService = scope.get(),
                    networkUtils = scope.get(),
                )
            }
        }
        
        /**
         * Proveedor del almacén de sesión
         */
        object CoreComponentProvider : (Scope, ParametersHolder) -> SessionStore {
            override fun invoke(scope: Scope, params: ParametersHolder): SessionStore {
                // SessionStore is served by UserSessionPresenter. As a factory, each request
                // creates a new presenter over the same resolved sessionPreferences dependency.
                return UserSessionPresenter(handlePreferences = scope.get())
            }
        }
        
        /**
         * Proveedor de fuente de datos sobre la base de datos
         */
        object AppDatabaseProvider : (Scope, ParametersHolder) -> LibraryApi {
            override fun invoke(scope: Scope, params: ParametersHolder): LibraryApi {
                // LibraryApi is backed by RoomDataSource. A new data source is created per
                // injection, while its constructor argument is resolved from the graph by type.
                return RoomDataSource(scope.get())
            }
        }
    }

    /**
     * Módulo de adaptadores
     */
    val AdapterModule: Module.() -> Unit = {
        factory {
            // Every adapter in this module is a factory, so each injection yields a new adapter
            // and no list state leaks between screens.
            HistoryAdapter()
        }
        factory {
            HoldsAdapter()
        }
        factory {
            NotificationListAdapter()
        }
        factory {
            PurchaseSuggestionsAdapter()
        }
        factory {
            ReminderAdapter()
        }
        factory {
            BookshelfAdapter(GetConfigurationUseCase(get()).execute()?.showExpireDateCollectionItem ?: true)
        }
        factory {
            UserListsAdapter()
        }
        factory {
            FollowedAuthorsAdapter()
        }
        factory {
            ItemAdapter()
        }
        factory {
            DevicesAdapter()
        }
        factory {
            AccountMenuAdapter()
        }
        factory {
            InvitationAdapter()
        }
        factory {
            ScoreDetailAdapter()
        }
        factory {
            ItemBadgeAdapter()
        }
        factory {
            ItemBadgeGroupAdapter()
        }
        factory {
            CatalogItemAdapter()
        }
        factory {
            SearchWordAdapter()
        }
        factory {
            ChallengesAdapter(get())
        }
        factory {
            BookClubAdapter()
        }
        factory {
            ReaderStatisticsAdapter()
        }
        factory { TotalStatisticsAdapter() }
        factory { RecordListAdapter() }
        factory { UserGroupsAdapter() }
        factory { StringItemAdapter() }
    }
    
    /**
     * Módulo principal de datos
     */
    val DataModule: Module.() -> Unit = {
        factory { Providers.AppDatabaseProvider(this, it) }
        factory { Providers.CoreComponentProvider(this, it) }
        factory { Providers.AlarmSchedulerProvider(this, it) }
        factory { Providers.ContextServiceProvider(this, it) }
        single { Providers.DefaultValueProvider(this, it) }
        single { Providers.ServerUrlsProvider(this, it) }
        single { Providers.ClientProvider(this, it) }
        single { Providers.SessionStoreProvider(this, it) }
        single { Providers.CompositeProvider(this, it) }
        factory { Providers.WrapperProvider(this, it) }
        single { Providers.BaseContextProvider(this, it) }
        single { Providers.MatomoTrackerProvider(this, it) }
    }
}
