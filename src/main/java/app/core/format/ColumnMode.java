/*
 * Lists the column layouts; each constant's number is also the index of its label in the
 * column_number_value string array.
 */
package app.core.format;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

public enum ColumnMode {
    SINGLE(0), DOUBLE(1),AUTO(2);

    private final int numVal;

    ColumnMode(int numVal) {
        this.numVal = numVal;
    }

    public int getNumVal() {
        return numVal;
    }
    public String getDisplayName() {
        return App.getAppContext().getResources().getStringArray(R.array.column_number_value)[getNumVal()];
    }

}
