// Stand-in for play-services-measurement's string filter message (not served): w/x match type, y/z expression, B case sensitive, C/D expression list.
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

public final class l1_2 {
    private final k1_2 matchType;
    private final String expression;
    private final boolean caseSensitive;
    private final List<String> expressionList;

    public l1_2(k1_2 matchType, String expression, boolean caseSensitive, List<String> expressionList) {
        this.matchType = matchType;
        this.expression = expression;
        this.caseSensitive = caseSensitive;
        this.expressionList = expressionList == null ? Collections.emptyList() : Collections.unmodifiableList(expressionList);
    }

    public boolean w() {
        return matchType != null;
    }

    public k1_2 x() {
        return matchType == null ? k1_2.UNKNOWN_MATCH_TYPE : matchType;
    }

    public boolean y() {
        return expression != null;
    }

    public String z() {
        return expression == null ? "" : expression;
    }

    public boolean B() {
        return caseSensitive;
    }

    public List<String> C() {
        return expressionList;
    }

    public int D() {
        return expressionList.size();
    }
}
