/*
 * Loan states parsed case-insensitively from their label, with UNDEFINED for null or unmatched
 * text, each mapped to a status string resource for display.
 */
package app.physical.catalog;

import es.velvitro.cra.R;

public enum LoanStatus {
    AVAILABLE("AVAILABLE"),
    EXCLUDED_FROM_LOAN("EXCLUDED_FROM_LOAN"),
    ALREADY_ON_LOAN("ALREADY_ON_LOAN"),
    UNDEFINED("UNDEFINED");

    private final String status;

    LoanStatus(String status) {
        this.status = status;
    }

    /**
     * For example "already_on_loan" gives ALREADY_ON_LOAN, while "ON_LOAN" matches no whole label
     * and gives UNDEFINED.
     */
    public static LoanStatus fromString(String physicalStatus) {
        for (LoanStatus status : LoanStatus.values()) {
            if (status.toString().equalsIgnoreCase(physicalStatus)) {
                return status;
            }
        }
        return UNDEFINED;
    }

    /**
     * UNDEFINED has no case of its own and takes the default undefined-status resource.
     */
    public int getLabelRes() {
        switch (this) {
            case AVAILABLE:
                return R.string.PHYSICAL_BOOK_STATUS_AVAILABLE;
            case EXCLUDED_FROM_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_EXCLUDED_FROM_LOAN;
            case ALREADY_ON_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_ALREADY_ON_LOAN;
            default:
                return R.string.PHYSICAL_BOOK_STATUS_UNDEFINED;
        }
    }

    @Override
    public String toString() {
        return this.status;
    }
}
