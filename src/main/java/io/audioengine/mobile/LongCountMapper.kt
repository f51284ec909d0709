package io.audioengine.mobile

import android.database.Cursor
import rx.functions.Func1

/**
 * The LongCountMapper executes one method to retrieve the relevant information from the cursor.
 *
 * @property total The running sum of the first column over all rows
 */
class LongCountMapper : Func1<Cursor, Long> {
    /**
     * Running sum, restarted at the beginning of each non-empty call.
     */
    private var total = 0L

    override fun call(cursor: Cursor): Long {
        // An empty cursor returns 0 without touching the running sum.
        if (cursor.moveToFirst()) {
            total = 0L
            while (!cursor.isAfterLast) {
                // Reads only column 0 of each row.
                total += cursor.getLong(0)
                cursor.moveToNext()
            }
            return total
        }
        return 0L
    }
}
