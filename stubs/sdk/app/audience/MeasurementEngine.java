// Stand-in for play-services-measurement's upload engine (not served; analytics are not rebuilt): accepts and drops
// what it is given.
package app.audience;

final class MeasurementEngine {
    void prepare() {
    }

    void uploadBatch(AppMetadata appMetadata) {
    }

    void uploadEvent(EventParcel event, AppMetadata appMetadata) {
    }
}
