/*
 * Takes the preview URL from a RecordPreview and gives it to the record view's showMessage;
 * failures show the localized error message in the preview section.
 */
package app.subscribers;

import app.review.RecordPreview;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

public class PreviewSubscriber extends SingleSubscriber<RecordPreview> {

    private final RecordView view;

    public PreviewSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.PREVIEW);
    }

    @Override
    public void onSuccess(RecordPreview response) {
        // response must be non-null; the URL itself is passed on unchecked, null included.
        String previewUrl = response.getPreviewUrl();
        view.showMessage(previewUrl);
    }
}
