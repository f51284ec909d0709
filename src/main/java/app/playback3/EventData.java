/*
 * Mutable holder for the state of one playback event: descriptive text, numeric settings such as
 * volume and speed, start and end positions, an event id, a playlist path and three status flags.
 * Setters store what they are given with no range or null checks, so keeping values consistent,
 * such as start not past end, is left to callers.
 */
package app.playback3;

/**
 * Clase que se funciona para manejar los estados de audioengine
 */
public class EventData {
    private String title;
    private double volume;
    private String screenState;
    /**
     * Positions are longs and stay 0 until set; no unit is fixed here.
     */
    private long startPosition;
    private long endPosition;
    private double speed;
    private long eventId;
    /**
     * The three flags start false, so a fresh instance reads as inactive, unpaused and not
     * completed.
     */
    private boolean active=false;
    private String pathToEar;
    private boolean paused=false;
    private boolean completed=false;

    public EventData() {

    }


    public String getPathToEar() {
        return pathToEar;
    }

    public String getScreenState() {
        return screenState;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public long getEventId() {
        return eventId;
    }

    public double getSpeed() {
        return speed;
    }

    public double getVolume() {
        return volume;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPathToEar(String pathToEar) {
        this.pathToEar = pathToEar;
    }

    public void setScreenState(String screenState) {
        this.screenState = screenState;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
