/*
 * Abstract data-binding class exposing one text view, textLabel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {

    public final AppCompatTextView textLabel;

    /**
     * Shared arguments go to ViewDataBinding; textLabel is stored as given.
     */
    protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView textLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textLabel = textLabel;
    }

}
