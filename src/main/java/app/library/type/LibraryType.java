/*
 * Library kinds parsed from text, each giving button labels and a learning flag; CORPORATE and
 * ACADEMIC get open and access labels, while every other kind gets the loan and borrow labels.
 */
package app.library.type;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

public enum LibraryType {
    CORPORATE("Corporate"),
    LIBRARY("Library"),
    ACADEMIC("Academic"),
    SCHOOL("School"),
    DEFAULT("Default");

    private final String status;

    LibraryType(String status) {
        this.status = status;
    }

    /**
     * Matches case-insensitively against the display label from toString, so "academic" gives
     * ACADEMIC; null, empty or unknown text gives DEFAULT.
     */
    public static LibraryType fromString(String value) {
        if (value == null || value.isEmpty()) {
            return DEFAULT;
        }
        for (LibraryType libraryType : LibraryType.values()) {
            if (libraryType.toString().equalsIgnoreCase(value)) {
                return libraryType;
            }
        }

        return DEFAULT;
    }

    /**
     * Resolves the text through App; getOpenLabelRes must pick the same resource for each kind so
     * both stay consistent.
     */
    public String getOpenLabel() {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return App.getStringResource(R.string.BUTTON_OPEN);
            default:
                return App.getStringResource(R.string.BUTTON_ALREADY_ON_LOAN);
        }
    }

    public String getAccessLabel() {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return App.getStringResource(R.string.BUTTON_ACCESS);
            default:
                return App.getStringResource(R.string.BUTTON_BORROW);
        }
    }

    /**
     * Returns only the resource id, for callers that resolve the text themselves.
     */
    public int getOpenLabelRes() {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return R.string.BUTTON_OPEN;
            default:
                return R.string.BUTTON_ALREADY_ON_LOAN;
        }
    }

    /**
     * Learning customers (companies and academies) see learning titles, e.g. "learning reminders".
     */
    public boolean isLearning() {
        return this == CORPORATE || this == ACADEMIC;
    }

    /**
     * fromString compares against this label, so renaming a label changes which text parses to
     * which kind.
     */
    @Override
    public String toString() {
        return this.status;
    }

}
