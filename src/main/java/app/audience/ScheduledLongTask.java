/*
 * Runnable that, when run, calls runScheduled on its EventScheduler with the timestamp captured at
 * construction.
 */
package app.audience;

final class ScheduledLongTask implements Runnable {
    final EventScheduler owner;
    final long timestamp;

    @Override
    public final void run() {
        this.owner.runScheduled(this.timestamp);
    }

    ScheduledLongTask(EventScheduler eventScheduler, long timestamp) {
        this.owner = eventScheduler;
        this.timestamp = timestamp;
    }
}
