package app.libraryList;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

import holds.HoldsListener;
import settings.AppSettings;
import holdsLocal.HoldItem;
import rx.SingleSubscriber;
import holdsApi.HoldData;

/**
 * Stores each received hold locally and hands the stored items to the callback; one instance
 * clears the store only before its first result.
 */
public class LibraryListSubscriber extends SingleSubscriber<List<HoldData>> {

    private final HoldsListener callback;

    private final AppSettings dao;

    private boolean firstLoad;

    public LibraryListSubscriber(HoldsListener callback) {
        this.callback = callback;
        this.dao = App.getDatabase().getAppSettings();
        this.firstLoad = true;
    }


    @Override
    public void onSuccess(List<HoldData> holdData) {
        // the first result replaces whatever was stored before
        if (this.firstLoad) {
            // Runs only once per subscriber, so a second result is added on top of the first
            // without a further delete.
            this.dao.deleteAll();
            this.firstLoad = false;
        }

        List<HoldItem> list = new ArrayList<>();
        // A null result still clears the store on first load and reports an empty list, never
        // null.
        if (holdData != null) {
            HoldItem holdItem;
            for (HoldData od : holdData) {
                holdItem = new HoldItem(od.getId(), od.getRecordId(), od.getTitle(), od.getAuthor(),od.getCoverUrl(),
                        od.getFormat(), od.getStatus(), od.getPosition(), od.getQueueSize(), od.getStartTime(), od.getNotifiedTime(), od.getExpirationTime(), od.getAvailableUntil(), od.getPatronId(), od.getResourceType());
                // Each item is inserted before it is added to the list, so the callback sees
                // exactly what was stored.
                this.dao.insert(holdItem);
                list.add(holdItem);
            }
        }
        callback.onSuccess(list);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getLocalizedMessage());
    }
}
