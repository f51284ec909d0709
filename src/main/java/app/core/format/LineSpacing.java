/*
 * Lists seven line-spacing steps; each number indexes the interline_size string array, so that
 * array needs at least seven labels in this order.
 */
package app.core.format;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

public enum LineSpacing {
    M_MINIMUM(0), M_TINIEST(1), M_TINY(2), M_MEDIUM(3), M_LARGE(4), M_EXTRA_LARGE(5), M_ULTRA_LARGE(6);

    private final int numVal;

    LineSpacing(int numVal) {
        this.numVal = numVal;
    }

    public String getDisplayName() {
        return App.getAppContext().getResources().getStringArray(R.array.interline_size)[getNumVal()];
    }

    public int getNumVal() {
        return numVal;
    }
}
