/*
 * Binds the introduction screen's layout to an IntroductionViewModel. inflate takes only a
 * LayoutInflater and passes the default binding component on. inflateWithComponent then inflates
 * the layout with no parent and without attaching it, so the caller must place the root itself,
 * for example as an activity's content. The constructor keeps the cover and icon images, the title
 * and description texts, the action button, the progress bar and the root layout. Binding the
 * model is left to a subclass's setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

public abstract class IntroductionBinding extends ViewDataBinding {

    public final AppCompatImageView coverImage;
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatButton actionButton;
    public final ProgressBar progressBar;
    public final AppCompatTextView descriptionText;
    protected IntroductionViewModel mViewModel;

    public static IntroductionBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IntroductionBinding inflateWithComponent(LayoutInflater layoutInflater, Object bindingComponent) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout parameters. Its final size therefore comes from whatever container later receives
        // it.
        IntroductionBinding introductionBinding = (IntroductionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_introduction_layout, (ViewGroup) null, false, bindingComponent);
        return introductionBinding;
    }

    protected IntroductionBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , AppCompatImageView coverImage
            , ConstraintLayout root
            , AppCompatTextView titleText
            , AppCompatImageView iconImage
            , AppCompatButton actionButton
            , ProgressBar progressBar
            , AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(IntroductionViewModel viewModel);
}
