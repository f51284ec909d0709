/*
 * Holds three text labels and an included toolbar binding for a summary layout. There are no
 * inflate or bind helpers, so instances come only from a concrete subclass through the
 * constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSummaryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    /**
     * The included toolbar is exposed as its own binding and may be null, so reach its views only
     * after a null check.
     */
    @Nullable
    public final ToolbarBinding headerInclude;

    protected LayoutSummaryBinding(Object _bindingComponent, View _root, int i, AppCompatTextView labelOne2, AppCompatTextView labelTwo2, AppCompatTextView labelThree2, ToolbarBinding headerInclude2) {
        super(_bindingComponent, _root, i);
        this.labelOne = labelOne2;
        this.labelTwo = labelTwo2;
        this.labelThree = labelThree2;
        this.headerInclude = headerInclude2;
    }
}
