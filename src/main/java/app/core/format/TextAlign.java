/*
 * Lists the text alignments; each number picks the label at that position in the align_text_value
 * string array, so the orders must match.
 */
package app.core.format;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

public enum TextAlign {
    LEFT(0),JUSTIFY(1),DEFAULT(2);

    private final int numVal;

    TextAlign(int numVal) {
        this.numVal = numVal;
    }

    public int getNumVal() {
        return numVal;
    }

    public String getDisplayName() {
        return App.getAppContext().getResources().getStringArray(R.array.align_text_value)[getNumVal()];
    }
}
