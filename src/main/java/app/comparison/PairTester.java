package app.comparison;

import app.types.ViewDataBindingBase;

/**
 * Predicate over two {@link ViewDataBindingBase} values.
 */
public interface PairTester {

    /**
     * Tests the two given {@link ViewDataBindingBase} instances.
     *
     * @param a the first instance
     * @param b the second instance
     * @return the result of the test
     */
    boolean test(ViewDataBindingBase a, ViewDataBindingBase b);
}
