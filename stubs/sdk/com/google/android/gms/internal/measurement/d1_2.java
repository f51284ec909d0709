// Stand-in for play-services-measurement's number filter comparison type (not served), in its wire order.
package com.google.android.gms.internal.measurement;

public enum d1_2 {
    UNKNOWN_COMPARISON_TYPE, LESS_THAN, GREATER_THAN, EQUAL, BETWEEN
}
