// Stand-in for play-services-measurement's number filter message (not served): w/x comparison, A/B value, C/D minimum, E/G maximum.
package com.google.android.gms.internal.measurement;

public final class e1_2 {
    private final d1_2 comparisonType;
    private final String comparisonValue;
    private final String minComparisonValue;
    private final String maxComparisonValue;

    public e1_2(d1_2 comparisonType, String comparisonValue, String minComparisonValue, String maxComparisonValue) {
        this.comparisonType = comparisonType;
        this.comparisonValue = comparisonValue;
        this.minComparisonValue = minComparisonValue;
        this.maxComparisonValue = maxComparisonValue;
    }

    public boolean w() {
        return comparisonType != null;
    }

    public d1_2 x() {
        return comparisonType == null ? d1_2.UNKNOWN_COMPARISON_TYPE : comparisonType;
    }

    public boolean A() {
        return comparisonValue != null;
    }

    public String B() {
        return comparisonValue == null ? "" : comparisonValue;
    }

    public boolean C() {
        return minComparisonValue != null;
    }

    public String D() {
        return minComparisonValue == null ? "" : minComparisonValue;
    }

    public boolean E() {
        return maxComparisonValue != null;
    }

    public String G() {
        return maxComparisonValue == null ? "" : maxComparisonValue;
    }
}
