/*
 * Runnable that first has the handler prepare the event against the app metadata, then prepares
 * the engine and uploads the prepared event rather than the original one.
 */
package app.audience;

final class EventUploadTask implements Runnable {
    final MeasurementServiceHandler owner;
    final EventParcel event;
    final AppMetadata appMetadata;

    @Override
    public final void run() {
        EventParcel prepared = owner.prepareEvent(event, appMetadata);
        owner.engine.prepare();
        owner.engine.uploadEvent(prepared, appMetadata);
    }

    EventUploadTask(MeasurementServiceHandler handler, EventParcel eventParcel, AppMetadata appMetadata) {
        this.owner = handler;
        this.event = eventParcel;
        this.appMetadata = appMetadata;
    }
}
