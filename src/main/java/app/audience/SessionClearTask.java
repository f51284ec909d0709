/*
 * Runnable that, when run, calls AppMeasurementService.access$3600 with its service and a null
 * second argument.
 */
package app.audience;

final class SessionClearTask implements Runnable {
    final AppMeasurementService owner;

    @Override
    public final void run() {
        AppMeasurementService.access$3600(this.owner, null);
    }

    SessionClearTask(AppMeasurementService appMeasurementService) {
        this.owner = appMeasurementService;
    }
}
