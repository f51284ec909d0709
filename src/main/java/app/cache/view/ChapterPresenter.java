/*
 * Connects a ChapterView to stored recommended entities and to RecommendedLoader, which performs
 * loading and checkout for the view. The position, count and emptiness queries each re-read
 * getActiveItems from the DAO, so every call reflects the table as it is at that moment.
 */
package app.cache.view;

import velvitro.reader.base.view.App;

import app.cache.model.RecommendedDao;
import app.cache.model.RecommendedEntity;
import app.recommended.RecommendedLoader;
import app.util2.AppPreferences;

public class ChapterPresenter {

    private final RecommendedDao repository;
    private final RecommendedLoader manager;

    public ChapterPresenter() {
        manager = new RecommendedLoader();
        repository = App.getDatabase().recommendedDao();
    }

    public void saveChapter(RecommendedEntity book) {
        // The entity is flagged as deleted and then written back, rather than removed from the
        // table.
        book.setDeleted(true);
        repository.update(book);
    }

    public void loadData(ChapterView view) {
        // Without a stored params response, the view gets an empty message and no load starts.
        if (AppPreferences.getInstance().getParamsResponse() == null) {
            view.showMessage("");
        } else {
            manager.loadRecommended(view);
        }
    }

    public RecommendedEntity getChapter(int position) {
        return repository.getActiveItems().size() > position ? repository.getActiveItems().get(position) : null;
    }

    public int getChapterCount() {
        return repository.getActiveItems().size();
    }

    public boolean hasChapters() {
        return repository.getActiveItems().size() > 0;
    }

    public void attachView(RecommendedEntity book, ChapterView view) {
        manager.checkoutRecommended(book, view);
    }
    public void deleteChapter(RecommendedEntity book) {
        repository.update(book);
    }
}
