/*
 * Coroutine scope whose context is the UI dispatcher plus a replaceable Job, so cancelling that
 * job stops every coroutine launched in the scope.
 */
package app.records.binding

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface UiScope : CoroutineScope {
    val uiDispatcher: CoroutineDispatcher
    var job: Job
    override val coroutineContext: CoroutineContext
        get() = uiDispatcher + job

    fun createJob() {
        job = Job()
    }

    fun cancelJob() {
        job.cancel()
    }

    class UiScopeImpl(override val uiDispatcher: CoroutineDispatcher) : UiScope {

        /**
         * Must be set through renewJob before launching or cancelling, or reading it throws.
         */
        override lateinit var job: Job

        fun cancel() = cancelJob()

        fun renewJob() = createJob()
    }
}
