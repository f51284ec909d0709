/*
 * Holds the views of the settings screen and inflates them from fragment_settings_screen: two
 * switches, a label and the layout that contains them. No view model variable is declared.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class FragmentSettingsScreenBinding extends ViewDataBinding {

    public final AppCompatTextView labelText;

    public final ConstraintLayout settingsLayout;

    public final SwitchCompat switchTheme;

    public final SwitchCompat switchScreenOn;

    /**
     * The parameter order differs from the field order, so callers must pass switchScreenOn first
     * and labelText last.
     */
    protected FragmentSettingsScreenBinding(Object bindingComponent, View root, int localFieldCount,
                                            SwitchCompat switchScreenOn, SwitchCompat switchTheme, ConstraintLayout settingsLayout, AppCompatTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.switchScreenOn = switchScreenOn;
        this.switchTheme = switchTheme;
        this.settingsLayout = settingsLayout;
        this.labelText = labelText;
    }

    /**
     * Delegates to the four-argument form with the default binding component from DataBindingUtil.
     */
    public static FragmentSettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id decides which XML is inflated, and attachToRoot decides whether the result
        // is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_screen, root, attachToRoot, bindingComponent);
    }
}
