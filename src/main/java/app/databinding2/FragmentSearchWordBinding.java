/*
 * Binding for the fragment_search_word layout. The search icon, clear icon, search bar and query
 * field are always non-null. The results list, empty text and two dividers are marked nullable, so
 * callers must check them before use. The view model is supplied through setModel, which the
 * concrete subclass implements.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel;

public abstract class FragmentSearchWordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final ConstraintLayout searchBar;
    @NonNull
    public final AppCompatEditText queryInput;
    /**
     * This field and the three below it are stored exactly as the subclass passes them, null
     * included, so every use needs a null check.
     */
    @Nullable
    public final RecyclerView resultsList;
    @Nullable
    public final AppCompatTextView emptyText;
    @Nullable
    public final View topDivider;
    @Nullable
    public final View bottomDivider;
    // variables
    protected SearchWordViewModel mViewModel;

    /**
     * Arguments are assigned strictly in order. topDivider and bottomDivider are both plain View,
     * so swapping them would compile and silently mix the dividers up.
     */
    protected FragmentSearchWordBinding(Object _bindingComponent, View _root, int i, ImageView searchIcon2, AppCompatImageView clearIcon2, ConstraintLayout searchBar2, AppCompatEditText queryInput2, RecyclerView resultsList2, AppCompatTextView emptyText2, View topDivider2, View bottomDivider2) {
        super(_bindingComponent, _root, i);
        this.searchIcon = searchIcon2;
        this.clearIcon = clearIcon2;
        this.searchBar = searchBar2;
        this.queryInput = queryInput2;
        this.resultsList = resultsList2;
        this.emptyText = emptyText2;
        this.topDivider = topDivider2;
        this.bottomDivider = bottomDivider2;
    }

    @Deprecated
    @NonNull
    public static FragmentSearchWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding tied to
        // R.layout.fragment_search_word. When attachToParent is false, parent only provides layout
        // parameters.
        return (FragmentSearchWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_word, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentSearchWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(SearchWordViewModel viewModel);
}
