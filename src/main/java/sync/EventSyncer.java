/*
 * A thin wrapper: sync() only calls the injected ItemLoader's processAll, so all of the sending
 * logic lives in the loader.
 */
package sync;

import app.loader.ItemLoader;

/**
 * Sends the reading events stored on the device to the statistics service (the loans screen's
 * "sync"): each one goes through the loader, which keeps it until the server has taken it.
 */
public class EventSyncer {

    private final ItemLoader loader;

    public EventSyncer(ItemLoader loader) {
        this.loader = loader;
    }

    public void sync() {
        loader.processAll();
    }
}
