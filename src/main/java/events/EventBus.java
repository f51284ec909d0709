/*
 * Lazily created process-wide Observable; post broadcasts any object to all registered observers.
 */
package events;

import java.util.Observable;

/**
 * The app-wide bus the players observe (BasePlayerActivity adds itself as an Observer): a posted
 * event, such as a media key code, reaches every observer's update().
 */
public class EventBus extends Observable {

    private static EventBus instance;

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void post(Object event) {
        // Observable notifies only after setChanged, and notifyObservers then clears the flag, so
        // each post needs it.
        setChanged();
        notifyObservers(event);
    }
}
