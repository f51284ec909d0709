/*
 * Takes a collector of record book info and returns at once without emitting any value.
 */
package app.repository

import app.loan.RecordBookInfo
import kotlinx.coroutines.flow.FlowCollector

class RecordBookInfoFlowStub {
    suspend operator fun invoke(@Suppress("unused") collector: FlowCollector<RecordBookInfo>) {
        // emits nothing
    }
}
