/*
 * Two R.styleable arrays exposed as public static fields; the private constructor leaves this
 * class with no instances.
 */
package styles;

import es.velvitro.cra.R;

/** Attribute arrays of the custom views (R.styleable, declared in res/values/attrs.xml); the views read them by index. */
public final class Styleable {
    public static final int[] playerContentControllerAttrs = R.styleable.PlayerContentController;
    public static final int[] dayOfWeekWidget = R.styleable.DayOfWeekWidget;

    private Styleable() {
    }
}
