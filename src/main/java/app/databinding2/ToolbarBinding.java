/*
 * Abstract binding that holds the toolbar view of its layout, which concrete subclasses pass in
 * with the root view and local field count.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected ToolbarBinding(Object obj, View view, int localFieldCount, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.toolbar = toolbar;
    }
}
