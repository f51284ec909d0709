/*
 * Declares the view side that reader logic calls into: showing dialogs, titles, banners, errors
 * and progress, moving between items and URLs, running text search, and exposing its Context,
 * format presenter and navigator.
 */
package app.view;

import android.content.Context;

import app.epub.nav.BookFormat;
import app.reader.presenter.ReaderPresenter;
import daldator.ReadingTheme;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import search.TextFound;

import navigation.NavigationItem;

import java.util.List;

public interface Chapter {
    void showDialog(String title,String message);
    BookFormat getPresenter();
    void showTitle(String title);
    void showBanner(String property);
    Context getContext();
    void closeScreen();

    void showItem(NavigationItem next);

    void updateProgress(int currentChapter, int totalChapter,boolean startingCourse);

    boolean isOnline();

    ReaderPresenter getNavigator();

    void showError(String value);

    void hideProgress();

    void showEditor(ReadingTheme readingTheme);

    void refreshList();

    void openUrl(String activityUrl, String activityName);

    void goBack();

    /**
     * The search callback is a Kotlin Function1 returning Unit, so a Java lambda passed here must
     * end with return Unit.INSTANCE.
     */
    void loadItems(String query, Function1<? super List<TextFound>, Unit> onSearchResult);

    void clearList();

    void hideKeyboard();

    void dismissDialog();
}
