/*
 * Declares what a reader container offers: page and location navigation, highlights and notes,
 * bookmarks, search results, loading and progress display, and text-to-speech. It nests three
 * callback interfaces for text-selection lookups, media overlay and layout settings, and TTS
 * events, each obtainable through its own getter. ReaderViewActivity reaches its
 * ContainerReaderFragment through this type via getReaderContainer.
 */
package velvitro.reader.reader.containerReader.view;

import android.view.MotionEvent;

import java.util.List;

import app.core.format.Theme;
import app.core.format.HighlightColor;
import app.core.format.ViewMode;

import app.reader.model.TextOverlay;
import app.reader.model.SelectionRange;

import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import app.reader.view2.ReaderView;

import daldator.ReadingTheme;

import search.TextFound;

import app.annotation.Annotation;

import tts.TtsController;

public interface ContainerReaderView {

    /**
     * Results of the translation, wiki and dictionary lookups of the selected text, or their
     * failures.
     */
    public interface SelectionCallback {
        void onTranslationFailed();

        void showWikiArticle(ArticleResponse article);

        void onDictionaryEntryFailed();

        void showTranslation(TranslationResponse translation);

        void onWikiArticleFailed();

        void showDictionaryEntry(ArticleResponse entry);
    }

    /**
     * Returned by getSettingsCallback. It covers media overlay playback (rate, toggle, previous,
     * next, playing state) along with layout and scroll mode changes.
     */
    public interface SettingsCallback {
        void setMediaOverlayRate(double rate);

        void toggleMediaOverlay();

        void previousMediaOverlay();

        void onLayoutChanged();

        void nextMediaOverlay();

        void onScrollModeChanged(boolean z);

        void setMediaOverlayPlaying(boolean z);
    }

    /**
     * Reports text-to-speech start, stop and error.
     */
    public interface TtsCallback {
        void onTtsError();

        void onTtsStart();

        void onTtsStop();
    }

    void applyBookInfo(ReadingTheme readingTheme);

    /**
     * One of two openTtsPlayer methods; this one takes a Theme, and the other, further down, takes
     * none.
     */
    void openTtsPlayer(Theme mode);

    void clearSelection();

    void dismissDialogs();

    void dismissPopups();

    SelectionCallback getSelectionCallback();

    MotionEvent getLastTouchEvent();

    ViewMode getViewMode();

    /**
     * ReaderViewActivity checks whether this is a ReadiumContainerItemView to choose the book
     * format and to tell the presenter when opening.
     */
    ReaderView getReaderView();

    SettingsCallback getSettingsCallback();

    TtsController getTtsController();

    void goToPreviousPage();

    void hideNavigation();

    void toggleBookmark();

    void openPage(String href, int page);

    void highlightSelection(HighlightColor color, String note);

    /**
     * ReaderViewActivity calls this after showing the container and calling finishReading on it.
     */
    void openLocation(String href, String location);

    void prepareReader();

    void refreshContent();

    void reloadBook();

    void finishReading();

    void setNavigationVisible(boolean z);

    void setNoteState(SelectionRange note, boolean z);

    void setProgress(double d);

    void setProgressVisible(boolean z);

    void setTextSelectionRange(int i, int i2, int i3);

    void showLoadingError(String message);

    void setLanguage(String language);

    void showBookmarkDialog(ReadingTheme readingTheme, String str, String str2);

    void removeHighlight(String highlightId);

    void updateHighlightColor(String highlightId, HighlightColor color, String note);

    void showHighlights(List<TextOverlay> list);

    void deleteStreamedFiles(String bookId);

    void showLocation(HighlightColor location, int i, int i2);

    void showLocationInfo(String str, String str2);

    void showOverlay();

    void showSnackbar(String message);

    /**
     * Takes the TextFound list from a search in the book.
     */
    void deliverSearchResults(List<TextFound> results);

    void redrawHighlights(List<Annotation> annotations);

    void showToast(String str);

    void showTutorial();

    void goToNextPage();

    void openTtsPlayer();
}
