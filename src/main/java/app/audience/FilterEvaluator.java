/*
 * Evaluates audience filter conditions against event values and yields a tri-state Boolean: true
 * or false for a decided match, null when the filter or the value cannot be evaluated. String
 * filters go through evaluateStringFilter, which validates the filter, normalizes case and
 * delegates to matchString. Long, double and numeric-string inputs are converted to BigDecimal and
 * handed to evaluateNumeric along with a tolerance. negate then applies a negation flag while
 * keeping null as null, and subclasses supply negation, match type and validity through the
 * abstract methods.
 */
package app.audience;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

abstract class FilterEvaluator {
    final String name;
    final int index;
    Boolean lastResult;
    Boolean lastNegatedResult;
    Long lowerBound;
    Long upperBound;

    FilterEvaluator(String name, int index) {
        this.name = name;
        this.index = index;
    }

    abstract boolean isNegated();

    abstract int getMatchType();

    abstract boolean isValid();

    /**
     * Returns null, which is distinct from false, when the list or expected string that the match
     * type needs is absent; value must be non-null because it is dereferenced without a check.
     */
    private static Boolean matchString(String value, k1_2 matchType, boolean caseSensitive, String expected, List<String> candidates, String regex, LogWriter logger) {
        if (matchType == k1_2.IN_LIST) {
            if (candidates == null || candidates.size() == 0) {
                return null;
            }
        } else if (expected == null) {
            return null;
        }

        // Uses a fixed English locale so the result does not depend on the device locale; regular
        // expressions skip this step and get case-insensitivity from pattern flags.
        if (!caseSensitive && matchType != k1_2.REGEXP) {
            value = value.toUpperCase(Locale.ENGLISH);
        }

        d1_2 defaultComparison = d1_2.UNKNOWN_COMPARISON_TYPE;
        boolean caseInsensitive;
        switch (matchType.ordinal()) {
            // Compiles the pattern on every call; an invalid pattern is logged and yields null
            // rather than false.
            case 1:
                if (regex == null) {
                    return null;
                }

                caseInsensitive = true != caseSensitive;
                // CASE_INSENSITIVE | UNICODE_CASE
                short flags;
                if (caseInsensitive) {
                    flags = 66;
                } else {
                    flags = 0;
                }

                try {
                    Pattern pattern = Pattern.compile(regex, flags);
                    // matches() requires the whole value to match, so the pattern ab does not
                    // match abc.
                    return pattern.matcher(value).matches();
                } catch (PatternSyntaxException e) {
                    if (logger != null) {
                        logger.warningLog().log("Invalid regular expression in REGEXP audience filter. expression", regex);
                    }

                    return null;
                }
            // These comparisons use expected as given, which evaluateStringFilter has already
            // upper-cased for case-insensitive filters.
            case 2:
                return value.startsWith(expected);
            case 3:
                return value.endsWith(expected);
            case 4:
                return value.contains(expected);
            case 5:
                return value.equals(expected);
            // Membership uses equals on each element, so case-insensitive lists rely on both sides
            // having been upper-cased.
            case 6:
                if (candidates == null) {
                    return null;
                }

                return candidates.contains(value);
            default:
                return null;
        }
    }

    /**
     * Returns null for a null value, for a filter without a usable match type, for an empty
     * candidate list under IN_LIST, or for a missing expected string under the other types.
     */
    static Boolean evaluateStringFilter(String value, l1_2 filter, LogWriter logger) {
        Preconditions.checkNotNull(filter);
        if (value == null) {
            return null;
        }
        if (filter.w() && filter.x() != k1_2.UNKNOWN_MATCH_TYPE) {
            k1_2 declaredType = filter.x();
            if (declaredType == k1_2.IN_LIST) {
                if (filter.D() == 0) {
                    return null;
                }
            } else if (!filter.y()) {
                return null;
            }

            k1_2 matchType = filter.x();
            boolean caseSensitive = filter.B();
            String expected;
            // Only plain string comparisons get an upper-cased expected string; REGEXP keeps its
            // pattern intact so flags handle case, and IN_LIST is matched against the candidate
            // list.
            if (!caseSensitive && matchType != k1_2.REGEXP && matchType != k1_2.IN_LIST) {
                expected = filter.z().toUpperCase(Locale.ENGLISH);
            } else {
                expected = filter.z();
            }

            List candidates;
            if (filter.D() == 0) {
                candidates = null;
            } else {
                candidates = filter.C();
                if (!caseSensitive) {
                    // Builds an upper-cased copy and leaves the filter's list untouched; for
                    // example, ["ab", "Cd"] becomes ["AB", "CD"], which then matches an
                    // upper-cased value such as "CD".
                    ArrayList upperCased = new ArrayList(candidates.size());
                    Iterator iterator = candidates.iterator();

                    while (iterator.hasNext()) {
                        upperCased.add(((String) iterator.next()).toUpperCase(Locale.ENGLISH));
                    }

                    candidates = Collections.unmodifiableList(upperCased);
                }
            }

            boolean isRegex;
            if (matchType == k1_2.REGEXP) {
                isRegex = true;
            } else {
                isRegex = false;
            }

            // For REGEXP, the unmodified expected string also serves as the pattern.
            return matchString(value, matchType, caseSensitive, expected, candidates, isRegex ? expected : null, logger);
        }

        return null;
    }

    /**
     * Flips a decided result when negated is true and passes null through; for example, true with
     * negated true gives false, and false with negated true gives true.
     */
    static Boolean negate(Boolean value, boolean negated) {
        if (value == null) {
            return null;
        } else {
            boolean result;
            if (value != negated) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    /**
     * A long converts to BigDecimal exactly, so a zero tolerance gives exact equality.
     */
    static Boolean evaluateLong(long value, e1_2 filter) {
        try {
            return evaluateNumeric(new BigDecimal(value), filter, 0.0D);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Text that is not numeric is rejected before parsing; the catch still covers strings that
     * pass the check but that BigDecimal refuses.
     */
    static Boolean evaluateNumericString(String value, e1_2 filter) {
        if (!MeasurementUtils.isNumeric(value)) {
            return null;
        } else {
            try {
                return evaluateNumeric(new BigDecimal(value), filter, 0.0D);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /**
     * Math.ulp is the spacing between doubles near value, about 2.2e-16 at 1.0; NaN and infinite
     * inputs make the BigDecimal constructor throw NumberFormatException, which gives null.
     */
    static Boolean evaluateDouble(double value, e1_2 filter) {
        try {
            return evaluateNumeric(new BigDecimal(value), filter, Math.ulp(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns null when the operator is missing or unknown, when a BETWEEN filter lacks either
     * bound, when any other operator lacks its operand, or when a needed string is not numeric.
     */
    static Boolean evaluateNumeric(BigDecimal value, e1_2 filter, double tolerance) {
        Preconditions.checkNotNull(filter);
        boolean hasOperator = filter.w();
        Boolean result = null;
        if (!hasOperator || filter.x() == d1_2.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }

        d1_2 declaredOperator = filter.x();
        if (declaredOperator == d1_2.BETWEEN) {
            if (!filter.C() || !filter.E()) {
                return null;
            }
        } else if (!filter.A()) {
            return null;
        }

        d1_2 operator = filter.x();
        BigDecimal lower;
        BigDecimal upper;
        BigDecimal operand;
        // BETWEEN parses two bounds and leaves operand null; every other operator parses a single
        // operand and leaves both bounds null.
        if (filter.x() == d1_2.BETWEEN) {
            if (!MeasurementUtils.isNumeric(filter.D()) || !MeasurementUtils.isNumeric(filter.G())) {
                return null;
            }

            try {
                lower = new BigDecimal(filter.D());
                upper = new BigDecimal(filter.G());
                operand = null;
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!MeasurementUtils.isNumeric(filter.B())) {
                return null;
            }

            try {
                operand = new BigDecimal(filter.B());
                lower = null;
                upper = null;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        if (operator == d1_2.BETWEEN ? lower == null : operand == null) {
            return null;
        }

        k1_2 defaultMatchType = k1_2.UNKNOWN_MATCH_TYPE;
        switch (operator.ordinal()) {
            case 1:
                if (operand == null) {
                    return null;
                }

                // True only when value is strictly less than operand, so 5 against 5 gives false.
                if (value.compareTo(operand) != -1) {
                    result = false;
                } else {
                    result = true;
                }

                return result;
            case 2:
                if (operand == null) {
                    return null;
                }

                // True only when value is strictly greater than operand.
                if (value.compareTo(operand) == 1) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
            // With a non-zero tolerance t, both ends of the window are exclusive, so operand 1.0
            // with t near 2.2e-16 accepts only values strictly between 1.0 - 4.4e-16 and 1.0 +
            // 4.4e-16; with zero tolerance, compareTo ignores scale, so 1.0 equals 1.00.
            case 3:
                if (operand == null) {
                    return null;
                } else if (tolerance != 0.0D) {
                    // Matches within twice the tolerance on either side.
                    if (value.compareTo(operand.subtract((new BigDecimal(tolerance)).multiply(new BigDecimal(2)))) == 1 && value.compareTo(operand.add((new BigDecimal(tolerance)).multiply(new BigDecimal(2)))) == -1) {
                        result = true;
                    } else {
                        result = false;
                    }

                    return result;
                } else {
                    if (value.compareTo(operand) == 0) {
                        result = true;
                    } else {
                        result = false;
                    }

                    return result;
                }
            case 4:
                if (lower == null) {
                    return null;
                } else {
                    // Both bounds are inclusive, so bounds 10 and 20 accept 10 and 20 but reject
                    // 20.5; a lower bound above the upper bound matches nothing.
                    if (value.compareTo(lower) != -1 && value.compareTo(upper) != 1) {
                        result = true;
                    } else {
                        result = false;
                    }

                    return result;
                }
            // Any other operator ordinal leaves result null.
            default:
                return result;
        }
    }
}
