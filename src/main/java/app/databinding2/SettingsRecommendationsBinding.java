/*
 * Holds the three views of the recommendations settings layout and inflates
 * fragment_settings_recommendations into a binding of this type. Being abstract, it declares no
 * variables or binding logic of its own.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class SettingsRecommendationsBinding extends ViewDataBinding {
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final SwitchCompat recommendationsSwitch;

    protected SettingsRecommendationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NotTouchableLoadingView loadingView
        , AppCompatTextView descriptionText
        , SwitchCompat recommendationsSwitch
        ) {
        // The views arrive already typed and are stored once in final fields; the local field
        // count goes to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.descriptionText = descriptionText;
        this.recommendationsSwitch = recommendationsSwitch;
    }

    @NonNull
    public static SettingsRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent; this overload accepts a null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime creates the binding for the inflated layout, and it is cast to this type.
        return (SettingsRecommendationsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_recommendations, root, attachToRoot, component);
    }
}
