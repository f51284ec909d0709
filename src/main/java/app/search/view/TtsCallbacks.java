package app.search.view;

/**
 * Answer to the text-to-speech language prompt (SearchView.showItemDetail).
 */
public interface TtsCallbacks {

    /** The user goes on although the voice language is not installed. */
    void onAccept();

    /** The user declines. */
    void onCancel();
}
