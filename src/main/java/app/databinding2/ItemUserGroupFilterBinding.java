/*
 * Abstract binding for a user-group filter item that exposes a single label text view. Both
 * inflate overloads end in inflateInternal with item_user_group_filter, and the three-argument
 * overload uses the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class ItemUserGroupFilterBinding extends ViewDataBinding {

    public final AppCompatTextView label;

    protected ItemUserGroupFilterBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    public static ItemUserGroupFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserGroupFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // With attachToParent false, the parent only lends layout params and the adapter or caller
        // adds the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_group_filter, parent, attachToParent, component);
    }
}
