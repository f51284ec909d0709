/*
 * No method returns a value, so the popups only report and the implementer decides what changes;
 * only the colour choice and the note edit carry data.
 */
package listeners;

import app.core.format.HighlightColor;

/**
 * What the reader's note and highlight popups (FloatingMenuSelectedText, FloatingAddAnnotation)
 * report back to the reader presenter about the selected text / pending note.
 */
public interface AnnotationListener {

    void onHighlightColorSelected(HighlightColor color);

    void onNoteEdited(String text);

    void onNoteInfoRequested();

    void removeSelectedHighlight();

    void clearPendingNote();

    void resetSelection();
}
