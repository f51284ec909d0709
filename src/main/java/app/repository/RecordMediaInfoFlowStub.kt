/*
 * Takes a collector of media info lists and returns at once without emitting any list.
 */
package app.repository

import app.loan.RecordMediaInfo
import kotlinx.coroutines.flow.FlowCollector

class RecordMediaInfoFlowStub {
    suspend operator fun invoke(@Suppress("unused") collector: FlowCollector<List<RecordMediaInfo>>) {
        // emits nothing
    }
}
