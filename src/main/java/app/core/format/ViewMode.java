/*
 * Names four view modes, numbered 0 to 3.
 */
package app.core.format;

public enum ViewMode {
    VIEW_MODE_LOADING(0), VIEW_MODE_READING(1), VIEW_MODE_EDIT(2), VIEW_MODE_ANNOTATION(3);

    private final int numVal;

    ViewMode(int numVal) {
        this.numVal = numVal;
    }
}
