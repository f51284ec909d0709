/*
 * Constructs the book club repository as a Koin definition from a single remote source looked up
 * in the requesting scope.
 */
package app.di

import app.repository.BookClubRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BookClubRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object BookClubRepositoryDefinition : Function2<Scope, ParametersHolder, BookClubRepository> {
    /**
     * get() requests the type remoteDataSource declares, so that type needs a binding in the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookClubRepository =
        BookClubRepository(
            remoteDataSource = scope.get()
        )
}
