/*
 * Runnable that checks whether FEATURE_FLAG is enabled for the runtime's app id and stores the
 * answer in a shared AtomicReference. It then wakes one thread waiting on it.
 */
package app.audience;

import java.util.concurrent.atomic.AtomicReference;

final class ResultWaiter implements Runnable {
    final ResultProvider owner;
    final AtomicReference resultHolder;

    @Override
    public final void run() {
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(this.owner.runtime.getConfig().isEnabled(this.owner.runtime.getIdentity().getAppId(), MeasurementFlags.FEATURE_FLAG));
            } finally {
                // This sits in finally so a waiting thread still wakes if the lookup throws.
                // notify must run while the reference's monitor is held.
                this.resultHolder.notify();
            }
        }
    }

    ResultWaiter(ResultProvider resultProvider, AtomicReference atomicReference) {
        this.owner = resultProvider;
        this.resultHolder = atomicReference;
    }
}
