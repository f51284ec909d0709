/*
 * Lazily created singleton that posts each media key code as an event on the shared EventBus.
 */
package mediabuttons;

import events.EventBus;

/**
 * Hands the media key codes (headset buttons, the media notification's actions) to the players,
 * which observe the EventBus and act on the Integer key code.
 */
public class MediaButtonHandler {

    private static MediaButtonHandler instance;

    /**
     * Synchronized, so concurrent first calls create just one instance.
     */
    public static synchronized MediaButtonHandler getInstance() {
        if (instance == null) {
            instance = new MediaButtonHandler();
        }
        return instance;
    }

    public void handleKeyCode(int keyCode) {
        // The int key code is boxed to an Integer to become the event.
        EventBus.getInstance().post(keyCode);
    }
}
