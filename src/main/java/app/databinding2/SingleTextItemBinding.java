/*
 * Abstract binding that keeps the single text view of an item layout, supplied by a subclass
 * constructor once the views are found.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextItemBinding extends ViewDataBinding {

    public final AppCompatTextView noDataText;

    protected SingleTextItemBinding(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            AppCompatTextView textView) {
        super(bindingComponent, rootView, localFieldCount);
        this.noDataText = textView;
    }

}
