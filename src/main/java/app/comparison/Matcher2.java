package app.comparison;

import app.types.TypeRef;
import app.types.ViewDataBindingBase;

/**
 * Strategy for comparing type references.
 */
public interface Matcher2 {
    /**
     * Default matcher instance.
     */
    Matcher2 DEFAULT = MatcherImpl.COMPANION.getDefault();

    /**
     * Predicate for testing pairs of values.
     */
    interface PairPredicate {
        /**
         * Tests whether two values satisfy this predicate.
         */
        boolean test(ViewDataBindingBase a, ViewDataBindingBase b);
    }

    /**
     * Tests whether two type references are equivalent.
     */
    boolean isEquivalent(TypeRef a, TypeRef b);

    /**
     * Tests whether two type references are identical.
     */
    boolean isIdentical(TypeRef a, TypeRef b);
}
