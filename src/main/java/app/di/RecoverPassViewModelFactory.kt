/*
 * Creates the recover password view model from the dispatcher and the SendRecoverPass use case,
 * both resolved by type from the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SendRecoverPass as RecoverPassApi
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher

internal object RecoverPassViewModelFactory : Function2<Scope, ParametersHolder, RecoverPassViewModel> {
    /**
     * The RecoverPassApi lookup resolves whatever definition the scope holds for SendRecoverPass.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RecoverPassViewModel =
        RecoverPassViewModel(scope.get(UiDispatcher::class, null, null), scope.get(RecoverPassApi::class, null, null))
}
