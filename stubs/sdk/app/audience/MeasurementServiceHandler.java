// Stand-in for play-services-measurement's service handler (not served): hands events on to its engine as they came.
package app.audience;

final class MeasurementServiceHandler {
    final MeasurementEngine engine;

    MeasurementServiceHandler(MeasurementEngine engine) {
        this.engine = engine;
    }

    EventParcel prepareEvent(EventParcel event, AppMetadata appMetadata) {
        return event;
    }
}
