/*
 * Acquires the wrapped lock in 50 ms tryLock attempts, running checkCancelled after each failed
 * one, so anything it throws ends the wait. The second constructor wraps a new ReentrantLock;
 * unlock is inherited.
 */
package app.sync

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class InterruptibleLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : LockWrapper(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // The lock is not held here, and lock() returns normally; unlocking a ReentrantLock
            // afterwards throws IllegalMonitorStateException.
            interruptedExceptionHandler.invoke(e)
        }
    }
}
