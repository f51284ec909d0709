/*
 * Receives hold lists from a single-value Rx source, stores each hold through HoldDao and passes
 * the converted HoldEntity list to a HoldsListener. The table is cleared only on the first
 * successful result of each subscriber instance, so later results add to what that first load
 * wrote.
 */
package app.libraryList;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

import holds.HoldsListener;
import holds.HoldDao;
import holds.HoldEntity;
import rx.SingleSubscriber;
import app.hold.GetHoldResponse;

public class LibraryListSubscriber extends SingleSubscriber<List<GetHoldResponse>> {

    private final HoldsListener callback;

    private final HoldDao dao;

    private boolean firstLoad;

    public LibraryListSubscriber(HoldsListener callback) {
        this.callback = callback;
        this.dao = App.getDatabase().holdDao();
        this.firstLoad = true;
    }


    @Override
    public void onSuccess(List<GetHoldResponse> holdData) {
        // the first result replaces whatever was stored before
        if (this.firstLoad) {
            this.dao.deleteAll();
            this.firstLoad = false;
        }

        List<HoldEntity> list = new ArrayList<>();
        // A null response still counts as the first load, so the table stays cleared and the
        // listener gets an empty list.
        if (holdData != null) {
            HoldEntity holdItem;
            for (GetHoldResponse od : holdData) {
                holdItem = new HoldEntity(od.getId(), od.getRecordId(), od.getAvailable(), od.getStartTime(), od.getNotifiedTime(), od.getAvailableUntilTime(), od.getStatus(),
                        od.getIssueDate(), od.getTitle(), od.getAuthor(), od.getCoverURL(), od.getFormat(), od.getSpecialFormat(), od.getParentRecordId(), od.getRssRhId());
                // Holds are inserted one at a time in response order, and each is also kept in the
                // list handed to the listener.
                this.dao.insert(holdItem);
                list.add(holdItem);
            }
        }
        callback.onSuccess(list);
    }

    @Override
    public void onError(Throwable e) {
        // Only the message text reaches the listener; the throwable itself is dropped.
        callback.onError(e.getLocalizedMessage());
    }
}
