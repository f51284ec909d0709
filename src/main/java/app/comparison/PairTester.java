package app.comparison;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

/**
 * Predicate over two {@link TypeConstructor} values.
 */
public interface PairTester {

    /**
     * Tests the two given {@link TypeConstructor} instances.
     *
     * @param a the first instance
     * @param b the second instance
     * @return the result of the test
     */
    boolean test(TypeConstructor a, TypeConstructor b);
}
