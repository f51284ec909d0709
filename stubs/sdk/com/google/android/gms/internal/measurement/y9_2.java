// Stand-in for a play-services-measurement flag holder (not served): with no flag service each flag reads as 0.
package com.google.android.gms.internal.measurement;

public final class y9_2 {
    private y9_2() {
    }

    public static long D() {
        return 0L;
    }

    public static long i() {
        return 0L;
    }

    public static long r() {
        return 0L;
    }
}
