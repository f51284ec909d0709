/*
 * Supplies ViewModels to ViewModelProvider by resolving them from a Koin scope with the stored
 * class, qualifier and parameters.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelParameter

@Suppress("UNCHECKED_CAST")
class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameter<T>,
) : ViewModelProvider.Factory {

    /**
     * The requested modelClass is ignored; the instance always comes from parameters.clazz and is
     * cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get(
            clazz = parameters.clazz,
            qualifier = parameters.qualifier,
            parameters = parameters.parameters
        ) as T
    }
}
