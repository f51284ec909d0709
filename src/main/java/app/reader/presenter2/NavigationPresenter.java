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

    private final SettingsStore translator;

    public NavigationPresenter(ContainerReaderView containerView, Chapter readerSession) {
        this.containerView = containerView;
        this.readerSession = readerSession;
        bookId = this.readerSession.getPresenter().getBookId();

        translator = new SettingsStore();
    }

    @Override
    public void goToPreviousPage() {
        containerView.getSettingsCallback().onFontChanged();
    }

    @Override
    public ReaderSettings getWordInfo() {
        return fetchWordInfo();
    }

    @Override
    public void openTranslation() {
        containerView.getSettingsCallback().onReset();
    }

    @Override
    public void closeTranslation() {
        containerView.getSettingsCallback().onClose();
    }

    public void showSettings() {
        this.readerSession.openSettings();
    }


    public ReaderSettings fetchWordInfo() {
        return translator.load(bookId);
    }

    public boolean hasNetwork() {
        return readerSession.isStreaming();
    }



    public void goToNextChapter() {
        this.containerView.dismissDialogs();
    }

    public void refreshSession() {
        this.readerSession.openSearch();
    }

    public void hideToolbar() {
        this.containerView.toggleBookmark();
    }

    public void setSelectedWord(Theme theme) {
        containerView.setReaderMode(theme);
    }

    public void setProgressPercent(double progressPercent) {
        containerView.setProgress(progressPercent);

    }

    @Override
    public void setFontScale(double v) {
        containerView.getSettingsCallback().onBrightnessChanged(v);
    }

    public void reloadContent() {
        this.readerSession.openContents();
    }
}
