/*
 * Names record screen sections, used to tag section updates and section errors sent to RecordView.
 */
package app.statistics.api;

public enum RecordSection {
    CAROUSEL,
    FAVORITE,
    PREVIEW,
    RECORD_INFO,
    CHECKOUT_HOLD,
    CANCEL_HOLD,
    PHYSICAL,
    REVIEW
}
