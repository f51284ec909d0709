/*
 * Builds the app's Koin dependency graph and starts it. Four modules hand their DSL receiver to
 * helper functions that register definitions into them. dataModule registers list adapters as
 * factories, and activityModule declares one empty scope per activity. startDependencies loads all
 * six modules into a single Koin application, so it has to run before anything asks Koin for a
 * dependency.
 */
@file:JvmName("AppModules")

package app.di

import android.app.Application
import app.ui.adapter.RecordListAdapter
import app.catalog.adapter.CatalogItemAdapter
import app.challenges.ChallengesAdapter
import app.challenges.ChallengesAdapter.ItemMode
import app.holds.HoldsAdapter
import bookclub.BookClubAdapter
import devices.DevicesAdapter
import jalrodex.FollowedAuthorsAdapter
import gamification.adapters.ItemBadgeAdapter
import gamification.adapters.ItemBadgeGroupAdapter
import gamification.adapters.ScoreDetailAdapter
import historylist.HistoryAdapter
import items.ItemAdapter
import items.ItemBindingAdapter
import notifications.NotificationListAdapter
import mellerix.PurchaseSuggestionsAdapter
import reminder.ReminderAdapter
import search.ui.SearchWordAdapter
import statistics2.ReaderStatisticsAdapter
import statistics2.TotalStatisticsAdapter
import ui.bookshelf.adapter.BookshelfAdapter
import user.adapters.AccountMenuAdapter
import user.adapters.InvitationAdapter
import userlists.UserListsAdapter
import usergroups.StringItemAdapter
import usergroups.UserGroupsAdapter
import usecases.GetConfigurationUseCase
import velvitro.reader.deactivateDevice.view.DeactivateActivity
import velvitro.reader.quanerel.view.QuanerelActivity
import velvitro.reader.galleryImages.view.GalleryImageActivity
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader.main.view.MainBottomNavigationActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.nubePlayer.view.NubePlayerActivity
import velvitro.reader.onboarding.view.OnBoardingActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import org.koin.dsl.module
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

/**
 * The network and storage providers (AppModule).
 */
val netModule = module {
    // Passing `this`, the module's definition receiver, lets AppModule register its declarations
    // directly into netModule.
    AppModule(this)
}

val storageModule = module {
    // Same delegation pattern: CoreModuleDefinition writes its definitions into storageModule.
    CoreModuleDefinition(this)
}

/**
 * Every adapter here is a `factory`, so each injection returns a new instance and no list state is
 * shared between screens.
 */
val dataModule = module {
    factory {
        ItemBindingAdapter()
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
    // The ItemMode has to be supplied by the caller as an injection parameter (for example
    // `parametersOf(mode)`). If no ItemMode is supplied, `params.get<ItemMode>()` fails at
    // injection time, not when the module is loaded.
    factory { params ->
        ChallengesAdapter(params.get<ItemMode>())
    }

    factory {
        HistoryAdapter()
    }

    factory {
        BookClubAdapter()
    }
    factory {
        ReaderStatisticsAdapter()
    }
    factory {
        TotalStatisticsAdapter()
    }
    factory {
        RecordListAdapter()
    }
    factory {
        UserGroupsAdapter()
    }
    factory {
        StringItemAdapter()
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

    // Shows the expire date unless a stored configuration says otherwise
    factory {
        // Because this is a factory, the configuration is read again each time a BookshelfAdapter
        // is created. `get()` resolves the use case's constructor dependency from the graph.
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
}

val domainModule = module {
    // ViewModelModule fills domainModule through its receiver, in the same way as netModule.
    ViewModelModule(this)
}

val viewModelModule = module {
    // FragmentModuleDefinition fills viewModelModule through its receiver.
    FragmentModuleDefinition(this)
}

/**
 * Each scope block is empty, so it only registers a scope qualifier named after that activity
 * class and has no scoped definitions of its own.
 */
val activityModule = module {
    scope(named<MainActivity>()) {

    }
    scope(named<LoginActivity>()) {

    }
    scope(named<MainBottomNavigationActivity>()) {

    }
    scope(named<InformationActivity>()) {

    }
    scope(named<SplashActivity>()) {

    }
    scope(named<ReaderViewActivity>()) {

    }
    scope(named<LibraryInformationBookActivity>()) {

    }
    scope(named<LanguageActivity>()) {

    }
    scope(named<NubePlayerActivity>()) {

    }
    scope(named<ExternalLinkActivity>()) {

    }
    scope(named<AddSuggestPurchaseActivity>()) {

    }
    scope(named<PictureAppCompatActivity>()) {

    }
    scope(named<QuanerelActivity>()) {

    }
    scope(named<ExoPlayerActivity>()) {

    }
    scope(named<GalleryImageActivity>()) {

    }
    scope(named<SignUpActivity>()) {

    }
    scope(named<OnBoardingActivity>()) {

    }
    scope(named<DeactivateActivity>()) {

    }
    scope(named<AddReviewActivity>()) {

    }
}

/**
 * Koin allows only one started application per process, so a second call to startKoin throws
 * instead of reloading the modules.
 */
fun startDependencies(application: Application) {
    startKoin {
        // Only ERROR-level Koin messages reach the Android log.
        androidLogger(Level.ERROR)
        // After this call, definitions can use the Application as their Android context.
        androidContext(application)
        // All six modules are loaded together, so a definition in one module can `get()` a type
        // declared in any of the others.
        modules(
            listOf(
                netModule,
                storageModule,
                dataModule,
                domainModule,
                activityModule,
                viewModelModule
            )
        )
    }
}
