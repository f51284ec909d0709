/*
 * Binding for one purchase-suggestion row in list_item_purchase_suggest: a root ConstraintLayout,
 * text fields for label, value, date, author, status label, counter and action, a cover image, a
 * custom status text view, and the row's view model. Rows are created through inflate. The model
 * goes in with setModel and comes back out with getModel, so code holding only the binding can
 * reach the model behind a row. All ten views are non-null and final once built.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;
import velvitro.reader_kotlin.ui.melleRix.viewmodels.ItemPurchaseSuggestionViewModel;

public abstract class ListItemPurchaseSuggestBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView authorText;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatTextView statusLabel;
    @NonNull
    public final AppCompatTextView counterText;
    /**
     * Unlike statusLabel, this is the dedicated status widget type, so status-specific calls
     * belong here.
     */
    @NonNull
    public final SuggestPurchaseStatusTextView statusText;
    @NonNull
    public final AppCompatTextView actionText;
    // variables
    protected ItemPurchaseSuggestionViewModel mViewModel;

    /**
     * Eight of the ten views are AppCompatTextView, so argument order is the only thing tying each
     * text view to the right field. A swap compiles and shows text in the wrong place.
     */
    protected ListItemPurchaseSuggestBinding(Object _bindingComponent, View _root, int i, ConstraintLayout rootLayout2, AppCompatTextView labelText2, AppCompatTextView valueText2, AppCompatTextView dateText2, AppCompatTextView authorText2, AppCompatImageView coverImage2, AppCompatTextView statusLabel2, AppCompatTextView counterText2, SuggestPurchaseStatusTextView statusText2, AppCompatTextView actionText2) {
        super(_bindingComponent, _root, i);
        this.rootLayout = rootLayout2;
        this.labelText = labelText2;
        this.valueText = valueText2;
        this.dateText = dateText2;
        this.authorText = authorText2;
        this.coverImage = coverImage2;
        this.statusLabel = statusLabel2;
        this.counterText = counterText2;
        this.statusText = statusText2;
        this.actionText = actionText2;
    }

    @Deprecated
    @NonNull
    public static ListItemPurchaseSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding tied to
        // R.layout.list_item_purchase_suggest. When attachToParent is false, parent only supplies
        // layout parameters.
        return (ListItemPurchaseSuggestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_purchase_suggest, parent, attachToParent, component);
    }

    @NonNull
    public static ListItemPurchaseSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(ItemPurchaseSuggestionViewModel viewModel);

    /**
     * Returns mViewModel directly, which is null before a model is stored.
     */
    public ItemPurchaseSuggestionViewModel getModel() {
        return mViewModel;
    }
}
