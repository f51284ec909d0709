/*
 * Gives typed access to the views of the empty device-list item layout: a button, an icon, three
 * text views and a ConstraintLayout. Both inflate overloads call inflateInternal with that layout
 * id and cast the result. The subclass the library creates for the layout passes the views it
 * found to the protected constructor, and each view is stored once in a final field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class DeviceListEmptyItemBinding extends ViewDataBinding {

        public final AppCompatButton buttonAction;

        public final AppCompatTextView titleView;

        public final AppCompatTextView statusView;

        public final AppCompatImageView iconView;

        public final ConstraintLayout layoutRoot;

        public final AppCompatTextView statusLabelView;

        /**
         * The parameter order is not the field order: button, root layout, icon, status label,
         * status, then title. Three AppCompatTextView parameters sit next to each other, so
         * swapping two of them still compiles but binds the wrong view to the field.
         */
        protected DeviceListEmptyItemBinding(Object bindingComponent, View root, int localFieldCount,
                                             AppCompatButton buttonAction, ConstraintLayout layoutRoot, AppCompatImageView iconView, AppCompatTextView statusLabelView, AppCompatTextView statusView, AppCompatTextView titleView) {
            super(bindingComponent, root, localFieldCount);
            this.buttonAction = buttonAction;
            this.layoutRoot=layoutRoot;
            this.iconView=iconView;
            this.statusLabelView=statusLabelView;
            this.statusView=statusView;
            this.titleView=titleView;

        }

        public static DeviceListEmptyItemBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
            // Uses DataBindingUtil's default component, so this is the same as calling the
            // four-argument overload with that value.
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        public static DeviceListEmptyItemBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent, Object component) {
            // The cast fails with ClassCastException if the binding returned for
            // device_list_empty_item_layout is not this type.
            return (DeviceListEmptyItemBinding) inflateInternal(inflater, R.layout.device_list_empty_item_layout,
                    parent, attachToParent, component);
        }
    }
