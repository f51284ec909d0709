/*
 * Callbacks that a screen implements to show, refresh, message about or hide recommended chapter
 * entities.
 */
package app.cache.view;

import app.cache.model.RecommendedEntity;

public interface ChapterView {
    void showChapter(RecommendedEntity entity);

    void refresh();

    void showMessage(String msg);

    void hide();
}
