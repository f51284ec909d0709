/*
 * Exposes the views of the fragment_more layout as public final fields: a user photo, an image, a
 * divider, a spacer, one ConstraintLayout and twenty text views. It declares no view model and no
 * variables, so it only provides typed access to views. A subclass passes the views by position to
 * the protected constructor, which stores each one under a field name that does not follow its
 * parameter name.
 */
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

public abstract class FragmentMoreBinding extends ViewDataBinding {
    public final CircleUserPhoto circleUserLogo;
    public final View divider;
    public final AppCompatImageView imageLogo;
    public final AppCompatTextView navReminder;
    public final AppCompatTextView navStatistics;
    public final AppCompatTextView navInfo;
    public final AppCompatTextView navIntroduction;
    public final ConstraintLayout navNotification;
    public final AppCompatTextView ninthText;
    public final AppCompatTextView navHistory;
    public final AppCompatTextView account;
    public final AppCompatTextView settings;
    public final AppCompatTextView unreadBadge;
    public final AppCompatTextView navOnBoarding;
    public final AppCompatTextView navRecommended;
    public final AppCompatTextView navPurchaseSuggestion;
    public final AppCompatTextView userName;
    public final Space spacer;
    public final AppCompatTextView navRecommend;
    public final AppCompatTextView navChallenges;
    public final AppCompatTextView navHelp;
    public final AppCompatTextView navSupport;
    public final AppCompatTextView navHold;
    public final AppCompatTextView navGamification;
    public final AppCompatTextView navBookclub;

    /**
     * Parameter names say nothing about the target field, and the assignments below are the only
     * link between them. For example, the eleventh text view becomes navOnBoarding and the
     * nineteenth becomes userName. Because views are passed by position, inserting or reordering a
     * parameter silently moves views between fields.
     */
    protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView profileNameText, CircleUserPhoto profilePhoto, AppCompatImageView profileIcon, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, AppCompatTextView fifthText, AppCompatTextView sixthText, AppCompatTextView seventhText, AppCompatTextView eighthText, ConstraintLayout profileCard, AppCompatTextView ninthText, AppCompatTextView tenthText, AppCompatTextView eleventhText, AppCompatTextView twelfthText, AppCompatTextView thirteenthText, AppCompatTextView fourteenthText, AppCompatTextView fifteenthText, AppCompatTextView sixteenthText, AppCompatTextView seventeenthText, AppCompatTextView eighteenthText, Space spacer, AppCompatTextView nineteenthText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        // The profile name parameter is stored in account, not userName; userName takes
        // nineteenthText further down.
        this.account = profileNameText;
        this.circleUserLogo = profilePhoto;
        this.imageLogo = profileIcon;
        // firstText through eighthText fill the nav fields in alphabetical order of field name,
        // from navBookclub to navIntroduction.
        this.navBookclub = firstText;
        this.navChallenges = secondText;
        this.navGamification = thirdText;
        this.navHelp = fourthText;
        this.navHistory = fifthText;
        this.navHold = sixthText;
        this.navInfo = seventhText;
        this.navIntroduction = eighthText;
        // navNotification is the only nav field typed as a ConstraintLayout rather than a text
        // view; it receives the parameter named profileCard.
        this.navNotification = profileCard;
        this.ninthText = ninthText;
        // The tenth text view is stored as unreadBadge, which breaks the otherwise alphabetical
        // run of nav fields around it.
        this.unreadBadge = tenthText;
        this.navOnBoarding = eleventhText;
        this.navPurchaseSuggestion = twelfthText;
        this.navRecommend = thirteenthText;
        this.navRecommended = fourteenthText;
        this.navReminder = fifteenthText;
        this.navStatistics = sixteenthText;
        this.navSupport = seventeenthText;
        this.settings = eighteenthText;
        this.spacer = spacer;
        this.userName = nineteenthText;
        this.divider = divider;
    }

    /**
     * Inflates fragment_more under the given parent using the library's default binding component.
     */
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
    }
}
