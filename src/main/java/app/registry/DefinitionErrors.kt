/*
 * Always throws Koin's DefinitionOverrideException, naming the clashing bean definition and the
 * mapping it was registered under.
 */
package app.registry

import org.koin.core.instance.InstanceFactory
import org.koin.core.error.DefinitionOverrideException

/**
 * Override exception
 */
fun throwOverride(factory: InstanceFactory<*>, mapping: String) {
    throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
}
