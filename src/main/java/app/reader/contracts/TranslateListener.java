/*
 * Callbacks for a translation that was saved at a position, loaded, or failed.
 */
package app.reader.contracts;

public interface TranslateListener {

    void onTranslationSaved(int position);

    void onTranslationLoaded();

    void onTranslationError();

}
