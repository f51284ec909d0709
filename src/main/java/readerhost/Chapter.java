/*
 * Declares the calls between the open book's host and its parts, with no state of its own. The
 * getters expose the context, presenter, format and flags, and the other methods report reader
 * events or open the reader's screens. Callers depend only on this interface, so any host works as
 * long as these calls keep their meaning. The search callback is a Kotlin Function1, so a Java
 * caller must return Unit.INSTANCE from it.
 */
package readerhost;

import android.content.Context;

import java.util.List;

import app.epub.nav.BookFormat;
import app.reader.presenter.ReaderPresenter;

import daldator.ReadingTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.NavigationItem;

import search.TextFound;

/**
 * The reader host: ReaderViewActivity implements it, and the reader fragments, views and
 * presenters reach the open book through it (search, locations, chapters, annotations, styles).
 */
public interface Chapter {

    Context getContext();

    ReaderPresenter getPresenter();

    BookFormat getBookFormat();

    boolean isStreaming();

    boolean isReaderMenuVisible();

    void setChapterTitle(String chapterTitle);

    void setPreviewUrl(String previewUrl);

    void onContentLoaded();

    void onOpenBookError(String message);

    void onReadingThemeChanged(ReadingTheme styleSettings);

    void onNavigationItemSelected(NavigationItem navigationItem);

    /**
     * Shows the reader again and opens href at the given position (a search result, an annotation).
     */
    void openLocation(String href, String str);

    void jumpToLocation(String href, String fragment);

    /**
     * Matches come back through callback rather than as a return value.
     */
    void searchInBook(String word, Function1<? super List<TextFound>, Unit> callback);

    void onSelectTextModeStarted(int selectionStart, int selectionEnd, boolean isLayoutRtl);

    void onTextSelected(String str);

    /**
     * Hides the selection widget once the reader's menus and dialogs are closed.
     */
    void clearTextSelection();

    void openTtsPlayer();

    void saveReadingProgress();

    void reloadBook();

    void hideReaderControls();

    void openContents();

    void openSearch();

    void openSettings();
}
