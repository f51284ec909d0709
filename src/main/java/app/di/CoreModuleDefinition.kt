/*
 * Registers fifteen repository interfaces in the given Koin module, each tied to a definition
 * object that constructs it. UserAccountRepository and ConfigClientRepository are factories, while
 * the other thirteen are singletons shared across the container.
 */
package app.di

import org.koin.core.module.Module
import app.repository.AppRepository
import app.repository.BookClubRepository
import app.repository.CatalogRepository
import app.repository.ChallengesRepository
import app.repository.ConfigClientRepository
import app.repository.LoanRepository
import app.repository.NotificationsRepository
import app.repository.PatronRepository
import app.repository.ReaderSettingsRepository
import app.repository.ReminderRepository
import app.repository.SettingsRepository
import app.repository.StatisticsRepository
import app.repository.UserAccountRepository
import app.repository.UserGroupsRepository
import app.repository.UserListRepository

internal object CoreModuleDefinition : (Module) -> Unit {
	/**
	 * Only registers definitions and constructs nothing. Koin runs each definition when its type
	 * is first resolved, so the order of these lines does not limit which repositories may depend
	 * on which.
	 */
	override fun invoke(module: Module) {
		// Factory bindings build a new instance on every resolution, so these two repositories
		// keep no state shared between consumers.
		module.factory<UserAccountRepository>(definition = UserAccountRepositoryDefinition)
		module.factory<ConfigClientRepository>(definition = ConfigClientRepositoryDefinition)
		// From here on each binding is single. One instance is created on first resolution and
		// then handed to every consumer for the container's lifetime, so any state held inside
		// these repositories is shared app-wide.
		module.single<AppRepository>(definition = AppRepositoryDefinition)
		module.single<CatalogRepository>(definition = CatalogRepositoryDefinition)
		module.single<ChallengesRepository>(definition = ChallengesRepositoryDefinition)
		module.single<PatronRepository>(definition = PatronRepositoryDefinition)
		module.single<SettingsRepository>(definition = SettingsRepositoryDefinition)
		module.single<NotificationsRepository>(definition = NotificationsRepositoryDefinition)
		module.single<ReminderRepository>(definition = ReminderRepositoryDefinition)
		module.single<LoanRepository>(definition = LoanRepositoryDefinition)
		module.single<UserListRepository>(definition = UserListRepositoryDefinition)
		module.single<BookClubRepository>(definition = BookClubRepositoryDefinition)
		module.single<StatisticsRepository>(definition = StatisticsRepositoryDefinition)
		module.single<ReaderSettingsRepository>(definition = ReaderSettingsRepositoryDefinition)
		module.single<UserGroupsRepository>(definition = UserGroupsRepositoryDefinition)
	}
}
