// Stand-in for a play-services-measurement flag holder (not served): with no flag service each flag reads as 0.
package com.google.android.gms.internal.measurement;

public final class v9_2 {
    private v9_2() {
    }

    public static long b() {
        return 0L;
    }
}
