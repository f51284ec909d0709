/*
 * Binds the add-reminder settings form: a name input, a day-of-week selector, a time picker, their
 * labels, and save and cancel buttons, together with a SettingsAddReminderViewModel. The caller
 * inflates it with a parent and an attach flag, then hands the model to the abstract setViewModel
 * that a subclass implements. The public fields give form code direct access to each control.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.settings.view.widget.DayOfWeekWidget;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel;

public abstract class FragmentSettingsAddReminderBinding extends ViewDataBinding {
    public final AppCompatTextView repeatLabel;
    public final DayOfWeekWidget dayWidget;
    public final ButtonView cancelButton;
    public final TimePicker timePicker;
    public final AppCompatEditText reminderNameInput;
    public final ButtonView saveButton;
    public final AppCompatTextView timeLabel;
    public final AppCompatTextView alarmTimeLabel;
    public final AppCompatTextView nameLabel;
    protected SettingsAddReminderViewModel viewModel;

    /**
     * The day selector arrives as daysOfWeekWidget and is stored as dayWidget, while every other
     * parameter keeps its field name. Matching is done by these assignments, because the parameter
     * order differs from the field declaration order.
     */
    protected FragmentSettingsAddReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonView cancelButton, ButtonView saveButton, DayOfWeekWidget daysOfWeekWidget, AppCompatEditText reminderNameInput, AppCompatTextView nameLabel, AppCompatTextView repeatLabel, AppCompatTextView timeLabel, AppCompatTextView alarmTimeLabel, TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.dayWidget = daysOfWeekWidget;
        this.reminderNameInput = reminderNameInput;
        this.nameLabel = nameLabel;
        this.repeatLabel = repeatLabel;
        this.timeLabel = timeLabel;
        this.alarmTimeLabel = alarmTimeLabel;
        this.timePicker = timePicker;
    }

    public abstract void setViewModel(SettingsAddReminderViewModel viewModel);

    /**
     * Nothing in this class writes viewModel, so this returns null until a subclass stores one.
     */
    public SettingsAddReminderViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Fills in the library's default binding component and delegates to the four-argument
     * overload.
     */
    public static FragmentSettingsAddReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsAddReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_settings_add_reminder, passing the parent, the attach flag and the
        // component unchanged to inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_add_reminder, root, attachToRoot, component);
    }
}
