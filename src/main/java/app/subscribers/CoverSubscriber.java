/*
 * Stamps each received preview item with the source record id given at construction, starts
 * preloading its image, then shows the whole list on the record view.
 */
package app.subscribers;

import java.util.List;

import app.model3.LibraryItem;
import app.statistics.api.RecordView;

import velvitro.reader.utils.glide.GlideHelper;

import rx.SingleSubscriber;

public class CoverSubscriber extends SingleSubscriber<List<LibraryItem>> {

    private final RecordView view;
    private final String sourceId;

    public CoverSubscriber(String sourceId, RecordView view) {
        this.view = view;
        this.sourceId = sourceId;
    }

    @Override
    public void onSuccess(List<LibraryItem> covers) {
        // covers must not be null, since the loop dereferences it. A ClassCastException, such as
        // from elements that are not LibraryItem at runtime, goes to onError, which does nothing,
        // so no previews are shown.
        try {
            for (LibraryItem cover: covers) {
                cover.setRecordId(sourceId);
                GlideHelper.getInstance().preloadImage(cover.getImageUrl());
            }
            view.showPreviews(covers);
        } catch (ClassCastException error) {
            onError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
