/*
 * Defines the abstract binding for the bookshelves settings screen: three download radio options
 * with their containers, a size-limit label, and title, label, spinner, switch and description
 * views. Each is a final field set once by the constructor from the views the subclass supplies.
 * The three-argument inflate uses the default data binding component, and the four-argument one
 * inflates R.layout.fragment_settings_bookshelves through inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class SettingsBookshelvesBinding extends ViewDataBinding {

    public final AppCompatRadioButton checkAlwaysDownload;
    public final AppCompatRadioButton checkNeverDownload;
    public final AppCompatRadioButton checkSelectSizeDownload;
    public final LinearLayoutCompat containerAlwaysDownload;
    public final LinearLayoutCompat containerNeverDownload;
    public final LinearLayoutCompat containerSizeDownload;
    public final AppCompatTextView limitSizeView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView labelView;
    public final AppCompatSpinner spinnerView;
    public final SwitchCompat switchView;
    public final AppCompatTextView descriptionView;

    /**
     * The parameter names differ from the fields they fill. radioOption1, 2 and 3 become
     * checkAlwaysDownload, checkNeverDownload and checkSelectSizeDownload, and layoutOption1, 2
     * and 3 become containerAlwaysDownload, containerNeverDownload and containerSizeDownload. A
     * subclass must pass its views in exactly this order, or a button would be stored under the
     * wrong option.
     */
    protected SettingsBookshelvesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatRadioButton radioOption1, AppCompatRadioButton radioOption2,
                                         AppCompatRadioButton radioOption3, LinearLayoutCompat layoutOption1,
                                         LinearLayoutCompat layoutOption2, LinearLayoutCompat layoutOption3,
                                         AppCompatTextView limitSizeView, AppCompatTextView titleView,
                                         AppCompatTextView labelView, AppCompatSpinner spinnerView,
                                         SwitchCompat switchView, AppCompatTextView descriptionView) {
        // The super call must come first, so the fields are assigned only after ViewDataBinding
        // has taken the root and local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkAlwaysDownload = radioOption1;
        this.checkNeverDownload = radioOption2;
        this.checkSelectSizeDownload = radioOption3;
        this.containerAlwaysDownload = layoutOption1;
        this.containerNeverDownload = layoutOption2;
        this.containerSizeDownload = layoutOption3;
        this.limitSizeView = limitSizeView;
        this.titleView = titleView;
        this.labelView = labelView;
        this.spinnerView = spinnerView;
        this.switchView = switchView;
        this.descriptionView = descriptionView;
    }

    public static SettingsBookshelvesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This uses whatever component DataBindingUtil currently holds as its default, which may
        // be null if none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBookshelvesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     Object component) {
        // The layout id fixes which layout is inflated, and the binding returned for it is
        // expected to be a subclass of this type.
        return inflateInternal(inflater, R.layout.fragment_settings_bookshelves, root, attachToRoot, component);
    }
}
