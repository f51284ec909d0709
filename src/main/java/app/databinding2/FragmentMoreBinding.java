package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

/**
 * Binding for fragment_more. It declares no view model field or setter, so this layout has no
 * data-bound expressions tied to a model.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
    public final CircleUserPhoto profilePhoto;
    public final View divider;
    public final AppCompatImageView profileIcon;
    public final AppCompatTextView fifteenthText;
    public final AppCompatTextView sixteenthText;
    public final AppCompatTextView seventhText;
    public final AppCompatTextView eighthText;
    public final ConstraintLayout profileCard;
    public final AppCompatTextView ninthText;
    public final AppCompatTextView fifthText;
    public final AppCompatTextView profileNameText;
    public final AppCompatTextView eighteenthText;
    public final AppCompatTextView tenthText;
    public final AppCompatTextView eleventhText;
    public final AppCompatTextView fourteenthText;
    public final AppCompatTextView twelfthText;
    public final AppCompatTextView nineteenthText;
    /**
     * Space from androidx.legacy.widget, not android.widget.
     */
    public final Space spacer;
    public final AppCompatTextView thirteenthText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView fourthText;
    public final AppCompatTextView seventeenthText;
    public final AppCompatTextView sixthText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView firstText;

    /**
     * Twenty-five views passed by position. profileCard sits between eighthText and ninthText, and
     * spacer between eighteenthText and nineteenthText, so inserting a view shifts every later
     * argument.
     */
    protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView profileNameText, CircleUserPhoto profilePhoto, AppCompatImageView profileIcon, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, AppCompatTextView fifthText, AppCompatTextView sixthText, AppCompatTextView seventhText, AppCompatTextView eighthText, ConstraintLayout profileCard, AppCompatTextView ninthText, AppCompatTextView tenthText, AppCompatTextView eleventhText, AppCompatTextView twelfthText, AppCompatTextView thirteenthText, AppCompatTextView fourteenthText, AppCompatTextView fifteenthText, AppCompatTextView sixteenthText, AppCompatTextView seventeenthText, AppCompatTextView eighteenthText, Space spacer, AppCompatTextView nineteenthText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileNameText = profileNameText;
        this.profilePhoto = profilePhoto;
        this.profileIcon = profileIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.profileCard = profileCard;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.seventeenthText = seventeenthText;
        this.eighteenthText = eighteenthText;
        this.spacer = spacer;
        this.nineteenthText = nineteenthText;
        this.divider = divider;
    }

    /**
     * root and attachToRoot pass straight through to inflation.
     */
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Both overloads end here with the fragment_more layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
    }
}
