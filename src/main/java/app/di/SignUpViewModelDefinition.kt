package app.di

import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the SignUpViewModel for Koin from a single constructor argument, resolved from the scope
 * by the parameter's type. No qualifier or injection parameters are applied.
 */
internal object SignUpViewModelDefinition : (Scope, ParametersHolder) -> SignUpViewModel {
	override fun invoke(scope: Scope, params: ParametersHolder): SignUpViewModel {
		return SignUpViewModel(scope.get(qualifier = null, parameters = null))
	}
}
