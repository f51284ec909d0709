/*
 * Takes a snapshot of a ReaderSettings as the strings a reader page styles itself with: the
 * colours, icon tint and caption colour come from the theme, plus a JSON style block. Every value
 * is read once in the constructor, and most fields are final, so a changed setting needs a new
 * instance. getStyleJson fills a five-slot template, and equals compares two instances by that
 * JSON alone.
 */
package daldator;

import app.core.format.LineSpacing;
import app.core.format.MarginSize;
import app.core.format.Theme;

import readersettings.ReaderSettings;

public class ReadingTheme {
    /**
     * Only these five values feed the JSON; two styles with equal JSON compare equal even if
     * margin or theme differ.
     */
    final String cssTemplate = "{\"line-height\" : \"%s\", \"font-family\" : \"%s\",  \"color\" : \"%s\",  \"backgroundColor\" : \"%s\" ,  \"textAlign\" : \"%s\"}";
    /**
     * The constructor always overwrites this; the initializer only supplies a value before the
     * constructor body runs.
     */
    private String lineHeight = LineSpacing.M_MEDIUM.getDisplayName();
    /**
     * This default is overwritten in the constructor for every instance.
     */
    private String fontFamilyName = MarginSize.M_MEDIUM.getDisplayName();

    private final String textAlign;
    private final String backgroundColor;
    private final String color;
    private final String textColor;
    private final int margin;
    private final String fontFamily;
    private final Theme theme;
    private final String colorName;
    private final String iconTint;
    private final String progressTextColor;
    private final String caption1Color;

    /**
     * Reads every setting once; a single Theme supplies the background, text, icon-tint, progress
     * and caption colours, so all the colour getters agree with each other.
     */
    public ReadingTheme(ReaderSettings readerSettings) {
        margin = readerSettings.textSize.getPixelSize();
        lineHeight = readerSettings.lineSpacing.getDisplayName();
        fontFamilyName = readerSettings.margin.getDisplayName();
        textColor = readerSettings.columnMode.getDisplayName();
        textAlign = readerSettings.textAlign.getDisplayName();
        fontFamily = readerSettings.fontFamily.getDisplayName();
        backgroundColor =  readerSettings.theme.getBackgroundHex();
        color = readerSettings.theme.getTextHex();
        theme = readerSettings.theme;
        // colorName is the enum constant's name, which is separate from the theme's hex and tint
        // values.
        colorName = theme.name();
        iconTint = readerSettings.theme.getIconTint();
        progressTextColor = readerSettings.theme.getProgressTextColor();
        caption1Color = readerSettings.theme.getCaption1Color();
    }

    @Override
    public boolean equals(Object obj) {
        // Comparison ignores case, so color hex strings differing only in case count as equal.
        if(obj instanceof ReadingTheme) {
            // For example, two styles that differ only by background "#FFFFFF" against "#ffffff"
            // give JSON that matches when case is ignored, so equals returns true.
            return this.getStyleJson().equalsIgnoreCase(((ReadingTheme) obj).getStyleJson());
        }
        // hashCode is not overridden, so equal styles may hash differently in hash-based
        // collections.
        return super.equals(obj);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCaption1Color() {
        return caption1Color;
    }

    public String getIconTint() {
        return iconTint;
    }

    public String getStyleJson() {
        // Values are inserted unescaped; a quote in any value yields invalid JSON.
        return String.format(cssTemplate, lineHeight, fontFamily, color, backgroundColor, textAlign);
    }

    public String getFontFamilyName() {
        return fontFamilyName;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getProgressTextColor() {
        return progressTextColor;
    }

    public int getMargin() {
        return margin;
    }

    public String getColor() {
        return color;
    }

    public Theme getTheme() {
        return theme;
    }
}
