/*
 * Binds the promo code screen to a ValidateCodeViewModel and serves as its own
 * ItemClickListener.ClickCallback. The constructor creates an ItemClickListener from this binding
 * with source id 1. executeBindings attaches it to the submit button only on the full pass set up
 * by invalidateAll. onItemClick reads the view model and the code field at click time and passes
 * the typed text to sendPromoCode.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class PromoCodeFragmentBinding extends PromotionalCodeBinding implements app.listeners.ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Five views are found by ID at slots 2 to 6; slot 1 is the submit button, whose tag is
        // cleared in the constructor, and slot 0 is the root NestedScrollView.
        sViewsWithIds.put(R.id.img_promo_code, 2);
        sViewsWithIds.put(R.id.text_promo_code, 3);
        sViewsWithIds.put(R.id.txtIdentifierPromo, 4);
        sViewsWithIds.put(R.id.editPromoCode, 5);
        sViewsWithIds.put(R.id.footerLogin, 6);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public PromoCodeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PromoCodeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass parameter order, not in index order, so slot 5
        // comes second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.submitButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, which executeBindings ignores. Because onItemClick reads mViewModel
            // when clicked, a new view model is used on the next click without reattaching the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;




        // sourceId is not checked. With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            androidx.appcompat.widget.AppCompatEditText editText = codeInput;
            if (editText != null) {
                editText.getText();
                // Only a null Editable skips the call; blank input is still sent as an empty
                // string.
                if (codeInput.getText() != null) {
                    codeInput.getText().toString();
                    viewModel.sendPromoCode(codeInput.getText().toString());
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, attaches the listener; changing the view model alone
        // never reattaches it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the same id that setViewModel passes to notifyPropertyChanged.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
