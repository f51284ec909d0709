package app.registry

import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier

class DefinitionRegistry(
    val allowOverride: Boolean = false
) {
    var definitions: HashSet<SingleInstanceFactory<*>> = HashSet()
        private set


    // mappings and factories
    val factories: HashMap<String, InstanceFactory<*>> = HashMap()
    fun register(
        mapping: String,
        factory: InstanceFactory<*>,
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
