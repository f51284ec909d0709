/*
 * Holds typed references to the views of a challenge list item layout (three icons, a progress bar
 * and five text views) plus a slot for an ItemActiveChallengeViewModel. The three-argument inflate
 * fills in the library's default binding component and defers to the four-argument form. That form
 * inflates the item_challenge layout and casts the result to this type. A concrete subclass
 * supplies setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

public abstract class ItemChallengeBinding extends ViewDataBinding {

    /**
     * Protected so the subclass that implements setViewModel can keep the model and read it when
     * it binds the row.
     */
    protected ItemActiveChallengeViewModel viewModel;

    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconCenter;
    public final AppCompatImageView iconRight;
    public final LinearLayoutCompat containerLayout;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView pointsText;
    public final AppCompatTextView statusText;

    /**
     * All view references are final, so each binding stays tied to the one inflated row it was
     * built for.
     */
    protected ItemChallengeBinding(Object bindingComponent,
            View root, int localFieldCount,
            AppCompatImageView iconLeft,
            AppCompatImageView iconCenter,
            AppCompatImageView iconRight,
            LinearLayoutCompat containerLayout,
            ProgressBar progressBar,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView descriptionText,
            AppCompatTextView pointsText,
            AppCompatTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.pointsText = pointsText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(ItemActiveChallengeViewModel viewModel);

    public static ItemChallengeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChallengeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Passing attachToRoot false returns the row unattached, which suits a list that adds its
        // rows itself.
        return (ItemChallengeBinding)inflateInternal(inflater, R.layout.item_challenge, root,
                attachToRoot, component);
    }
}
