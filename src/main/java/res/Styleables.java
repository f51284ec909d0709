/*
 * Re-exports four styleable arrays of the generated R class as constants. The private constructor
 * keeps the holder from being instantiated.
 */
package res;

import es.velvitro.cra.R;

/** Attribute arrays of the custom views (R.styleable, declared in res/values/attrs.xml); the views read them by index. */
public final class Styleables {
    public static final int[] PLAYER_CONTROLLER = R.styleable.PlayerController;
    public static final int[] thumbnailImageView = R.styleable.ThumbnailImageView;
    public static final int[] textViewWithValue = R.styleable.TextViewWithValue;
    public static final int[] textViewWithTitle = R.styleable.TextViewWithTitle;

    private Styleables() {
    }
}
