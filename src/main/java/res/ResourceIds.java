/*
 * Exposes one styleable array as a constant, so other code can reach it through this holder.
 */
package res;

import es.velvitro.cra.R;

/** Attribute arrays of the custom views (R.styleable, declared in res/values/attrs.xml); the views read them by index. */
public final class ResourceIds {
    public static final int[] SpinnerWithTitle = R.styleable.SpinnerWithTitle;

    private ResourceIds() {
    }
}
