/*
 * Three styleable arrays held as constants; the private constructor prevents instances.
 * RecyclerRecordsView keeps the styleable's own name rather than the upper-case form.
 */
package app.databinding;

import es.velvitro.cra.R;

/** Attribute arrays of the custom views (R.styleable, declared in res/values/attrs.xml); the views read them by index. */
public final class ResourceIds {
    public static final int[] CIRCLE_USER_PHOTO_ATTRS = R.styleable.CircleUserPhoto;
    public static final int[] BUTTON_VIEW_ATTRS = R.styleable.ButtonView;
    public static final int[] RecyclerRecordsView = R.styleable.RecyclerRecordsView;

    private ResourceIds() {
    }
}
