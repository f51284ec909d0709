// Stand-in for play-services-measurement's scheduler (not served; analytics are not rebuilt): a run is accepted and dropped.
package app.audience;

final class EventScheduler {
    void runScheduled(long timestamp) {
    }
}
