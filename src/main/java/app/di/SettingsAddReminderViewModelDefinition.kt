/*
 * Koin definition function for SettingsAddReminderViewModel, resolving its dispatcher and three
 * reminder dependencies from the scope each time it is invoked.
 */
package app.di

import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsAddReminderViewModelDefinition : (Scope, ParametersHolder) -> SettingsAddReminderViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsAddReminderViewModel {
        // Nothing from the parameters holder is passed in, so callers cannot supply these values.
        return SettingsAddReminderViewModel(
            uiDispatcher = p1.get(),
            updateReminder = p1.get(),
            getReminderById = p1.get(),
            addReminder = p1.get()
        )
    }
}
