/*
 * Gives typed access to a filter dialog's views: two checkboxes and two text views, which a
 * subclass finds in the inflated layout and passes to the constructor, where each is kept as a
 * final field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public abstract class DialogMenuFilterChallengeBinding extends ViewDataBinding {

    public final CheckBox checkboxFirst;

    public final CheckBox checkboxSecond;

    public final AppCompatTextView textFirst;

    public final AppCompatTextView textSecond;

    protected DialogMenuFilterChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkboxFirst
        , CheckBox checkboxSecond
        , AppCompatTextView textFirst
        , AppCompatTextView textSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxFirst = checkboxFirst;
        this.checkboxSecond = checkboxSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
    /**
     * Uses the default binding component. The layout is inflated with no parent and is not
     * attached, so the caller must add the root view to a container itself.
     */
    public static DialogMenuFilterChallengeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMenuFilterChallengeBinding inflate(LayoutInflater inflater, Object component) {
        return (DialogMenuFilterChallengeBinding)inflateInternal(inflater, R.layout.dialog_menu_filter_challenge, null, false, component);
    }

}
