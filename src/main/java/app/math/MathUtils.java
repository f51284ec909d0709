/*
 * Each static method passes its arguments unchanged to the BaseMath method of the same name and
 * returns that result, so rules such as bounds and argument order come from BaseMath.
 */
package app.math;

/**
 * Math utility that extends BaseMath.
 */
public final class MathUtils extends BaseMath {

    public static int minInt(int a, int b) {
        return BaseMath.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return BaseMath.minLong(a, b);
    }

    public static int maxInt(int a, int b) {
        return BaseMath.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return BaseMath.maxLong(a, b);
    }

    /**
     * Arguments go in the order value, lower bound, upper bound, exactly as given.
     */
    public static int clampInt(int value, int min, int max) {
        return BaseMath.clampInt(value, min, max);
    }

    public static kotlin.ranges.IntRange createRange(int start, int end) {
        return BaseMath.createRange(start, end);
    }

    public static kotlin.Pair<Integer, Integer> createPair(int first, int second) {
        return BaseMath.createPair(first, second);
    }
}
