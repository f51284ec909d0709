/*
 * Takes a collector of last-media lists and returns at once, emitting nothing.
 */
package app.repository

import app.loan.LastMedia
import kotlinx.coroutines.flow.FlowCollector

class LastUsedFlowStub {
    suspend operator fun invoke(@Suppress("unused") collector: FlowCollector<List<LastMedia>>) {
        // emits nothing
    }
}
