/*
 * Binds one selectable onboarding tag: its label shows the FormOption's text, with text colour and
 * background picked by whether the option is selected. setResponse and setClickHandler store their
 * values, set a flag bit and request a rebind. executeBindings later applies the response to the
 * label. The click listener is attached only on a full refresh. On each click it reads the current
 * response and handler, so a later change to the handler takes effect without rebinding. Bits: 0x1
 * response, 0x4 click handler, 0x8 full refresh.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;
import app.listeners.ItemClickListener;
import app.model.FormOption;

public class OnboardingTagBinding extends TagResponsesListItemBinding implements ItemClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * The root layout; it receives the click listener, so the whole tag area is clickable, not
     * just the label.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout tagLayout;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x8.
     */
    private long updateFlags = -1;

    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public OnboardingTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public void setClickHandler(@Nullable kotlin.jvm.functions.Function1<FormOption, kotlin.Unit> clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // executeBindings never tests 0x4. The handler is read at click time in onItemClick,
            // so this bit only makes hasPendingBindings report true until the next pass.
            this.updateFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setResponse(@Nullable FormOption response) {
        this.mResponse = response;
        synchronized (this) {
            // With 0x8 or 0x1 set, the label is refreshed on the next executeBindings.
            this.updateFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    public final void onItemClick(int position, @NonNull android.view.View v) {
        final FormOption response = this.mResponse;
        final kotlin.jvm.functions.Function1<FormOption, kotlin.Unit> clickHandler = this.mClickHandler;
        // A null handler makes the click a no-op. A null response is still passed to a non-null
        // handler. The position argument is not used here.
        if ((clickHandler) != (null)) {
            kotlin.Unit unit = clickHandler.invoke(response);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = updateFlags;
            updateFlags = 0;
        }
        final FormOption response = this.mResponse;
        int responseIsSelectedColorColorTextColorDefaultColorColor04 = 0;
        java.lang.String responseLabel = null;
        boolean responseSelected = false;
        android.graphics.drawable.Drawable labelContextGetDrawableResponseIsSelectedDrawableBackgroundOnboardingTagSelectedDrawableBackgroundOnboardingTagNotSelected = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // A null response counts as not selected with no text. Both values are read once so
            // colour and background below always agree.
            responseSelected = (response != null) ? response.getResponse() : false;
            responseLabel = (response != null) ? response.getText() : null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (responseSelected) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (responseSelected) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: selected true gives colour color_04 and the selected background; false, or
            // a null response, gives text_color_default and the not-selected background.
            responseIsSelectedColorColorTextColorDefaultColorColor04 = ((responseSelected) ? getColorFromResource(label, R.color.color_04) : getColorFromResource(label, R.color.text_color_default));
            labelContextGetDrawableResponseIsSelectedDrawableBackgroundOnboardingTagSelectedDrawableBackgroundOnboardingTagNotSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), ((responseSelected) ? (R.drawable.background_onboarding_tag_selected) : (R.drawable.background_onboarding_tag_not_selected)));
        }
        // Only a full refresh attaches the listener, so setResponse or setClickHandler alone never
        // re-sets it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tagLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, responseLabel);
            this.label.setTextColor(responseIsSelectedColorColorTextColorDefaultColorColor04);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, labelContextGetDrawableResponseIsSelectedDrawableBackgroundOnboardingTagSelectedDrawableBackgroundOnboardingTagNotSelected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (updateFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8. That bit also satisfies the 0x9 mask, so a full refresh redoes the
            // label as well as the listener.
            updateFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public void setPosition(@Nullable Integer position) {
        // Stores the value only. No flag is set and no rebind is requested, because nothing in
        // executeBindings reads it.
        this.mPosition = position;
    }

    private OnboardingTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // The root is kept here rather than passed up, because the superclass only exposes the
        // label.
        this.tagLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.tagLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 4 match the ids notified by setClickHandler and setResponse. Any other id
        // returns false.
        if (3 == variableId) {
            setClickHandler((kotlin.jvm.functions.Function1<FormOption, kotlin.Unit>) variable);
        } else if (4 == variableId) {
            setResponse((FormOption) variable);
        } else {
            return false;
        }
        return true;
    }
}
