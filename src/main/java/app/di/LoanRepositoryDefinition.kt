package app.di

import app.repository.LoanRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds LoanRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object LoanRepositoryDefinition : Function2<Scope, ParametersHolder, LoanRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoanRepository =
        LoanRepository(
            remoteDataSource = scope.get(),
            localDataSource = scope.get(),
            localFileDataSource = scope.get()
        )
}
