/*
 * On a successful hold response, copies the response into a HoldEntity, stores it through the app
 * database's hold DAO, and then tells the record view that the cancel-hold section changed. On
 * failure it shows the error's localized message in that section.
 */
package app.subscribers;

import holds.HoldEntity;

import app.hold.GetHoldResponse;

import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import velvitro.reader.base.view.App;

import rx.SingleSubscriber;

public class CancelHoldSubscriber extends SingleSubscriber<GetHoldResponse> {
    
    private final RecordView view;

    public CancelHoldSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(GetHoldResponse holdResponse) {
        // Copies every response field; the argument order must match the HoldEntity constructor.
        HoldEntity item = new HoldEntity( holdResponse.getId(),
                holdResponse.getRecordId(),
                holdResponse.getAvailable(),
                holdResponse.getStartTime(),
                holdResponse.getNotifiedTime(),
                holdResponse.getAvailableUntilTime(),
                holdResponse.getStatus(),
                holdResponse.getIssueDate(),
                holdResponse.getTitle(),
                holdResponse.getAuthor(),
                holdResponse.getCoverURL(),
                holdResponse.getFormat(),
                holdResponse.getSpecialFormat(),
                holdResponse.getParentRecordId(),
                holdResponse.getRssRhId());
        // Written before the view is notified, so a section refresh that reads the hold table
        // already sees this row.
        App.getDatabase().holdDao().insert(item);
        view.onSectionUpdated(RecordSection.CANCEL_HOLD);
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.CANCEL_HOLD);
    }
}
