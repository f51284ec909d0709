// Stand-in for play-services-measurement's string filter match type (not served), in its wire order.
package com.google.android.gms.internal.measurement;

public enum k1_2 {
    UNKNOWN_MATCH_TYPE, REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST
}
