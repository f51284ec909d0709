/*
 * Runnable that, when run, prepares the owning handler's engine and then uploads a batch for the
 * app metadata captured at construction.
 */
package app.audience;

final class BatchUploadTask implements Runnable {
    final MeasurementServiceHandler owner;
    final AppMetadata appMetadata;

    @Override
    public final void run() {
        this.owner.engine.prepare();
        this.owner.engine.uploadBatch(this.appMetadata);
    }

    BatchUploadTask(MeasurementServiceHandler handler, AppMetadata appMetadata) {
        this.owner = handler;
        this.appMetadata = appMetadata;
    }
}
