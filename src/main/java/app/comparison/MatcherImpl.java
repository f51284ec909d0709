/*
 * Decides whether two Kotlin types match by handing both to kotlin-reflect's default type checker.
 * isEquivalent is directional, because it asks whether a is a subtype of b, so swapping the
 * arguments can change the answer. COMPANION holds one shared MatcherImpl, and getDefault returns
 * that same instance on every call.
 */
package app.comparison;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

/**
 * The default Matcher: a type is equivalent to another when it is a subtype of it, and identical
 * when both are equal types, as kotlin-reflect's type checker decides.
 */
public class MatcherImpl implements Matcher {

    public static final Companion COMPANION = new Companion();

    @Override
    public boolean isEquivalent(KotlinType a, KotlinType b) {
        return KotlinTypeChecker.DEFAULT.isSubtypeOf(a, b);
    }

    @Override
    public boolean isIdentical(KotlinType a, KotlinType b) {
        return KotlinTypeChecker.DEFAULT.equalTypes(a, b);
    }

    public static final class Companion {
        private final MatcherImpl defaultMatcher = new MatcherImpl();

        public MatcherImpl getDefault() {
            return defaultMatcher;
        }
    }
}
