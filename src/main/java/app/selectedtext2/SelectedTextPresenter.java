package app.selectedtext2;

import app.selectedtext.TextLookupService;
import app.selectedtext.TranslationListener;
import app.selectedtext.WikiListener;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

/**
 * Looks up selected text: it translates first, then queries two article sources, retrying the
 * translation once if a lookup fails.
 */
public class SelectedTextPresenter {
    private final ContainerReaderView.SelectionCallback view;
    private final TextLookupService service;
    /**
     * The enabled flag allows one retry: fetchSelectedText clears it, so a second failure ends the
     * chain instead of looping.
     */
    private boolean enabled = true;


    public SelectedTextPresenter(ContainerReaderView.SelectionCallback view) {
        this.view = view;
        this.service = new TextLookupService();
    }

    private void fetchSelectedText(String recordId, String text) {
        enabled = false;
        service.translate(recordId, text, new TranslationListener() {
            @Override
            public void onError(final String error) {
                view.onClearSelection();
                view.onSelectionChanged();
                view.onDismiss();
            }

            @Override
            public void onSuccess(TranslationResponse translation) {
                view.onNoteAdded(translation);
                // The detected language and the normalised word from the translation feed both
                // follow-up lookups.
                fetchHighlights(translation.getDetectedLanguage(), translation.getWord());
                fetchNotes(translation.getDetectedLanguage(), translation.getWord());
            }
        });
    }

    /**
     * The app language is passed in the recordId slot of fetchSelectedText.
     */
    public void loadSelectedText(String text) {
        fetchSelectedText(App.language, text);
    }

    /**
     * This translates without touching the enabled flag and without follow-up lookups.
     */
    public void fetchSelectedTextOnly(String recordId, String text) {
        service.translate(text, recordId, new TranslationListener() {
            @Override public void onError(String error) { view.onClearSelection(); }
            @Override public void onSuccess(TranslationResponse translation) {
                view.onNoteAdded(translation);
            }
        });
    }

    public void fetchHighlights(String recordId, String text) {
        service.fetchWikiContent(recordId, text, new WikiListener() {
            @Override
            public void onError(final String error) {
                // On the first failure, the whole lookup restarts from translation; after that,
                // the selection is only reported as changed.
                if (enabled) {
                    loadSelectedText(text);
                } else {
                    view.onSelectionChanged();
                }
            }

            @Override
            public void onSuccess(ArticleResponse response) {
                // A null response is forwarded to the view when retries are spent, so
                // onCopyRequested must accept null.
                if ((response == null) && enabled) {
                    loadSelectedText(text);
                } else {
                    if (response != null) {
                        response.setTitle(text);
                    }
                    view.onCopyRequested(response);
                }
            }
        });
    }

    public void fetchNotes(String recordId, String text) {
        service.fetchWiktionaryContent(recordId, text, new WikiListener() {
            @Override
            public void onError(final String error) {
                if (enabled) {
                    loadSelectedText(text);
                } else {
                    view.onDismiss();
                }
            }

            @Override
            public void onSuccess(ArticleResponse response) {
                // The same rule as fetchHighlights, but the final result goes to onShareRequested
                // and errors end in onDismiss.
                if ((response == null) && enabled) {
                    loadSelectedText(text);
                } else {
                    if (response != null) {
                        response.setTitle(text);
                    }
                    view.onShareRequested(response);
                }
            }
        });
    }
}
