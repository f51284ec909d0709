/*
 * Takes a collector of record books and returns at once, emitting nothing.
 */
package app.repository

import app.loan.RecordBook
import kotlinx.coroutines.flow.FlowCollector

class BookRecordFlowStub {
    suspend operator fun invoke(@Suppress("unused") collector: FlowCollector<RecordBook>) {
        // emits nothing
    }
}
