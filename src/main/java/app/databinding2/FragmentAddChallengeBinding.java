/*
 * Holds typed references to the views of the add challenge form and to the AddChallengeViewModel
 * bound to them. The views are two buttons, two text inputs, a type spinner, an image and several
 * labels. A concrete subclass supplies every view through the protected constructor and implements
 * setViewModel. Callers use inflate, which forwards to inflateWithComponent with the default
 * binding component; that method inflates R.layout.fragment_add_challenge against the given
 * parent. This class exposes no accessor for mViewModel, so only subclasses read it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

public abstract class FragmentAddChallengeBinding extends ViewDataBinding {
    @NonNull
public final ButtonView saveButton;

    @NonNull
public final ButtonView cancelButton;

    @NonNull
public final ConstraintLayout formLayout;

    @NonNull
public final ConstraintLayout contentLayout;

    @NonNull
public final AppCompatEditText titleInput;

    @NonNull
public final AppCompatEditText descriptionInput;

    @NonNull
public final AppCompatTextView startDateLabel;

    @NonNull
public final AppCompatImageView imageView;

    @NonNull
public final LinearLayoutCompat typeLayout;

    @NonNull
public final AppCompatSpinner typeSpinner;

    @NonNull
public final AppCompatTextView targetLabel;

    @NonNull
public final AppCompatTextView durationLabel;

    @NonNull
public final AppCompatTextView goalLabel;

    @NonNull
public final AppCompatTextView unitLabel;

    @NonNull
public final AppCompatTextView dateLabel;

    @NonNull
public final AppCompatTextView hintLabel;

    @NonNull
public final AppCompatTextView descriptionLabel;

    @NonNull
public final AppCompatTextView helpLabel;

/**
 * Protected so the subclass's setViewModel can store the bound model; it starts as null.
 */
protected AddChallengeViewModel mViewModel;

    protected FragmentAddChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonView saveButton, ButtonView cancelButton, ConstraintLayout formLayout,
        ConstraintLayout contentLayout, AppCompatEditText titleInput,
        AppCompatEditText descriptionInput, AppCompatTextView startDateLabel,
        AppCompatImageView imageView, LinearLayoutCompat typeLayout,
        AppCompatSpinner typeSpinner, AppCompatTextView targetLabel,
        AppCompatTextView durationLabel, AppCompatTextView goalLabel,
        AppCompatTextView unitLabel, AppCompatTextView dateLabel, AppCompatTextView hintLabel,
        AppCompatTextView descriptionLabel, AppCompatTextView helpLabel) {
        // The constructor parameters must arrive in the order the subclass passes them. Many
        // parameters share a type, such as the two ButtonViews and the many AppCompatTextViews. A
        // swapped pair would still compile and would quietly bind the wrong view to each field.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.formLayout = formLayout;
        this.contentLayout = contentLayout;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.startDateLabel = startDateLabel;
        this.imageView = imageView;
        this.typeLayout = typeLayout;
        this.typeSpinner = typeSpinner;
        this.targetLabel = targetLabel;
        this.durationLabel = durationLabel;
        this.goalLabel = goalLabel;
        this.unitLabel = unitLabel;
        this.dateLabel = dateLabel;
        this.hintLabel = hintLabel;
        this.descriptionLabel = descriptionLabel;
        this.helpLabel = helpLabel;
    }

    @NonNull
    public static FragmentAddChallengeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. A null root with false
        // gives a detached view that the caller must add itself.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddChallengeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id comes from the fully qualified application R class, and the inflated
        // hierarchy must contain the views the fields above expect.
        return inflateInternal(inflater, es.velvitro.cra.R.layout.fragment_add_challenge, root, attachToRoot, bindingComponent);
    }

    /**
     * The subclass decides which parts of AddChallengeViewModel feed the inputs and labels.
     */
    public abstract void setViewModel(@Nullable AddChallengeViewModel viewModel);
}
