package app.reader.presenter2;

import app.core.format.Theme;

import app.view.Chapter;

import translation.Translator;

import reader.ReaderSettings;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import presenter.MediaPresenter;

public class NavigationPresenter implements MediaPresenter {

    private final ContainerReaderView containerView;

    private final String bookId;
    private final Chapter readerSession;

    private final Translator translator;

    public NavigationPresenter(ContainerReaderView containerView, Chapter readerSession) {
        this.containerView = containerView;
        this.readerSession = readerSession;
        bookId = this.readerSession.getNavigator().getBookId();

        translator = new Translator();
    }

    @Override
    public void goToPreviousPage() {
        containerView.getSettingsCallback().goToPreviousPage();
    }

    @Override
    public ReaderSettings getWordInfo() {
        return fetchWordInfo();
    }

    @Override
    public void openTranslation() {
        containerView.getSettingsCallback().openTranslation();
    }

    @Override
    public void closeTranslation() {
        containerView.getSettingsCallback().closeTranslation();
    }

    public void showSettings() {
        this.readerSession.refreshList();
    }


    public ReaderSettings fetchWordInfo() {
        return translator.translate(bookId);
    }

    public boolean hasNetwork() {
        return readerSession.isOnline();
    }



    public void goToNextChapter() {
        this.containerView.dismissDialogs();
    }

    public void refreshSession() {
        this.readerSession.dismissDialog();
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
        containerView.getSettingsCallback().setFontScale(v);
    }

    public void reloadContent() {
        this.readerSession.hideKeyboard();
    }
}
