package app.subscribers;

import holddata.HoldItem;

import app.hold.RequestHoldResponse;

import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import velvitro.reader.base.view.App;

import rx.SingleSubscriber;

/**
 * Stores the hold from the server response in the local hold table, then refreshes the cancel-hold
 * section.
 */
public class CancelHoldSubscriber extends SingleSubscriber<RequestHoldResponse> {
    
    private final RecordView view;

    public CancelHoldSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(RequestHoldResponse holdResponse) {
        // Copies every response field; the argument order must match the HoldItem constructor.
        HoldItem item = new HoldItem( holdResponse.getId(),
                holdResponse.getRecordId(),
                holdResponse.getUserId(),
                holdResponse.getTitle(),
                holdResponse.getAuthor(),
                holdResponse.getCoverURL(),
                holdResponse.getStatus(),
                holdResponse.getFormat(),
                holdResponse.getStartTime(),
                holdResponse.getAvailableUntilTime(),
                holdResponse.getExpirationDate(),
                holdResponse.getPosition(),
                holdResponse.getQueueLength(),
                holdResponse.getLibraryId(),
                holdResponse.getNotifiedTime());
        // The local insert runs before the view update, so the refreshed section reads the stored
        // hold.
        App.getDatabase().getHoldDao().insert(item);
        view.onSectionUpdated(RecordSection.CANCEL_HOLD);
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.CANCEL_HOLD);
    }
}
