/*
 * Holds the views of the what's-new screen: a scroll view, a title, an image, a slides list, a
 * continue button and the root layout. It also has a view model field that subclasses fill through
 * the abstract setViewModel. The static inflate methods build it from fragment_whats_new, with the
 * default binding component or one given by the caller.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel;

public abstract class FragmentWhatsNewBinding extends ViewDataBinding {

    public final ButtonView continueButton;

    public final AppCompatImageView imageView;

    public final NestedScrollView scrollView;

    public final RecyclerView slidesList;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    /**
     * This field is protected and has no getter here, so only subclasses read it.
     */
    protected WhatsNewViewModel viewModel;

    /**
     * The parameters come in a different order from the field declarations: continueButton,
     * rootLayout, slidesList, scrollView, titleText, imageView.
     */
    protected FragmentWhatsNewBinding(Object bindingComponent, View root, int localFieldCount,
                                      ButtonView continueButton, ConstraintLayout rootLayout, RecyclerView slidesList, NestedScrollView scrollView, AppCompatTextView titleText, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.slidesList = slidesList;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.imageView = imageView;
    }

    public static FragmentWhatsNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component from DataBindingUtil is passed on to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWhatsNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whats_new, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(WhatsNewViewModel viewModel);
}
