/*
 * Holds typed references to an icon, a container layout and a text view for a date item layout,
 * all filled once by a subclass through the protected constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DateItemBinding extends ViewDataBinding {
    @NonNull
public final AppCompatImageView icon;

    @NonNull
public final ConstraintLayout container;

    @NonNull
public final AppCompatTextView emptyText;

    protected DateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon, ConstraintLayout container, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        // The text view arrives as the parameter named label and is stored as emptyText, so
        // callers reach it only by that field name.
        this.emptyText = label;
    }
}
