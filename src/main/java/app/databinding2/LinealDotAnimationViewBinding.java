/*
 * Holds the four image views of R.layout.lineal_dot_animation_view and inflates that layout into
 * an optional parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class LinealDotAnimationViewBinding extends ViewDataBinding {
    public final AppCompatImageView dot0;

    public final AppCompatImageView dot1;

    public final AppCompatImageView dot2;

    public final AppCompatImageView dot3;

    /**
     * The parameters are renamed as they are stored: ivFirst becomes dot0, ivSecond dot1, ivThird
     * dot2 and ivFourth dot3. Argument order therefore sets each dot's index.
     */
    protected LinealDotAnimationViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView ivFirst, AppCompatImageView ivSecond,
            AppCompatImageView ivThird, AppCompatImageView ivFourth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot0 = ivFirst;
        this.dot1 = ivSecond;
        this.dot2 = ivThird;
        this.dot3 = ivFourth;
    }

    /**
     * Passes the library's default binding component on; the deprecated overload below does the
     * inflation and the cast.
     */
    public static LinealDotAnimationViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinealDotAnimationViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        // A layout that does not produce a subclass of this type makes this cast throw
        // ClassCastException.
        return (LinealDotAnimationViewBinding)inflateInternal(inflater, R.layout.lineal_dot_animation_view, parent, attachToParent, component);
    }
}
