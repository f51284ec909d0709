/*
 * Concrete binding for the recover-password screen. The constructor maps the layout's views into a
 * seven-slot array, passes them to ActivityRecoverPassBinding, creates a click listener and marks
 * everything dirty, so the first executeBindings attaches that listener to the submit button. The
 * view model arrives through setViewModel or setVariable with id 5. It is read only at click time,
 * when onItemClick sends the edit text's contents to sendRecoverPass. mDirtyFlags, guarded by
 * synchronizing on this, records which bindings must rerun.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import app.listeners.ItemClickListener;
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel;

public class RecoverPassBinding extends ActivityRecoverPassBinding implements ItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    /**
     * The 7 must exceed the highest slot used, 6, because mapBindings fills an array of that size
     * and the private constructor reads it by index.
     */
    public RecoverPassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Fills slots 2 through 6 by view id. Slots 0 (root) and 1 (submit button) are not listed
        // here, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageRecoverPass, 2);
        sViewsWithIds.put(R.id.txtRecoverPass, 3);
        sViewsWithIds.put(R.id.txtIdentifier, 4);
        sViewsWithIds.put(R.id.editIdentifier, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable RecoverPassViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x1 marks the model as changed, but executeBindings acts only on bit 0x2. No view is
        // updated here, which works because onItemClick reads the field at click time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the same id setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * position and view are ignored, so every click is handled the same way. If no model has been
     * set, the click does nothing.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        RecoverPassViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
             // Each link in the chain is checked, so a missing field or text skips the call
             // instead of throwing.
             if ((emailEditText) != (null) && (emailEditText.getText()) != (null)
                 && (emailEditText.getText().toString()) != (null)) {
                viewModel.sendRecoverPass(emailEditText.getText().toString());
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, and the initial -1 also includes it. The listener is
        // therefore attached on the first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(mClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private final android.view.View.OnClickListener mClickListener;

    @Override
    public boolean hasPendingBindings() {
        // Returns true until the first executeBindings, because the flags start at -1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. That has no effect,
                // because executeBindings ignores that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super receives 0 observable fields, so there is never a field change to react to.
        return false;
    }

    private RecoverPassBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slot order matches sViewsWithIds: [1] is the submit button, [5] the edit text, [2] the
        // image, [6] the loading view, [4] the input layout and [3] the text. The second view
        // argument has no slot and is passed as null.
        super(bindingComponent, root, 0
            , (velvitro.reader.utils.widgets.ButtonView) bindings[1]
            , null
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tags used to locate the button and root during mapping are cleared once those views
        // are captured.
        this.submitButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Ties this binding to root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);
        // Must come after mClickListener is assigned, because the rebind it requests is what sets
        // that listener on the button.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled. Any other id returns false, telling the caller this layout has no
        // such variable.
        if (5 == variableId) {
            setViewModel((RecoverPassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
