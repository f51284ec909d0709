/*
 * Lists eleven text-size steps numbered 0 to 10, whose numbers index integer resource arrays
 * holding the actual sizes.
 */
package app.core.format;

import es.velvitro.cra.R;

import util.AppUtils;

import velvitro.reader.base.view.App;

public enum TextSize {
    TS_MINIMUM(0), TS_TINIEST(1), TS_TINY(2), TS_SMALL(3), TS_MEDIUM(4), TS_LARGE(5), TS_EXTRA_LARGE(6), TS_ULTRA_LARGE(7),
    TS_MEGA_LAGE(8), TS_MEGA_EXTRA_LARGE(9), TS_MEGA_ULTRA_LARGE(10);

    private final int numVal;

    TextSize(int numVal) {
        this.numVal = numVal;
    }

    /**
     * Picks the tablet or the phone size array by device type but uses the same index, so both
     * arrays need eleven entries in this order.
     */
    public int getPixelSize() {
        if (AppUtils.isTablet()) {
            return App.getAppContext().getResources().getIntArray(R.array.text_size_tablet)[getNumVal()];
        } else {
            return App.getAppContext().getResources().getIntArray(R.array.text_size)[getNumVal()];
        }
    }

    public int getNumVal() {
        return numVal;
    }
}
