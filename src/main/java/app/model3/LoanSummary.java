package app.model3;

import n8.c_2;

/**
 * Lighter loan view; only the times and renewable flag are readable, the rest are kept for
 * deserialization.
 */
@SuppressWarnings("unused")
public class LoanSummary {

    @c_2("id")
    private String id;

    @c_2("recordId")
    private String recordId;

    @c_2("downloadUrl")
    private String downloadUrl;

    /**
     * Times are numeric longs; the unit is whatever the server sends, as nothing here converts it.
     */
    @c_2("startTime")
    private long startTime;

    @c_2("endTime")
    private long endTime;

    @c_2("renewable")
    private boolean renewable;

    @c_2("renewed")
    private boolean renewed;

    @c_2("session")
    private boolean session;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isRenewable() {
        return renewable;
    }

}
