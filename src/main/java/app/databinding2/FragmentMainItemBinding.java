/*
 * Binding for the fragment_main_item layout, exposing its left, center and right FrameLayout slots
 * so callers can place content in each. It has no bound variables. inflate creates the layout and
 * returns the concrete binding, and the shorter overload supplies DataBindingUtil's default
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class FragmentMainItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final FrameLayout centerContainer;
    @NonNull
    public final FrameLayout rightContainer;

    /**
     * Taking the views from the subclass keeps the fields final. All three are the same type, so
     * argument order alone decides which container lands in which field.
     */
    protected FragmentMainItemBinding(Object _bindingComponent, View _root, int i, FrameLayout leftContainer2, FrameLayout centerContainer2, FrameLayout rightContainer2) {
        super(_bindingComponent, _root, i);
        this.leftContainer = leftContainer2;
        this.centerContainer = centerContainer2;
        this.rightContainer = rightContainer2;
    }

    @Deprecated
    @NonNull
    public static FragmentMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on inflateInternal building the binding tied to
        // R.layout.fragment_main_item.
        return (FragmentMainItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_item, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component from DataBindingUtil instead of an explicit one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
