// Stand-in for play-services-measurement's screen record (not served): the screen an event belongs to.
package app.audience;

final class PendingEvent {
    final String name;

    PendingEvent(String name) {
        this.name = name;
    }
}
