package app.registry

import oy.c_2
import org.koin.core.error.DefinitionOverrideException

/**
 * Override exception
 */
fun throwOverride(factory: c_2<*>, mapping: String) {
    // Always throws, so register never reaches its assignment for a rejected duplicate.
    throw DefinitionOverrideException("Already existing definition for ${factory.c()} at $mapping")
}
