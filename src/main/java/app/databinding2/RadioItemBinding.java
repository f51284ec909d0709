/*
 * Binds one row of a radio option list to a FormOption, showing either a radio icon with the
 * option label or a second icon and text. Setters set dirty bits and request a rebind, and
 * executeBindings applies them. A click on the root calls the onItemSelected callback with the
 * current option. No LiveData is observed, so changes inside a FormOption appear only after
 * setRadioResponse or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listeners.ItemClickListener;
import app.model.FormOption;
import app.records.binding.ViewBindingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import es.velvitro.cra.R;

public class RadioItemBinding extends RadioResponsesListItemBinding implements ItemClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no views are looked up by id; all five views are reached through their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 1 radioResponse, 4 onItemSelected, 8 invalidate all, 16/32 checked state
    private long mDirtyFlags = -1L;
    /**
     * Holds the root row, which receives the click listener.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with source id 1 and reused; each click ends in onItemClick.
     */
    private final View.OnClickListener clickListener;

    public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps five views: slot 0 is the root, 1 the first icon, 2 the first text, 3 the second
        // icon and 4 the second text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setOnItemSelected(Function1<FormOption, Unit> onItemSelected) {
        this.mOnItemSelected = onItemSelected;
        synchronized (this) {
            // Bit 4 requests a rebind, but no view depends on it; the callback is read only when a
            // click happens.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setRadioResponse(FormOption radioResponse) {
        this.mRadioResponse = radioResponse;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both values are read at click time, so the latest setter calls win. A null option is
        // passed to the callback as is.
        FormOption radioResponse = this.mRadioResponse;
        Function1<FormOption, Unit> onItemSelected = this.mOnItemSelected;
        // With no callback set, a click does nothing.
        if (onItemSelected != null) {
            Unit result = onItemSelected.invoke(radioResponse);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FormOption radioResponse = this.mRadioResponse;
        String text = null;
        boolean showArrow = false;
        // 9 is radioResponse (1) or invalidate-all (8); bit 4 alone leaves every view unchanged.
        long dirtyResponse = dirtyFlags & 9L;
        int iconRes;
        boolean showOption;
        if (dirtyResponse != 0L) {
            boolean checked;
            String label;
            // A null option reads as unchecked, with a null uuid and a null label.
            if (radioResponse != null) {
                checked = radioResponse.getResponse();
                text = radioResponse.getUuid();
                label = radioResponse.getText();
            } else {
                label = null;
                checked = false;
            }
            if (dirtyResponse != 0L) {
                dirtyFlags |= checked ? 32L : 16L;
            }
            // Example: getResponse() true picks the checked drawable; false or a null option picks
            // the plain one.
            iconRes = checked ? R.drawable.i_radio_button_checked_24 : R.drawable.i_radio_button_24;
            // Trace: a uuid equal to "<-" makes isArrow true, so showArrow ends true and
            // showOption false. That shows the second icon and text and hides the first pair. Any
            // other uuid, null included, gives the reverse.
            boolean isArrow = "<-".equals(text);
            if (!"<-".equals(text)) {
                showArrow = true;
            }
            // From here on, text holds the option label, not the uuid.
            text = label;
            showOption = showArrow;
            showArrow = isArrow;
        } else {
            showOption = false;
            iconRes = 0;
        }
        // The first icon and text are set even while hidden, so they are ready if the option
        // changes.
        if ((9L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(secondIcon, showArrow);
            ViewBindingsKt.setImageResource(firstIcon, iconRes);
            ViewBindingsKt.setVisible(firstIcon, showOption);
            ViewBindingsKt.setVisible(secondText, showArrow);
            TextViewBindingAdapter.setText(firstText, text);
            ViewBindingsKt.setVisible(firstText, showOption);
        }
        // Bit 8 comes only from invalidateAll, which the constructor calls. The listener is
        // therefore attached on the first pass and again after each invalidateAll.
        if ((dirtyFlags & 8L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8, which also meets mask 9, so the whole row is redrawn.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means there are no observable slots, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        secondIcon.setTag(null);
        firstIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        secondText.setTag(null);
        firstText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first binding pass
        // attaches it.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPosition(Integer position) {
        // Stores the position only; no dirty bit is set and no rebind is requested.
        this.mPosition = position;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 maps to onItemSelected and 4 to radioResponse, matching the ids those setters pass to
        // notifyPropertyChanged. Other ids return false.
        if (3 == variableId) {
            setOnItemSelected((Function1<FormOption, Unit>) variable);
        } else if (4 == variableId) {
            setRadioResponse((FormOption) variable);
        } else {
            return false;
        }
        return true;
    }
}
