// Stand-in for a play-services-measurement flag holder (not served): with no flag service each flag reads as 0.
package com.google.android.gms.internal.measurement;

public final class kb_2 {
    private kb_2() {
    }

    public static long c() {
        return 0L;
    }
}
