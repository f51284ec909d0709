package app.comparison;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

/**
 * Strategy for comparing type references.
 */
public interface Matcher {
    /**
     * Default matcher instance.
     */
    Matcher DEFAULT = MatcherImpl.COMPANION.getDefault();

    /**
     * Predicate for testing pairs of values.
     */
    interface PairPredicate {
        /**
         * Tests whether two values satisfy this predicate.
         */
        boolean test(TypeConstructor a, TypeConstructor b);
    }

    /**
     * Tests whether two type references are equivalent.
     */
    boolean isEquivalent(KotlinType a, KotlinType b);

    /**
     * Tests whether two type references are identical.
     */
    boolean isIdentical(KotlinType a, KotlinType b);
}
