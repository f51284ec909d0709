/*
 * Binds the password recovery screen to a `RecoverPassViewModel`. This binding observes no view
 * model data; its only bound behaviour is the submit button's click handling. The constructor
 * creates one click listener that calls back into this class, and the first binding pass attaches
 * it to the button. On a click, `onItemClick` reads the current view model and the email field at
 * that moment. It then passes the entered text to `sendRecoverPass`.
 */
package app.databinding2;

import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel;

public class RecoverPassFragmentBinding extends ActivityRecoverPassBinding implements app.listeners.ItemClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.imageRecoverPass, 2);
        sViewsWithIds.put(es.velvitro.cra.R.id.container, 3);
        sViewsWithIds.put(es.velvitro.cra.R.id.txtRecoverPass, 4);
        sViewsWithIds.put(es.velvitro.cra.R.id.txtIdentifier, 5);
        sViewsWithIds.put(es.velvitro.cra.R.id.editIdentifier, 6);
        sViewsWithIds.put(es.velvitro.cra.R.id.loading_view, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with this binding as the callback. It is final, so every
     * binding pass attaches the same listener.
     */
    private final android.view.View.OnClickListener mCallback;

    // bit 0: viewModel, bit 1: rebind all
    private long dirtyFlags = -1L;

    public RecoverPassFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecoverPassFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (velvitro.reader.utils.widgets.ButtonView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.appcompat.widget.AppCompatEditText) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[7], (com.google.android.material.textfield.TextInputLayout) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);

        this.submitButton.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);
        mCallback = new app.listeners.ItemClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the rebind-all bit and is the only bit `executeBindings` acts on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(RecoverPassViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 does not match the mask in `executeBindings`, so replacing the model does no
            // view work. The click handler reads `viewModel` when the button is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on rebind-all, which the constructor triggers through
        // `invalidateAll`.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // Both fields are copied to locals, so a single click works with one consistent view model
        // and edit text.
        RecoverPassViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        androidx.appcompat.widget.AppCompatEditText emailEditText = this.emailEditText;



        // If the view model, the edit text or its text is null, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            if (((emailEditText) != (null))) {
                // read emailEditText.text
                android.text.Editable emailEditTextText = emailEditText.getText();


                // read emailEditText.text != null
                boolean emailEditTextTextJavaLangObjectNull = (emailEditText.getText()) != (null);
                // read viewModel.sendRecoverPass(emailEditText.text.toString()) if emailEditText.text != null
                if (emailEditTextTextJavaLangObjectNull) {


                    // read emailEditText.text.toString()
                    java.lang.String emailEditTextTextToString = emailEditText.getText().toString();


                    // `Editable.toString()` passes the field's current text as it stands.
                    viewModel.sendRecoverPass(emailEditText.getText().toString());
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 maps to `setViewModel`. Other ids return false.
        if (5 == variableId) {
            setViewModel((RecoverPassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
