package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recoverpass.RecoverPassApi
import repository.MainRepository

/**
 * Builds RecoverPassApi from MainRepository; RecoverPassViewModelFactory resolves the result.
 */
internal object RecoverPassApiFactory : Function2<Scope, ParametersHolder, RecoverPassApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): RecoverPassApi = RecoverPassApi(scope.get(MainRepository::class, null, null))
}
