/*
 * Holds typed references to the title text, subtitle text and icon of a novelty list item, and
 * inflates that item's layout through the data binding framework. The views arrive already found
 * through the constructor, so a subclass decides how they are located; the static inflate methods
 * build the whole binding from the layout resource instead.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class NoveltyItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatImageView noveltyIcon;

    protected NoveltyItemBinding(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView,
            AppCompatImageView iconView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.noveltyIcon = iconView;
    }

    /**
     * Uses the default binding component from DataBindingUtil; attachToParent decides whether the
     * inflated root is added to parent or only measured against it.
     */
    public static NoveltyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoveltyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal returns a general ViewDataBinding, so this cast holds only when the item
        // layout's binding is a subclass of this type.
        return (NoveltyItemBinding) inflateInternal(
                inflater,
                R.layout.item_novelty,
                parent,
                attachToParent,
                bindingComponent
        );
    }

}
