/*
 * Its create returns an InterruptibleLock only when both cancel check and interrupt handler are
 * given, otherwise a plain ReentrantLock-backed LockWrapper.
 */
package app.sync

interface LockFactory {
    fun lock()
    fun unlock()
    companion object Factory {

        fun create(
            cancelCheck: Runnable?,
            interruptHandler: ((InterruptedException) -> Unit)?
        ): LockWrapper {
            return if (cancelCheck != null && interruptHandler != null)
                InterruptibleLock(cancelCheck, interruptHandler)
            else
                LockWrapper()
        }
    }
}
