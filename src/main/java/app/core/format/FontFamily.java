/*
 * Lists the selectable font families; each constant's number indexes the font_family_value string
 * array, so the array order must match the numbers 0 to 5.
 */
package app.core.format;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

public enum FontFamily {
    ARIAL(0),
    COURIER(1),
    DEFAULT(2),
    OPEN_DYSLEXIC(3),
    VERDANA(4),
    TIMES_NEW_ROMAN(5);

    private final int numVal;

    FontFamily(int numVal) {
        this.numVal = numVal;
    }

    public String getLocalizedName() {
        // If the array entry is the literal "Default", the localized default label replaces it;
        // any other name is returned unchanged.
        String fontName = App.getAppContext().getResources().getStringArray(R.array.font_family_value)[getNumVal()];
        if (fontName.equals("Default")) {
            fontName = App.getStringResource(R.string.REUSABLE_KEY_DEFAULT);
        }

        return fontName;
    }

    public String getDisplayName() {
        return App.getAppContext().getResources().getStringArray(R.array.font_family_value)[getNumVal()];
    }

    public int getNumVal() {
        return numVal;
    }


}
