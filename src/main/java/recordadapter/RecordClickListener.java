/*
 * Single callback that hands a BookSummary to its implementer.
 */
package recordadapter;

import app.review.BookSummary;

public interface RecordClickListener {
    void onRecordClick(BookSummary record);
}
