/*
 * Base type of the binding for one reminder row. It exposes the row's seven views, keeps a view
 * model in a protected field and inflates layout_settings_reminder_row. Because setViewModel is
 * abstract, the concrete binding returned by inflate decides how the model reaches the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ItemReminderViewModel;

public abstract class SettingsReminderRowBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns it; the field is protected so a subclass can reach it.
     */
    protected ItemReminderViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final SelectableCircle colorCircle;
    @NonNull
    public final SwitchCompat reminderSwitch;
    @NonNull
    public final AppCompatTextView dayText;
    @NonNull
    public final AppCompatTextView timeText;

    protected SettingsReminderRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , LinearLayout actionsLayout
        , MotionLayout motionLayout
        , SelectableCircle colorCircle
        , SwitchCompat reminderSwitch
        , AppCompatTextView dayText
        , AppCompatTextView timeText
        ) {
        // Each view is stored once in a final field; the local field count goes to the base class
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionsLayout = actionsLayout;
        this.motionLayout = motionLayout;
        this.colorCircle = colorCircle;
        this.reminderSwitch = reminderSwitch;
        this.dayText = dayText;
        this.timeText = timeText;
    }

    @NonNull
    public static SettingsReminderRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsReminderRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_settings_reminder_row and casts the binding the runtime creates for it.
        return (SettingsReminderRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_settings_reminder_row, root, attachToRoot, component);
    }

    /**
     * Callers pass the row's model through this method; the implementing class decides which views
     * it updates.
     */
    public abstract void setViewModel(@Nullable ItemReminderViewModel viewModel);
}
