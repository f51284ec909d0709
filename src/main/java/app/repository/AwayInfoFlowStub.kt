/*
 * Takes a collector of nullable audiobook items and returns at once, emitting nothing.
 */
package app.repository

import app.loan.AudiobookItem
import kotlinx.coroutines.flow.FlowCollector

class AwayInfoFlowStub {
    suspend operator fun invoke(@Suppress("unused") collector: FlowCollector<AudiobookItem?>) {
        // emits nothing
    }
}
