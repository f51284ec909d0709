/*
 * Returns a bound property reference as itself, typed as KProperty1, which its class must
 * implement for this plain return.
 */
package reflect;

import kotlin.reflect.KProperty1;

/**
 * Gives the reflected form of the project's property references; without a reflection
 * implementation of their own, a reference stands for itself (as kotlin's base ReflectionFactory
 * does).
 */
class Reflection {

    static KProperty1 property1(BoundPropertyRef p) {
        return p;
    }
}
