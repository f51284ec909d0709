/*
 * Holds the views and the view-model variable for one search result row: a word, its count and a
 * divider, inside a constraint layout. A concrete subclass supplies the mapped views and
 * implements setViewModel, and the inflate overloads build the row from the search word item
 * layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class SearchWordItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView wordText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout wordLayout;
    @NonNull
    public final View wordDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView wordCount;
    @Bindable
    protected velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordItemViewModel mViewModel;

    protected SearchWordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView wordText
        , androidx.constraintlayout.widget.ConstraintLayout wordLayout
        , View wordDivider
        , androidx.appcompat.widget.AppCompatTextView wordCount
    ) {
        // Only the field count goes to the base class; the four views are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.wordText = wordText;
        this.wordLayout = wordLayout;
        this.wordDivider = wordDivider;
        this.wordCount = wordCount;
    }

    @NonNull
    public static SearchWordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchWordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A row inflated with a parent and attachToRoot false gets its layout params from that
        // parent without being added to it.
        return ViewDataBinding.<SearchWordItemBinding>inflateInternal(inflater, R.layout.search_word_item_layout, root, attachToRoot, component);
    }

    /**
     * The concrete binding implements this.
     */
    public abstract void setViewModel(@Nullable velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordItemViewModel ViewModel);
}
