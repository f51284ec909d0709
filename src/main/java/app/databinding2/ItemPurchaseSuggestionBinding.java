/*
 * Binds a purchase suggestion list item to an `ItemPurchaseSuggestionViewModel` that exposes five
 * `LiveData` values: status, author, title, request date and response date. Each value has its own
 * dirty bit. Bit 0x20 marks a model change and 0x40 marks rebind-all. `onFieldChange` turns a
 * `LiveData` change into its bit, and `setModel` sets the model bit. `executeBindings` then
 * re-reads and re-registers only the sources whose mask matches, and writes their values into the
 * matching views. A change to one value therefore rebinds only the view that shows it.
 */
package app.databinding2;

import velvitro.reader_kotlin.ui.melleRix.viewmodels.ItemPurchaseSuggestionViewModel;

public class ItemPurchaseSuggestionBinding extends ListItemPurchaseSuggestBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are not bound to data. Slots 6 to 9 only locate them so they can be passed
        // to the parent class.
        sViewsWithIds.put(es.velvitro.cra.R.id.suggest_remove, 6);
        sViewsWithIds.put(es.velvitro.cra.R.id.suggest_label_status, 7);
        sViewsWithIds.put(es.velvitro.cra.R.id.suggest_label_request, 8);
        sViewsWithIds.put(es.velvitro.cra.R.id.suggest_label_response, 9);
    }


    // bits 0-4: status, author, title, requestDate, responseDate; bit 5: model; bit 6: rebind all
    private long dirtyFlags = -1L;

    public ItemPurchaseSuggestionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 10 sizes the bindings array to slots 0 through 9. Slot 0 is the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemPurchaseSuggestionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The parent class receives the views in a fixed order, with slots 1 to 5 mixed among the
        // unbound ones. Changing a slot index here moves a value onto a different view.
        super(bindingComponent, root, 5, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);

        this.rootLayout.setTag(null);

        this.labelText.setTag(null);

        this.valueText.setTag(null);

        this.dateText.setTag(null);

        this.counterText.setTag(null);

        this.statusText.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the rebind-all bit. Every mask checked in `executeBindings` includes it.
            dirtyFlags = 0x40L;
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
        // Local ids 0 to 4 must match the indices passed to `updateLiveDataRegistration` in
        // `executeBindings`. The mapping is status, author, title, request date, response date.
        switch (localFieldId) {
            case 0:
                return onChangeModelStatus((androidx.lifecycle.LiveData<app.model.PurchaseStatus>) object, fieldId);
            case 1:
                return onChangeModelAuthor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelRequestDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelResponseDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelStatus(androidx.lifecycle.LiveData<app.model.PurchaseStatus> ModelStatus, int fieldId) {
        // Each of these handlers marks its bit only for field id 0 and returns true. Any other id
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAuthor(androidx.lifecycle.LiveData<java.lang.String> ModelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRequestDate(androidx.lifecycle.LiveData<java.lang.String> ModelRequestDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelResponseDate(androidx.lifecycle.LiveData<java.lang.String> ModelResponseDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(ItemPurchaseSuggestionViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // 0x20 marks the model as replaced. It is part of every per-value mask, so all five
            // sources are fetched again from the new model.
            dirtyFlags |= 0x20L;
        }
        // 5 is the variable id that `setVariable` maps to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        app.model.PurchaseStatus modelStatusGetValue = null;
        androidx.lifecycle.LiveData<app.model.PurchaseStatus> modelStatus = null;
        java.lang.String modelAuthorGetValue = null;
        java.lang.String modelTitleGetValue = null;
        java.lang.String modelRequestDateGetValue = null;
        // The flags are read and cleared under one lock. A change that arrives after this point
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelResponseDateGetValue = null;
        ItemPurchaseSuggestionViewModel model = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> modelAuthor = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> modelRequestDate = null;
        androidx.lifecycle.LiveData<java.lang.String> modelResponseDate = null;

        // 0x7f covers all seven bits. If none are set, no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is status 0x1, model 0x20 and rebind-all 0x40. Each later mask pairs one value
            // bit with those two. For example, 0x62 is author, 0x64 title, 0x68 request date and
            // 0x70 response date.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.status
                        modelStatus = model.getStatus();
                    }
                    // The registration is repeated whenever the model may have changed. This
                    // replaces the observer on the old `LiveData`, and passing null removes it.
                    updateLiveDataRegistration(0, modelStatus);


                    if (modelStatus != null) {
                        // read model.status.getValue()
                        modelStatusGetValue = modelStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (model != null) {
                        // read model.author
                        modelAuthor = model.getAuthor();
                    }
                    updateLiveDataRegistration(1, modelAuthor);


                    if (modelAuthor != null) {
                        // read model.author.getValue()
                        modelAuthorGetValue = modelAuthor.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
                    updateLiveDataRegistration(2, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (model != null) {
                        // read model.requestDate
                        modelRequestDate = model.getRequestDate();
                    }
                    updateLiveDataRegistration(3, modelRequestDate);


                    if (modelRequestDate != null) {
                        // read model.requestDate.getValue()
                        modelRequestDateGetValue = modelRequestDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (model != null) {
                        // read model.responseDate
                        modelResponseDate = model.getResponseDate();
                    }
                    updateLiveDataRegistration(4, modelResponseDate);


                    if (modelResponseDate != null) {
                        // read model.responseDate.getValue()
                        modelResponseDateGetValue = modelResponseDate.getValue();
                    }
            }
        }
        // Example: an author change sets 0x2, so `dirtyFlags` is 0x2. Only 0x62 matches, so only
        // the author is re-read and only `labelText` is updated.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, modelAuthorGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The request date is shown in `dateText` and the response date in `counterText`. Both
            // are plain strings passed as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, modelRequestDateGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, modelResponseDateGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // `bindPurchaseStatus` receives the status `LiveData` itself rather than its current
            // value.
            app.records.binding.ViewBindingsKt.bindPurchaseStatus(this.statusText, modelStatus);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelTitleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the only accepted variable and is routed to `setModel`. Other ids
        // return false.
        if (5 == variableId) {
            setModel((ItemPurchaseSuggestionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
