package app.registry

import oy.c_2
import oy.e_2
import org.koin.core.qualifier.Qualifier

class DefinitionRegistry(
    val allowOverride: Boolean = false
) {
    var definitions: HashSet<e_2<*>> = HashSet()
        private set


    // mappings and factories
    val factories: HashMap<String, c_2<*>> = HashMap()
    fun register(
        mapping: String,
        factory: c_2<*>,
        allowOverride: Boolean = false
    ) {
        // A mapping already present throws unless overrides are allowed for this registry or this call;
        // otherwise the new factory replaces the old one.
        if (!allowOverride && !this.allowOverride && factories.containsKey(mapping)) {
            throwOverride(factory, mapping)
        }
        factories[mapping] = factory
    }
    val scopes: HashSet<Qualifier> = HashSet()
}
