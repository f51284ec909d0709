package holds;

import app.libraryList.LibraryListSubscriber;
import app.util2.AppPreferences;

import holds2.HoldsServiceFactory;

import velvitro.reader.base.view.App;

import schedulers.MainScheduler;

import holds.HoldDao;

/**
 * Loader responsible for load the list of Hold resources
 */
public class HoldsLoader {

    /**
     * Fresh factory per loader; service instances come from getHoldsServices() on each call.
     */
    private final HoldsServiceFactory api = new HoldsServiceFactory();

    private final HoldDao repository = App.getDatabase().holdDao();

    /**
     * Loads the list of Hold items
     * @param offset Position to start the request
     * @param limit Max number of elements that get with the request
     * @param listener Listener to inform about the result of the loaded holds
     */
    public void loadHolds(int offset, int limit, HoldsListener listener) {
        // Offset and limit go to the service as strings; results are delivered on the main thread
        // through a LibraryListSubscriber wrapping the listener.
        api.getHoldsServices().getHoldsList(
                AppPreferences.getInstance().getUserId(),
                String.valueOf(offset),
                String.valueOf(limit)
        )
                .observeOn(MainScheduler.mainThread())
                .subscribe(new LibraryListSubscriber(listener));
    }

}
