/*
 * Overlay text with visibility and a percentage, mapped by Gson through the annotated names, plus
 * a local character offset.
 */
package app.reader.model;

import com.google.gson.annotations.SerializedName;

public class TextOverlay {

    @SerializedName("text")
    private String text;
    @SerializedName("isVisible")
    private boolean visible;
    @SerializedName("percentage")
    private double percentage;


    /**
     * Not serialized, since only the fields above carry a SerializedName.
     */
    private int offset = 0;

    // Offsets beyond the text are clamped to its last character.
    public void setOffset(int i) {
        // Without text the call is ignored and the old offset stays; only values above the length
        // are clamped, so for "abc" 5 becomes 2 while 3 and negative values are kept.
        if (this.text != null) {
            this.offset = i > this.text.length() ? this.text.length() - 1 : i;
        }
    }

    public int getOffset() {
        return this.offset;
    }

    public double getPercentage() {
        return this.percentage;
    }

    public String getText() {
        return this.text;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
