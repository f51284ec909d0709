/*
 * Abstract data-binding holder for the language settings screen: it keeps the inflated recycler
 * view and title text plus the current LanguageViewModel, and leaves setViewModel to a concrete
 * subclass that pushes view-model data into the views. Both inflate overloads end in
 * inflateInternal with the activity_settings_language layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

public abstract class ActivitySettingsLanguageBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    protected LanguageViewModel viewModel;

    protected ActivitySettingsLanguageBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static ActivitySettingsLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsLanguageBinding inflate(LayoutInflater inflater, Object component) {
        // The parent is null and attachToParent is false, so the root gets no layout params from a
        // parent and the caller must attach it, for example as the activity content.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_language, null, false, component);
    }

    public abstract void setViewModel(LanguageViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    public LanguageViewModel getViewModel() {
        return viewModel;
    }
}
