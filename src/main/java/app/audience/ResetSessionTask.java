/*
 * Runnable that hands the pending event, false and the timestamp to
 * AppMeasurementService.access$3500. It then clears the service's activeEvent and sets the host
 * storage's current entry to null, in that order.
 */
package app.audience;

final class ResetSessionTask implements Runnable {
    final AppMeasurementService owner;
    final PendingEvent pendingEvent;
    final long timestamp;

    @Override
    public final void run() {
        AppMeasurementService.access$3500(this.owner, pendingEvent, false, timestamp);
        this.owner.activeEvent = null;
        this.owner.host.getStorage().setCurrent(null);
    }

    ResetSessionTask(AppMeasurementService appMeasurementService, PendingEvent pendingEvent, long timestamp) {
        this.owner = appMeasurementService;
        this.pendingEvent = pendingEvent;
        this.timestamp = timestamp;
    }
}
