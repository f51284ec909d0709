/*
 * Reader presenter that forwards media-overlay commands to the container view's settings callback,
 * and opens settings, search and contents through the Chapter session. Reader settings come from a
 * SettingsStore keyed by the book id, which is captured once in the constructor.
 */
package app.reader.presenter2;

import app.core.format.Theme;

import readerhost.Chapter;

import settings.SettingsStore;

import readersettings.ReaderSettings;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import presenter.MediaPresenter;

public class NavigationPresenter implements MediaPresenter {

    private final ContainerReaderView containerView;

    private final String bookId;
    private final Chapter readerSession;

    private final SettingsStore settingsStore;

    public NavigationPresenter(ContainerReaderView containerView, Chapter readerSession) {
        this.containerView = containerView;
        this.readerSession = readerSession;
        // Read once here, so the Chapter's presenter must already exist when this presenter is
        // built, and a later book change in the session is not seen.
        bookId = this.readerSession.getPresenter().getBookId();

        settingsStore = new SettingsStore();
    }

    @Override
    public void previousMediaOverlay() {
        // The settings callback is fetched again on every call, so whichever callback the view
        // holds at that moment receives the command.
        containerView.getSettingsCallback().previousMediaOverlay();
    }

    @Override
    public ReaderSettings getReaderSettings() {
        return loadReaderSettings();
    }

    @Override
    public void nextMediaOverlay() {
        containerView.getSettingsCallback().nextMediaOverlay();
    }

    @Override
    public void toggleMediaOverlay() {
        containerView.getSettingsCallback().toggleMediaOverlay();
    }

    public void showSettings() {
        this.readerSession.openSettings();
    }


    public ReaderSettings loadReaderSettings() {
        // Nothing is cached here: each call, including those through getReaderSettings, goes to
        // the store with the same bookId.
        return settingsStore.load(bookId);
    }

    public boolean isStreaming() {
        return readerSession.isStreaming();
    }



    public void goToNextChapter() {
        this.containerView.dismissDialogs();
    }

    public void openSearch() {
        this.readerSession.openSearch();
    }

    public void openTtsPlayer() {
        this.containerView.openTtsPlayer();
    }

    public void openTtsPlayer(Theme theme) {
        containerView.openTtsPlayer(theme);
    }

    public void setProgressPercent(double progressPercent) {
        containerView.setProgress(progressPercent);

    }

    @Override
    public void setMediaOverlayRate(double rate) {
        containerView.getSettingsCallback().setMediaOverlayRate(rate);
    }

    public void openContents() {
        this.readerSession.openContents();
    }
}
