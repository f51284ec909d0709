/*
 * Exposes four R.styleable arrays as public static fields; the private constructor means the class
 * is never instantiated and serves only as a holder.
 */
package styleable;

import es.velvitro.cra.R;

/** Attribute arrays of the custom views (R.styleable, declared in res/values/attrs.xml); the views read them by index. */
public final class ResourceIds {
    public static final int[] searchTypeItemViewAttrs = R.styleable.SearchTypeItemView;
    public static final int[] RipplePulseLayout = R.styleable.RipplePulseLayout;
    public static final int[] ItemRowWithIcon = R.styleable.ItemRowWithIcon;
    public static final int[] NotTouchableLoadingView = R.styleable.NotTouchableLoadingView;

    private ResourceIds() {
    }
}
