/*
 * Runs the screen that shows a single book. onCreate reads the book path, id and streaming flag
 * from the launching intent, creates a ReaderPresenter bound to this activity, and adds a
 * ContainerReaderFragment to R.id.reader_container as the current fragment. onPostCreate then has
 * the presenter open the book on the IO scheduler, so it depends on onCreate having set bookId,
 * bookPath and the container. The overridden callbacks (content loaded, open errors, titles, theme
 * changes, navigation) pass work on to the container fragment. Contents and search are added as
 * fragments and swapped in with showFragment, while settings opens as a dialog fragment. The
 * activity returns RESULT_OK from finishReading, or REQUEST_ERROR_BOOK carrying the book id from
 * finishWithError.
 */
package velvitro.reader.reader.base.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.reader.panel.BaseActivity;
import app.analytics2.AnalyticsTracker;

import butterknife.BindBool;
import butterknife.ButterKnife;

import app.ui.StyledAlertDialogBuilder;

import es.velvitro.cra.R;

import app.epub.nav.BookFormat;

import kotlin.jvm.functions.Function1;

import app.di.ServiceLocator;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import logging.AppLogger;

import navigation.NavigationItem;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment;
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.reader.settings.view.ReaderSettingsViewFragment;

import app.util2.AppPreferences;

import app.reader.presenter.ReaderPresenter;

import daldator.ReadingTheme;

import readerhost.Chapter;

import rx.Observable;

import schedulers.IoScheduler;

import ui.search.SearchWordFragment;

import search.TextFound;

public class ReaderViewActivity extends BaseActivity implements Chapter {

    /**
     * Result code that finishWithError passes to setResult. At -2 it differs from
     * Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell an open failure
     * apart from both.
     */
    private static final int REQUEST_ERROR_BOOK = -2;

    /**
     * Comes from the "request_open_book_path" extra and stays null when the intent has no extras.
     * With a null or empty path, showOpenBookErrorDialog shows nothing.
     */
    private String bookPath;

    private String bookId;

    /**
     * Comes from the "request_open_streaming" extra. When true, finishReading asks the presenter
     * to delete the streamed files for bookId.
     */
    private boolean isStreaming;

    /**
     * ButterKnife.bind in onCreate fills this from the bool resource through
     * ReaderViewActivity_ViewBinding. When false, onResume and onPause set FLAG_SECURE on the
     * window.
     */
    @BindBool(R.bool.hasCaptureScreen)
    boolean hasCaptureScreen;

    /**
     * The fragment that showFragment hides before showing the next one. onCreate starts it as the
     * container fragment, and onBackPressed finishes reading only while it is a
     * ContainerReaderFragment.
     */
    Fragment currentFragment;

    private ContainerReaderFragment containerFragment;

    /**
     * Assigned only in openSettings and null until then, which is why onConfigurationChanged
     * checks it before dismissing.
     */
    private ReaderSettingsViewFragment settingsFragment;

    /**
     * Each openContents call replaces this with a new instance. It is null until the first call,
     * so onReadingThemeChanged checks it.
     */
    private ReaderContentsViewFragment contentsFragment;

    private ReaderPresenter readerPresenter;

    private void finishWithError() {
        // Sets layout-stable, hide-navigation and fullscreen layout flags, the same set
        // onBackPressed applies before finishReading. The container is then destroyed and the book
        // closed before the error result is set, and the result carries bookId under
        // "request_error_book".
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        containerFragment.onDestroy();
        readerPresenter.closeBook();
        setResult(REQUEST_ERROR_BOOK, new Intent().putExtra("request_error_book", bookId));
        finish();
    }

    private void readIntentExtras(Intent intent) {
        // Each value is read only when both the intent and its extras exist. A missing key leaves
        // the string null and isStreaming false, which are the Bundle defaults.
        if (intent != null && intent.getExtras() != null) {
            bookPath = intent.getExtras().getString("request_open_book_path");
            bookId = intent.getExtras().getString("request_open_book_id");
            isStreaming = intent.getExtras().getBoolean("request_open_streaming");
        }
    }

    private Boolean openBook() throws Exception {
        // Runs on the IO scheduler from onPostCreate. The third argument tells the presenter
        // whether the container's reader view is a Readium view. Returning true gives fromCallable
        // a value to emit.
        readerPresenter.openBook(bookId, bookPath, getReaderContainer().getReaderView() instanceof ReadiumContainerItemView);
        return true;
    }

    /**
     * Remove book from filesystem and finish current activity
     */
    private void deleteBookAndFinish(DialogInterface dialog, int which) {
        new File(bookPath).delete();
        // The activity finishes with the error result whether or not the file was actually
        // removed.
        finishWithError();
    }

    private void showOpenBookErrorDialog() {
        // The dialog cannot be cancelled, so Accept is the only way out: it deletes the file at
        // bookPath and finishes with the error result. With no path, no dialog appears and the
        // activity stays open.
        if (bookPath != null && !bookPath.isEmpty())
            new StyledAlertDialogBuilder(this)
                    .setMessage(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK)
                    .setCancelable(false)
                    .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> deleteBookAndFinish(dialog, which))
                    .show();
    }

    /**
     * Does nothing when currentFragment.isAdded() is false. Otherwise it hides the current fragment,
     * then shows the one tagged fragmentName, and puts both steps on the back stack.
     */
    private void showFragment(String fragmentName) {
        // Flushing first runs an add that was committed just before, as openContents and
        // openSearch do, so the tag lookup further down can find that fragment.
        getSupportFragmentManager().executePendingTransactions();
        if (!currentFragment.isAdded())
            return;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // The hide is committed and flushed on its own before the lookup, so each call puts two
        // entries on the back stack.
        getSupportFragmentManager().executePendingTransactions();

        // If no fragment has this tag, currentFragment becomes null, and the next call would fail
        // on isAdded().
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
        // Makes the activity rebuild its options menu for the fragment that is now shown.
        invalidateOptionsMenu();
    }

    @Override
    public void openTtsPlayer() {
        containerFragment.openTtsPlayer();
    }

    @Override
    public void onContentLoaded() {
        // Skips the UI work when loading finishes after the activity has already started
        // finishing.
        if (!isFinishing()) {
            hideReaderControls();
            // the container's reload opens the loaded book in its view (nothing else starts it)
            containerFragment.dismissPopups();
        }
    }

    @Override
    public void jumpToLocation(String href, String fragment) {
        // Both container calls receive the same href and fragment, and openLocation runs before
        // gotoLocation.
        containerFragment.openLocation(href, fragment);
        containerFragment.gotoLocation(href, fragment);
    }

    @Override
    public void onOpenBookError(String message) {
        // The error is logged under the book id. runOnUiThread makes sure the dialog is built on
        // the main thread whichever thread reports the error.
        AppLogger.log(bookId, message);
        runOnUiThread(this::showOpenBookErrorDialog);
    }

    @Override
    public void setChapterTitle(String chapterTitle) {
        // Sets the activity title through the superclass, then reapplies theme colors, but only
        // once the container exists.
        super.setTitle(chapterTitle);
        if (containerFragment != null) {
            containerFragment.reapplyThemeColors();
        }
    }

    @Override
    public void setPreviewUrl(String previewUrl) {
        if (containerFragment != null) {
            containerFragment.showLoadingMessage(previewUrl);
        }
    }

    @Override
    public void onNavigationItemSelected(NavigationItem navigationItem) {
        // Brings the container back into view and dismisses its dialogs before jumping to the
        // chosen item's location.
        showFragment(ContainerReaderFragment.class.getName());
        hideReaderControls();
        containerFragment.openLocation(navigationItem);
    }

    @Override
    public void openContents() {
        setToolbarElevation(true);
        ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_READER_OPEN_NOTES_AND_BOOKMARKS");

        // Builds a new contents fragment on each call, from the presenter's book title and
        // keep-screen-on flag.
        contentsFragment = ReaderContentsViewFragment.newInstance(readerPresenter.getBookTitle(), readerPresenter.isKeepScreenOn());

        // This add is not flushed here. The executePendingTransactions call at the start of
        // showFragment runs it, so the fragment can be found by its class-name tag.
        getSupportFragmentManager().beginTransaction().add(R.id.reader_container, contentsFragment, ReaderContentsViewFragment.class.getName()).commit();
        showFragment(ReaderContentsViewFragment.class.getName());

        // A theme is passed on only when the container has a reader theme; otherwise the contents
        // fragment keeps its default.
        if (containerFragment != null && containerFragment.getReaderTheme() != null) {
            contentsFragment.setTheme(containerFragment.getReaderTheme().getTheme());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSelectTextModeStarted(int selectionStart, int selectionEnd, boolean isLayoutRtl) {
        new StringBuilder().append("onActionSelectTextModStart: ").append(selectionStart).append(" ; ").append(selectionEnd);

        hideSystemUi();
        clearTextSelection();

        // The selection menu is placed here only for right-to-left layouts.
        if (isLayoutRtl) containerFragment.showSelectionMenuAt(selectionStart, selectionEnd);

        // showOnRight is true when the selection end is below half the screen height. With a
        // height of 1920, half is 960, so an end of 1000 gives true and 900 gives false.
        boolean showOnRight = selectionEnd > (App.getScreenHeight() / 2);
        containerFragment.lookupSelectedText(showOnRight);
    }

    public void clearTextSelection() {
        // Resets the reader state asynchronously and then hides the system UI.
        // onSelectTextModeStarted calls this right after its own hideSystemUi.
        containerFragment.resetReaderStateAsync();
        hideSystemUi();
    }

    @Override
    public void onTextSelected(String selectedText) {
        // Null or empty selections are dropped before any work is posted to the main thread.
        if (selectedText == null || selectedText.isEmpty()) return;

        // The container is touched only on the main thread, since this callback may come from
        // another thread.
        runOnUiThread(() -> handleTextSelection(selectedText));
    }

    private void handleTextSelection(String text) {
        containerFragment.showSelectedText(text);
    }

    @Override
    public void searchInBook(String word, Function1<? super List<TextFound>, Unit> callback) {
        // When the container does not exist yet, the search does not run and the callback is never
        // invoked.
        if (containerFragment != null)
            containerFragment.searchText(word, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps run in a set order. bind fills hasCaptureScreen before onResume reads it,
        // readIntentExtras sets bookId before the presenter receives it, and the container becomes
        // currentFragment before any showFragment call.
        setContentView(R.layout.reader_viewer);

        ButterKnife.bind(this);

        // Keeps the screen on for the whole reading session when the power-on preference is set.
        if (AppPreferences.getInstance().isScreenPowerOn())
            getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

        hideSystemUi();
        setBackNavigationIcon();
        readIntentExtras(getIntent());

        readerPresenter = new ReaderPresenter(this);
        readerPresenter.setBookId(bookId);

        containerFragment = ContainerReaderFragment.newInstance();
        currentFragment = containerFragment;

        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.reader_container, containerFragment, ContainerReaderFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Opening waits until onCreate has set the fields and added the container. openBook runs
        // on IoScheduler.io(), an exception from it becomes false, and the empty subscribe
        // discards the result.
        Observable.fromCallable(this::openBook)
                .onErrorReturn(ReaderViewActivity::ignoreError)
                .subscribeOn(IoScheduler.io())
                .subscribe();
    }

    /**
     * Used as the onErrorReturn function. The throwable is discarded and false is emitted in place
     * of a result.
     */
    private static Boolean ignoreError(Throwable err) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On a configuration change, any open settings dialog is dismissed, the navigation icon is
        // set again, theme colors are reapplied and overlays are reset with false.
        super.onConfigurationChanged(newConfig);
        if (settingsFragment != null)
            settingsFragment.dismiss();

        setBackNavigationIcon();
        containerFragment.reapplyThemeColors();
        containerFragment.resetOverlaysIfNeeded(false);
    }

    public void setToolbarElevation(boolean isReading) {
        // isReading true gives elevation 0 and false gives 4. openContents and openSearch both
        // pass true, and the null check covers activities with no action bar.
        float elevation = !isReading ? 4.0F : 0.0F;
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(elevation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_SECURE is set on resume, and only when the hasCaptureScreen resource is
        // false. onPause keeps it set under the same condition.
        if (!hasCaptureScreen) {
            getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        }

        if (containerFragment != null) {
            containerFragment.reapplyThemeColors();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!hasCaptureScreen) {
            getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        }
    }

    public void finishReading() {
        // Destroys the container and closes the book before the result is set and the activity
        // finishes.
        containerFragment.onDestroy();
        readerPresenter.closeBook();
        // A streamed book's files are deleted only on a normal finish, not in finishWithError.
        if (isStreaming) readerPresenter.deleteStreamedFiles(bookId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // From the container, back finishes reading. From contents or search, it shows the
        // container again through showFragment. super.onBackPressed is never called, so the back
        // stack is not popped here.
        if (currentFragment instanceof ContainerReaderFragment) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            finishReading();
        } else {
            showFragment(ContainerReaderFragment.class.getName());
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Each action mode is emptied, closed and finished as soon as it starts, and only then is
        // super notified, so no system action menu stays on screen.
        mode.getMenu().clear();
        mode.getMenu().close();
        mode.finish();
        super.onActionModeStarted(mode);
    }

    @Override
    public BookFormat getBookFormat() {
        // Readium state gives FIXED_LAYOUT when isScaleCheck() is true and EPUB otherwise. Any other reader
        // state is treated as PDF.
        return (getReaderContainer().getReaderView() instanceof ReadiumContainerItemView)
                ?
                ((((ReadiumContainerItemView) getReaderContainer().getReaderView()).isScaleCheck())
                        ?
                        BookFormat.FIXED_LAYOUT
                        :
                        BookFormat.EPUB)
                :
                BookFormat.PDF;
    }

    @Override
    public boolean isReaderMenuVisible() {
        // False both before the container exists and while its menu is hidden.
        return containerFragment != null && containerFragment.isMenuVisible();
    }

    @Override
    public ReaderPresenter getPresenter() {
        return readerPresenter;
    }

    @Override
    public boolean isStreaming() {
        return isStreaming;
    }

    @Override
    public void saveReadingProgress() {
        // Saving progress is handed to the presenter's onPause.
        readerPresenter.onPause();
    }

    @Override
    public void openSearch() {
        hideSystemUi();
        ensureActionBarVisible();
        setToolbarElevation(true);

        // Follows the same steps as openContents: build the fragment, pass the container's theme
        // if there is one, add it under its class-name tag, then show it through showFragment.
        SearchWordFragment fragment = SearchWordFragment.Companion.create();
        if (containerFragment != null && containerFragment.getReaderTheme() != null)
            fragment.setTheme(containerFragment.getReaderTheme().getTheme());

        getSupportFragmentManager().beginTransaction().add(R.id.reader_container, fragment, SearchWordFragment.class.getName()).commit();
        showFragment(SearchWordFragment.class.getName());
    }

    public ContainerReaderView getReaderContainer() {
        // Returns the container fragment typed as ContainerReaderView; it is null before onCreate.
        return containerFragment;
    }

    @Override
    public void reloadBook() {
        containerFragment.reloadBook();
    }

    @Override
    public void hideReaderControls() {
        containerFragment.dismissDialogs();
    }

    @Override
    public void openSettings() {
        hideSystemUi();

        // Each call creates a new settings dialog. The presenter serves as both its presenter and
        // its data source, and the settings are set only after show.
        settingsFragment = new ReaderSettingsViewFragment();
        settingsFragment.setPresenter(readerPresenter);
        settingsFragment.setDataSource(readerPresenter);
        settingsFragment.show(getSupportFragmentManager(), null);
        settingsFragment.setSettings(containerFragment.getReaderTheme().getTheme());
    }

    @Override
    public void openLocation(String href, String str) {
        // Shows the container, ends its current reading, then opens the requested location.
        showFragment(ContainerReaderFragment.class.getName());
        getReaderContainer().finishReading();
        getReaderContainer().openLocation(href, str);
    }

    @Override
    public void onReadingThemeChanged(ReadingTheme styleSettings) {
        // Applies the new theme to the container and the settings dialog. If the contents fragment
        // exists, it is re-themed from the container's current theme.
        getReaderContainer().applyBookInfo(styleSettings);
        settingsFragment.setSettings(styleSettings.getTheme());

        if (contentsFragment != null)
            contentsFragment.setTheme(containerFragment.getReaderTheme().getTheme());
    }
}
