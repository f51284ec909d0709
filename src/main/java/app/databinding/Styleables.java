/*
 * Exposes one styleable array as a constant; the private constructor prevents instances.
 */
package app.databinding;

import es.velvitro.cra.R;

/** Attribute arrays of the custom views (R.styleable, declared in res/values/attrs.xml); the views read them by index. */
public final class Styleables {
    public static final int[] PHYSICAL_FRAME_VIEW = R.styleable.PhysicalFrameView;

    private Styleables() {
    }
}
