/*
 * Declares what a reader screen exposes to its controller: page and location navigation, search,
 * text selection, highlights and annotations, media-overlay playback, zoom, theme, menus, loading
 * and error states, and teardown. Selected text arrives asynchronously through a ValueCallback,
 * annotation events go through the returned AnnotationListener, and the hosting view comes from
 * getItemView. attach binds a Chapter together with its ContainerReaderView.
 */
package app.reader.view2;

import android.view.GestureDetector;
import android.view.View;
import android.webkit.ValueCallback;

import java.util.List;

import app.core.format.HighlightColor;

import navigation.NavigationItem;
import readerhost.Chapter;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import daldator.ReadingTheme;
import app.annotation.Annotation;
import listeners.AnnotationListener;

public interface ReaderView {
    /**
     * The callback receives the text selected in the page.
     */
    void getSelectedText(ValueCallback<String> callback);

    void setReadingTheme(ReadingTheme newTheme);

    void onPageChanged2();

    void addHighlight(ReadingTheme newHighlight, String annotationId, String chapterTitle);

    void showProgress();

    void hideLoading();

    void finish();

    void reloadPage();

    void setGestureDetector(GestureDetector gestureDetector);

    /**
     * openLocation addresses a spot by a location string within href, whereas openPage below uses
     * a page index in that resource.
     */
    void openLocation(String href, String location);

    void findText(String query);

    void openNavigationItem(NavigationItem navigationItem);

    /**
     * Gives the highlight with the given id the given colour.
     */
    void updateHighlightColor(String highlightId, HighlightColor color);

    void disableZoom();

    void destroy();

    void clearSelection();

    void showError();

    void refreshPage();

    void showIndex();

    void nextMediaOverlay();

    void showSummary();

    void previousMediaOverlay();

    void previousPage();

    void enableZoom();

    void nextPage();

    void setMediaOverlayRate(double rate);

    void pauseMediaOverlay();

    void exitFullscreen();

    void removeHighlight(String highlightId);

    void closeReader();

    void attach(Chapter chapter, ContainerReaderView containerReaderView);

    void hideMenu();

    void hideToolbar();

    void showSettings();

    void toggleMediaOverlay();

    /**
     * The PDF view returns null.
     */
    AnnotationListener getAnnotationListener();

    /**
     * progress is a fraction of the whole book, from 0 to 1.
     */
    void goToProgress(double progress);

    void openPage(String href, int page);

    void saveHighlight(String highlightStart, String highlightMiddle);

    void redrawHighlights(List<Annotation> annotations);

    void highlightSelection(HighlightColor color, String note);

    View getItemView();
}
