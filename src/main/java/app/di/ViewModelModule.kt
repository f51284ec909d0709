/*
 * Collects the screens' view models and the objects they depend on into one Koin module. invoke is
 * applied to a Module, and each call adds one definition. View models go through module.viewModel,
 * so instances requested through Koin's view-model helpers live in the owner's ViewModelStore. Use
 * cases, queries, sources and repositories go through module.factory, so Koin rebuilds them on
 * every lookup and never shares one between view models. Dependencies are resolved only when an
 * instance is created, so the order of the calls below does not matter, and a missing binding
 * fails at creation time, not at startup.
 */
package app.di

import app.repository.queries.UserRecordPageFlow
import app.repository.queries.UserRecordsFlow
import app.usecases.DeviceAccessUseCase
import downloads.CancelDownloadUseCase
import downloads.DownloadRecordUseCase
import downloads.IsFreeRecordDownloadedUseCase
import downloads.SaveFreeRecordUseCase
import followedlists.GetFollowedLists
import lists.DeleteUserList
import listsusecase.GetUserLists
import publiclists.GetPublicListUseCase
import purchases.DeletePurchaseSuggestion
import purchases.GetPurchaseSuggestions
import usecase.PostPatronsConfigLocale
import usecases.CancelHold
import usecases.GetBooleanByKey
import usecases.GetClientLibraryUseCase
import usecases.GetHoldsList
import usecases.GetIntByKey
import usecases.GetPatronsShowRecommendation
import usecases.PostCheckoutLoan
import usecases.PostPatronsNewPassword
import usecases.PostPatronsShowRecommendations
import usecases.PostUserList
import usecases.PutUserList
import usecases.ReturnLoanUseCase
import usecases.StoreIntByKey
import app.query.PagedRecordsQuery
import app.usecase4.GetAllRemindersUseCase
import usecases.GetPatronsAutoAcceptHolds
import usecases.PostPatronsAutoAcceptHolds
import usecases.StoreSettingsAutoAcceptHolds
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import usecase.SetPendingSettings
import usecase.StoreSettingsLanguage
import usecases.GetVisibilityItemsMoreUseCase
import usecases.StoreSettingsDownloadEnableOnlyWifi
import usecases.StoreSettingsDownloadLimitSize
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Registers the view models (one per screen, built by Koin's view-model factory) and the use cases,
 * queries and sources they are built from. Each definition object builds its type from the scope.
 */
internal object ViewModelModule : (Module) -> Unit {
	/**
	 * Each call reifies its key from the definition's return type. A definition whose import alias
	 * renames a class, such as SettingsReadUseCase, still registers under the real class. No
	 * qualifier is passed anywhere, so every entry is keyed by its class alone, and a lookup by
	 * that class from ServiceLocator or a get() finds it.
	 */
	override fun invoke(module: Module) {
		// Objects typed (Scope, ParametersHolder) -> T are accepted where Koin expects
		// Scope.(ParametersHolder) -> T, because Kotlin treats a receiver as the first parameter.
		// The Definition and Factory suffixes make no difference to how an entry registers.
		module.viewModel(definition = ActiveChallengesViewModelDefinition)
		module.viewModel(definition = AddChallengeViewModelFactory)
		module.viewModel(definition = BadgesViewModelDefinition)
		module.viewModel(definition = BannerChallengeActiveViewModelDefinition)
		module.viewModel(definition = BookClubViewModelFactory)
		module.viewModel(definition = BookshelfViewModelFactory)
		module.viewModel(definition = CatalogBannerItemViewModelDefinition)
		module.viewModel(definition = CatalogViewModelDefinition)
		module.viewModel(definition = ChallengesMainViewModelDefinition)
		module.viewModel(definition = ChangePasswordViewModelFactory)
		module.viewModel(definition = CustomBottomSheetDialogViewModelDefinition)
		module.viewModel(definition = CustomProgressViewModelDefinition)
		module.viewModel(definition = DeactivateViewModelDefinition)
		// Its dispatcher and four use cases must each have a binding in the loaded modules. Since
		// lookups happen when the view model is created, a gap only shows when that screen first
		// requests it.
		module.viewModel(definition = FollowedListsViewModelDefinition)
		module.viewModel(definition = EditUserListViewModelDefinition)
		module.viewModel(definition = ExternalLinkViewModelFactory)
		module.viewModel(definition = FavoritesViewModelFactory)
		module.viewModel(definition = FloatingListsViewModelFactory)
		module.viewModel(definition = HelpViewModelFactory)
		module.viewModel(definition = HistoryChallengesViewModelDefinition)
		module.viewModel(definition = HoldsViewModelDefinition)
		module.viewModel(definition = InformationWebViewViewModelFactory)
		module.viewModel(definition = IntroductionViewModelDefinition)
		module.viewModel(definition = InvitationsViewModelDefinition)
		// Six positional lookups, typed by constructor position, are made whenever Koin creates
		// this view model.
		module.viewModel(definition = FollowedAuthorsDetailViewModelDefinition)
		module.viewModel(definition = LanguageViewModelDefinition)
		module.viewModel(definition = PurchaseSuggestionsViewModelDefinition)
		module.viewModel(definition = MoreViewModelDefinition)
		module.viewModel(definition = NotificationContentViewModelFactory)
		module.viewModel(definition = NotificationViewModelDefinition)
		module.viewModel(definition = OnboardingViewModelFactory)
		module.viewModel(definition = OwnUserListsViewModelFactory)
		module.viewModel(definition = PointsMoreInformationViewModelDefinition)
		module.viewModel(definition = QuestionViewModelDefinition)
		module.viewModel(definition = RankingViewModelFactory)
		module.viewModel(definition = RankingsViewModelFactory)
		module.viewModel(definition = RecordRssDetailViewModelDefinition)
		module.viewModel(definition = RecoverPassViewModelFactory)
		module.viewModel(definition = ReportIssueViewModelDefinition)
		module.viewModel(definition = ResumeRankingViewModelDefinition)
		module.viewModel(definition = ScoreDetailsViewModelDefinition)
		module.viewModel(definition = SearchWordViewModelFactory)
		module.viewModel(definition = SelectCoverViewModelFactory)
		module.viewModel(definition = SettingsAddReminderViewModelDefinition)
		module.viewModel(definition = SettingsBookshelvesViewModelFactory)
		module.viewModel(definition = SettingsRecommendationsViewModelDefinition)
		module.viewModel(definition = SettingsScreenViewModelFactory)
		module.viewModel(definition = SettingsViewModelDefinition)
		module.viewModel(definition = SignUpViewModelDefinition)
		module.viewModel(definition = SplashViewModelDefinition)
		module.viewModel(definition = StatisticsTotalViewModelDefinition)
		module.viewModel(definition = StatisticsViewModelDefinition)
		// Inline lambda among the object definitions: the single get() takes its type from the
		// constructor's only parameter, just as an object definition would.
		module.viewModel { StatisticsLatestUseViewModel(get()) }
		module.viewModel(definition = UserAccountViewModelDefinition)
		module.viewModel(definition = UserGroupsListViewModelFactory)
		module.viewModel(definition = UserGroupsViewModelDefinition)
		module.viewModel(definition = UserListDetailViewModelFactory)
		module.viewModel(definition = UserListsDialogViewModelDefinition)
		// Another inline view model; it behaves exactly like the object-based entries around it.
		module.viewModel { CustomBottomListsDialogViewModel(get()) }
		module.viewModel(definition = UserListsViewModelDefinition)
		module.viewModel(definition = ValidateCodeViewModelFactory)
		module.viewModel(definition = WhatsNewViewModelDefinition)
		// Factory registrations start here. Koin calls each definition on every lookup, so two
		// view models that take the same use case each get their own instance.
		module.factory(definition = AccessUseCaseFactory)
		module.factory(definition = AccountIsEnabledUseCaseFactory)
		module.factory(definition = BadgeServiceDefinition)
		module.factory(definition = BadgeTrackerDefinition)
		module.factory(definition = BookmarkManagerDefinition)
		module.factory(definition = ContentServiceDefinition)
		// PdfDownloaderDefinition resolves its one dependency positionally, so a new downloader
		// and a new lookup happen per request.
		module.factory(definition = PdfDownloaderDefinition)
		module.factory(definition = CourseTrackerDefinition)
		module.factory(definition = FavoriteStatusSourceFactory)
		module.factory(definition = GetBookClubCarouselFactory)
		// Every lookup resolves both repositories that GetBookClubUrlFlowUseCaseDefinition needs
		// before the use case exists.
		module.factory(definition = GetBookClubUrlFlowUseCaseDefinition)
		module.factory(definition = GetLibraryNameUseCaseFactory)
		module.factory(definition = GetStatisticsFactory)
		module.factory(definition = GetUserListFactory)
		module.factory(definition = GetUserLoansByIdsUseCaseFactory)
		module.factory(definition = GetUserReservationsUseCaseFactory)
		module.factory(definition = GroupsListUseCaseFactory)
		module.factory(definition = IsKBFactory)
		module.factory(definition = JobServiceDefinition)
		module.factory(definition = LoadedFlagQueryFactory)
		module.factory(definition = LoanTrackerDefinition)
		module.factory(definition = NotificationPreferencesUseCaseFactory)
		module.factory(definition = NotificationReadUseCaseFactory)
		module.factory(definition = NotificationServiceDefinition)
		module.factory(definition = ObserveHistoryPageFactory)
		module.factory(definition = ObserveOwnHistoryPageFactory)
		// ObserveRecordList is registered through ObserveRecordListDefinition.
		// ScopedObserveRecordListDefinition would build the same type identically.
		module.factory(definition = ObserveRecordListDefinition)
		module.factory(definition = ObserveSettingsUseCaseFactory)
		module.factory(definition = ObserveTitleUsageFactory)
		module.factory(definition = ProfileProviderDefinition)
		module.factory(definition = ProfileUseCaseFactory)
		module.factory(definition = ReadSettingsUseCaseFactory)
		module.factory(definition = ReadingTrackerDefinition)
		module.factory(definition = RecordLabelsUseCaseFactory)
		module.factory(definition = RecoverPassApiFactory)
		module.factory(definition = RedeemPromoCodeUseCaseFactory)
		module.factory(definition = ScopedAppSettingsSourceDefinition)
		module.factory(definition = ScopedBookServiceDefinition)
		module.factory(definition = ScopedChallengeServiceDefinition)
		// The Scoped* objects read only p1, the requesting scope, so any parameters passed with a
		// lookup are dropped.
		module.factory(definition = ScopedGroupSummariesByIdsUseCaseDefinition)
		module.factory(definition = ScopedWhatsNewProgressUpdaterDefinition)
		module.factory(definition = ScopedFollowUserListDefinition)
		module.factory(definition = ScopedDeviceListUseCaseDefinition)
		module.factory(definition = ScopedGroupMembershipUseCaseDefinition)
		module.factory(definition = ScopedUnFollowUserListDefinition)
		module.factory(definition = ScopedSearchQueryDefinition)
		module.factory(definition = ScopedDefinitionOfDeviceUpdateUseCase)
		module.factory(definition = ScopedDefinitionOfGetReminderUseCase)
		module.factory(definition = ScopedDefinitionOfRecordCountsQuery)
		module.factory(definition = ScopedDefinitionOfSaveReminderUseCase)
		module.factory(definition = ScopedDefinitionOfScoreQuery)
		module.factory(definition = ScopedDefinitionOfUserListFetcher)
		module.factory(definition = ScopedFavoriteServiceDefinition)
		module.factory(definition = ScopedFormResponsesSourceDefinition)
		module.factory(definition = ScopedGetLocalUserIdDefinition)
		module.factory(definition = ScopedGetUserLoansUseCaseDefinition)
		module.factory(definition = ScopedGetUserNameUseCaseDefinition)
		module.factory(definition = ScopedHasPendingQueryDefinition)
		module.factory(definition = ScopedIsAvailableUseCaseDefinition)
		module.factory(definition = ScopedNotificationsUseCaseDefinition)
		module.factory(definition = ScopedObserveRecordsUseCaseDefinition)
		module.factory(definition = ScopedReaderServiceDefinition)
		module.factory(definition = ScopedRecordByIdUseCaseDefinition)
		module.factory(definition = ScopedSectionsUseCaseDefinition)
		module.factory(definition = ScopedSettingsUseCaseDefinition)
		module.factory(definition = ScopedStatsServiceDefinition)
		module.factory(definition = ScopedSyncServiceDefinition)
		module.factory(definition = ScopedUserRecordPageUseCaseDefinition)
		module.factory(definition = ScopedUserServiceDefinition)
		module.factory(definition = ScoreServiceDefinition)
		module.factory(definition = StatsServiceDefinition)
		module.factory(definition = SubmitOnboardingResponsesFactory)
		module.factory(definition = TokenStatusUseCaseFactory)
		module.factory(definition = UserFlowUseCaseFactory)
		module.factory(definition = UserGroupsUseCaseFactory)
		module.factory(definition = WriteSettingsUseCaseFactory)
		module.factory(definition = CatalogIsEnabledUseCaseFactory)
		module.factory(definition = NotificationsUseCaseFactory)
		module.factory(definition = ScopedDefinitionOfProfileUseCase)
		module.factory(definition = StatsRepositoryDefinition)
		// Use cases the view models take that no definition object builds.
		module.factory { DeviceAccessUseCase(get()) }
		// Each lambda passes one get(), whose type Kotlin infers from the constructor's only
		// parameter. If a constructor gains a parameter, this line stops compiling rather than
		// failing at runtime.
		module.factory { CancelDownloadUseCase(get()) }
		module.factory { DownloadRecordUseCase(get()) }
		module.factory { IsFreeRecordDownloadedUseCase(get()) }
		module.factory { SaveFreeRecordUseCase(get()) }
		module.factory { ReturnLoanUseCase(get()) }
		module.factory { UserRecordsFlow(get()) }
		module.factory { UserRecordPageFlow(get()) }
		module.factory { GetClientLibraryUseCase(get()) }
		module.factory { GetHoldsList(get()) }
		module.factory { CancelHold(get()) }
		module.factory { PostCheckoutLoan(get()) }
		module.factory { DeleteUserList(get()) }
		module.factory { GetFollowedLists(get()) }
		module.factory { GetUserLists(get()) }
		module.factory { GetPublicListUseCase(get()) }
		module.factory { PostUserList(get()) }
		module.factory { PutUserList(get()) }
		// GetPurchaseSuggestions is built here positionally;
		// ScopedGetPurchaseSuggestionsDefinition constructs the same class with a named repository
		// argument.
		module.factory { GetPurchaseSuggestions(get()) }
		module.factory { DeletePurchaseSuggestion(get()) }
		module.factory { PostPatronsConfigLocale(get()) }
		module.factory { PostPatronsNewPassword(get()) }
		module.factory { GetPatronsShowRecommendation(get()) }
		module.factory { PostPatronsShowRecommendations(get()) }
		// Key-based settings access: reading and storing an Int, and reading a Boolean, are
		// separate use cases, each built from one lookup.
		module.factory { GetIntByKey(get()) }
		// StoreIntByKey is the class ScopedStoreSettingsUseCaseDefinition imports as
		// StoreSettingsUseCase; this entry builds it with one positional lookup.
		module.factory { StoreIntByKey(get()) }
		module.factory { GetBooleanByKey(get()) }
		module.factory { PagedRecordsQuery(get()) }
		module.factory { GetAllRemindersUseCase(get()) }
		// Posting, fetching and locally storing the auto-accept-holds setting are three separate
		// use cases, each rebuilt per lookup.
		module.factory { PostPatronsAutoAcceptHolds(get()) }
		module.factory { GetPatronsAutoAcceptHolds(get()) }
		module.factory { StoreSettingsAutoAcceptHolds(get()) }
		// The Wi-Fi-only and size-limit download settings and the language setting each get their
		// own store use case.
		module.factory { StoreSettingsDownloadEnableOnlyWifi(get()) }
		module.factory { StoreSettingsDownloadLimitSize(get()) }
		module.factory { StoreSettingsLanguage(get()) }
		module.factory { SetPendingSettings(get()) }
		module.factory { GetVisibilityItemsMoreUseCase(get()) }
		// View models that no definition object builds.
		module.viewModel { ChangePassViewModel(get(), get()) }
		// Eleven positional lookups, each typed by the constructor parameter in the same position.
		// Reordering that constructor changes what every get() requests, and each factory-backed
		// argument is a fresh instance.
		module.viewModel { HistoryViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
		// Six positional lookups typed by constructor position; the view model is created only
		// when a screen requests it.
		module.viewModel { ReminderViewModel(get(), get(), get(), get(), get(), get()) }
		// Six positional lookups typed by constructor position; the factories above are what make
		// the settings use cases resolvable.
		module.viewModel { SettingsHoldsViewModel(get(), get(), get(), get(), get(), get()) }
	}
}
