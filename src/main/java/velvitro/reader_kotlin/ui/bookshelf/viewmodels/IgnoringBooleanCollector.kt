/*
 * Collects Boolean flow values and discards each one without acting.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal object IgnoringBooleanCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = Unit
}
