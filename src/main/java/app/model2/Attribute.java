/*
 * Holds a named attribute with a selection flag, a visibility flag and display text. The
 * constructor starts it unselected with empty display text, and visible keeps Java's default of
 * false until setVisible runs.
 */
package app.model2;

public class Attribute {
    private String displayText;
    private boolean selected;
    private boolean visible;

    public Attribute(String name) {
        this.name = name;
        this.selected = false;
        this.displayText = "";
    }

    private String name;

    public String getName() {
        return this.name;
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isVisible() {
        return this.visible;
    }

    // Stores the text with its first letter in upper case.
    public void setDisplayText(String text) {
        // For "colour" this stores "Colour". An empty text makes substring(0, 1) throw
        // StringIndexOutOfBoundsException, and a null text throws NullPointerException before the
        // field changes.
        StringBuilder builder = new StringBuilder();
        builder.append(text.substring(0, 1).toUpperCase());
        builder.append(text.substring(1));
        this.displayText = builder.toString();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
