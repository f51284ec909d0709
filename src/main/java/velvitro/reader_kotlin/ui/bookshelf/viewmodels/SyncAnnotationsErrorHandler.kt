/*
 * Its create accepts a Boolean collector and a throwable, then returns Unit without using either.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class SyncAnnotationsErrorHandler {
    suspend fun create(collector: FlowCollector<Boolean>, e: Throwable) = Unit
}
