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

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel;

/**
 * Abstract binding for item_hold. A generated subclass supplies views for each slot and implements
 * setViewModel.
 */
public abstract class HoldItemBinding extends ViewDataBinding {

    /**
     * Set through setViewModel; null is allowed by its annotation.
     */
    protected HoldItemViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView positionText;
    @NonNull
    public final AppCompatTextView queueText;
    @NonNull
    public final AppCompatTextView expiryText;

    @NonNull
    public final AppCompatTextView daysText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ButtonView cancelButton;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final SelectableImageView selectableImage;
    @NonNull
    public final AppCompatTextView detailsText;

    /**
     * Views are given in the order the subclass builds them from mapBindings; they are assigned
     * once and kept final.
     */
    protected HoldItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatImageView coverImage
        , AppCompatImageView statusIcon
        , AppCompatImageView actionIcon
        , AppCompatTextView dateText
        , AppCompatTextView positionText
        , AppCompatTextView queueText
        , AppCompatTextView expiryText
        , AppCompatTextView daysText
        , AppCompatTextView labelText
        , ButtonView cancelButton
        , AppCompatTextView statusText
        , SelectableImageView selectableImage
        , AppCompatTextView detailsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.dateText = dateText;
        this.positionText = positionText;
        this.queueText = queueText;
        this.expiryText = expiryText;
        this.daysText = daysText;
        this.labelText = labelText;
        this.cancelButton = cancelButton;
        this.statusText = statusText;
        this.selectableImage = selectableImage;
        this.detailsText = detailsText;
    }

    @NonNull
    public static HoldItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HoldItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for
        // R.layout.item_hold.
        return (HoldItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hold, root, attachToRoot, component);
    }

    /**
     * Implementations store the model and are expected to schedule a rebind.
     */
    public abstract void setViewModel(@Nullable HoldItemViewModel viewModel);
}
