/*
 * Connects a promo code form to a ValidateCodeViewModel: a click on the submit button reads the
 * typed code and passes it to sendPromoCode. The constructor takes seven slots from mapBindings,
 * with the root scroll view at 0 and the button at 1, and builds one click listener with this
 * binding as its callback. invalidateAll sets bit 2 and setViewModel sets bit 1, but
 * executeBindings attaches the listener only for bit 2. Because the model is read at click time,
 * changing it needs no rebind of the button.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import app.listeners.ItemClickListener;

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

public class PromoCodeBinding extends PromotionalCodeBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_promo_code, 2);
        sViewsWithIds.put(R.id.text_promo_code, 3);
        sViewsWithIds.put(R.id.txtIdentifierPromo, 4);
        sViewsWithIds.put(R.id.editPromoCode, 5);
        sViewsWithIds.put(R.id.footerLogin, 6);
    }

    private long mDirtyFlags;
    private final NestedScrollView mBoundView0;
    /**
     * Built once with this binding as callback and the id 1, then reused, so every pass attaches
     * the same object.
     */
    private final View.OnClickListener mCallback;

    public PromoCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                7, sIncludes, sViewsWithIds));
    }

    private PromoCodeBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (AppCompatEditText) bindings[5], (AppCompatTextView) bindings[6], (ImageView) bindings[2], (AppCompatTextView) bindings[3], (TextInputLayout) bindings[4]);
        this.mDirtyFlags = -1;
        this.submitButton.setTag(null);
        this.mBoundView0 = (NestedScrollView) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        this.mCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(ValidateCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 5 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ValidateCodeViewModel viewModel1 = this.mViewModel;
        boolean apply = true;
        // With no model, the click does nothing and no text is read.
        if (viewModel1 == null) {
            apply = false;
        }
        if (apply && this.codeInput != null) {
            this.codeInput.getText();
            // A null Editable skips the call, but an empty one still sends an empty string.
            if (this.codeInput.getText() != null) {
                String toString = this.codeInput.getText().toString();
                viewModel1.sendPromoCode(this.codeInput.getText().toString());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 alone does nothing here. After setViewModel the flags are 1, and 1 & 2 is 0, so
        // the pass only clears them.
        if ((dirtyFlags & 2) != 0) {
            this.submitButton.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, so the next pass re-attaches the listener. A
            // pending bit 1 is dropped, and executeBindings never reads that bit.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object
            , int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 5 returns false without touching the model.
        if (5 == variableId) {
            setViewModel((ValidateCodeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
