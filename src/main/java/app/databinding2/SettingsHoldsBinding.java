/*
 * Exposes the switch and loading overlay of the holds settings fragment and inflates that
 * fragment's layout. There is no bindable variable, so callers drive both views directly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class SettingsHoldsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat settingsSwitch;
    @NonNull
    public final NotTouchableLoadingView loadingView;

    protected SettingsHoldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat settingsSwitch
        , NotTouchableLoadingView loadingView
    ) {
        // Passes the observable-field count up and keeps the two views.
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsSwitch = settingsSwitch;
        this.loadingView = loadingView;
    }

    @NonNull
    public static SettingsHoldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsHoldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null only when attachToRoot is false.
        return ViewDataBinding.<SettingsHoldsBinding>inflateInternal(inflater, R.layout.fragment_settings_holds, root, attachToRoot, component);
    }

}
