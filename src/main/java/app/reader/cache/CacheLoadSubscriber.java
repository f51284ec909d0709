/*
 * Stores each received book that is not already in the recommended table. When both the incoming
 * list and the table's active items are empty, it asks the view to refresh instead. After a
 * successful load the view is hidden; on failure the view shows the error's localized message.
 */
package app.reader.cache;

import java.util.List;

import app.bookInfo.BookInfo;
import app.cache.model.RecommendedDao;
import app.cache.model.RecommendedEntity;
import app.cache.view.ChapterView;

import velvitro.reader.base.view.App;

import rx.SingleSubscriber;

public class CacheLoadSubscriber extends SingleSubscriber<List<BookInfo>> {
    private final ChapterView view;
    private final RecommendedDao recommendedDao;

    public CacheLoadSubscriber(ChapterView view) {
        this.view = view;
        recommendedDao = App.getDatabase().recommendedDao();
    }

    @Override
    public void onSuccess(List<BookInfo> data) {
        if (data.isEmpty() && recommendedDao.getActiveItems().isEmpty()){
            view.refresh();
        }else {
            for (BookInfo bookData : data) {
                // findById returning null is the only case that inserts, so books already stored
                // by record id are skipped rather than duplicated.
                if (recommendedDao.findById(bookData.getRecordId()) == null) {
                    recommendedDao.insert(new RecommendedEntity(bookData));
                }
            }
        }

        if (view != null){
            view.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null){
            view.showMessage(e.getLocalizedMessage());
        }
    }
}
