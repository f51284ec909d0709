/*
 * Static wrappers over Math.min and Math.max and over the Kotlin IntRange and Pair constructors,
 * so Java code can call them.
 */
package app.math;

import kotlin.Pair;
import kotlin.ranges.IntRange;

/**
 * Plain integer helpers behind MathUtils: minimum, maximum, clamping, and building a range or a
 * pair from two ints.
 */
public class BaseMath {

    public static int minInt(int a, int b) {
        return Math.min(a, b);
    }

    public static long minLong(long a, long b) {
        return Math.min(a, b);
    }

    public static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    public static long maxLong(long a, long b) {
        return Math.max(a, b);
    }

    /** value limited to [min, max]; min wins when the bounds cross. */
    public static int clampInt(int value, int min, int max) {
        // For value 15 in [0, 10], min(15, 10) = 10, then max(0, 10) = 10. With crossed bounds of
        // 5 and 2, every value gives 5.
        return Math.max(min, Math.min(value, max));
    }

    public static IntRange createRange(int start, int end) {
        // Both ends are inclusive, and a start greater than the end gives an empty range.
        return new IntRange(start, end);
    }

    public static Pair<Integer, Integer> createPair(int first, int second) {
        return new Pair<>(first, second);
    }
}
