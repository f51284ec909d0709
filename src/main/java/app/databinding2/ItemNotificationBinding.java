/*
 * Abstract data-binding class for the item_notification layout that exposes seven of its views as
 * final fields and holds a NotificationItemViewModel for subclasses. The constructor stores the
 * views handed to it after passing the shared arguments to ViewDataBinding. The static inflate
 * methods build an instance by inflating R.layout.item_notification through
 * ViewDataBinding.inflateInternal.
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

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel;

@SuppressWarnings("unchecked")
public abstract class ItemNotificationBinding extends ViewDataBinding {

    /**
     * Holds the item's view model for a concrete subclass; setViewModel, left abstract here, is
     * the declared way to supply it.
     */
    protected NotificationItemViewModel viewModel;

    public final AppCompatImageView imageIcon;
    public final ConstraintLayout layoutLeft;
    public final ConstraintLayout layoutRight;
    public final AppCompatImageView imageAction;
    public final AppCompatTextView textTop;
    public final AppCompatTextView textBottom;
    public final SelectableCircle selectableNotification;

    /**
     * The first three arguments go straight to ViewDataBinding; the selectableCircle argument is
     * exposed as the field selectableNotification.
     */
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imageIcon
            , ConstraintLayout layoutLeft
            , ConstraintLayout layoutRight
            , AppCompatImageView imageAction
            , AppCompatTextView textTop
            , AppCompatTextView textBottom
            , SelectableCircle selectableCircle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.imageAction = imageAction;
        this.textTop = textTop;
        this.textBottom = textBottom;
        this.selectableNotification = selectableCircle;
    }

    public abstract void setViewModel(NotificationItemViewModel ViewModel);

    /**
     * Uses DataBindingUtil's default component, so callers without a custom binding component can
     * use this overload.
     */
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal returning a binding of this type for
        // item_notification; root and attachToRoot act as in LayoutInflater.inflate.
        return (ItemNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

}
