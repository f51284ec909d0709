/*
 * Builds usecases.SendRecoverPass, aliased RecoverPassApi, around the VelvitroRepository resolved
 * from the Koin scope; injection parameters are not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SendRecoverPass as RecoverPassApi
import app.repository.VelvitroRepository as MainRepository

internal object RecoverPassApiFactory : Function2<Scope, ParametersHolder, RecoverPassApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): RecoverPassApi = RecoverPassApi(scope.get(MainRepository::class, null, null))
}
