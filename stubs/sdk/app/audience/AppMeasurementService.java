// Stand-in for play-services-measurement's screen service (not served; analytics are not rebuilt): keeps the active
// screen; a finished one is accepted and dropped.
package app.audience;

final class AppMeasurementService {
    final MeasurementRuntime host;
    PendingEvent activeEvent;

    AppMeasurementService(MeasurementRuntime host) {
        this.host = host;
    }

    static void access$3500(AppMeasurementService service, PendingEvent event, boolean reset, long timestamp) {
    }

    static void access$3600(AppMeasurementService service, PendingEvent current) {
        service.host.getStorage().setCurrent(current);
    }
}
