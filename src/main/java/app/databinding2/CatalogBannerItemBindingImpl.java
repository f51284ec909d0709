/*
 * Binds a catalog banner row: a view model supplies an image URL and a title as LiveData, and the
 * binding shows them on a banner image and a text view and passes taps on the image to the view
 * model. Setting the view model, or an emission from either LiveData, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * and re-observes only the affected LiveData, and updates only the matching views. The constructor
 * ends with invalidateAll so the first pass binds everything, including the click listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ItemClickListener;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel;

public class CatalogBannerItemBindingImpl extends CatalogBannerItemBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no bound value are mapped by id; this puts the card container
        // at index 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_image, 3);
    }

    // One bit per observed value still to be bound; -1 forces a full first bind.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mContainer;
    /**
     * Click listener for the banner image, attached only during a full rebind (bit 0x8).
     */
    private final View.OnClickListener mCallback;

    public CatalogBannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 is the root layout, indices 1 and 2 are the bound image
        // and title, and index 3 is the card found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CatalogBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (CardView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.bannerImage.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.bannerTitle.setTag(null);
        setRootTag(root);
        mCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Runs when the image URL LiveData emits; only field id 0 sets bit 0x1, and returning true
     * makes the base class schedule a rebind.
     */
    private boolean onChangeModelImageUrl(LiveData<String> modelImageUrl, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    /**
     * Works like the image URL handler but sets bit 0x2, which selects the title update.
     */
    private boolean onChangeModelTitle(LiveData<String> modelTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks every value dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 alone is enough because 0x8 lies in both the 0xd and 0xe masks, so
            // both values are re-read; it is also the only bit that attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the image URL, 1 for
        // the title.
        switch (localFieldId) {
            case 0:
                return onChangeModelImageUrl((LiveData<String>) object, fieldId);
            case 1:
                return onChangeModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(CatalogBannerItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 5 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> modelImageUrl = null;
        String modelImageUrlValue = null;
        LiveData<String> modelTitle = null;
        String modelTitleValue = null;
        CatalogBannerItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means an image change, a view model change or a full rebind; a title emission
            // sets only 0x2, so this block is skipped and the image observer stays as it was.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.getImageUrl() : null
                    modelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
                    // Registering in slot 0 moves the observer from an earlier view model's
                    // LiveData to this one; a null view model leaves the slot unobserved.
                    updateLiveDataRegistration(0, modelImageUrl);


                if (modelImageUrl != null) {
                    // read viewModel.imageUrl.getValue()
                    modelImageUrlValue = modelImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.getTitle() : null
                    modelTitle = viewModel != null ? viewModel.getTitle() : null;
                    updateLiveDataRegistration(1, modelTitle);


                if (modelTitle != null) {
                    // read viewModel.title.getValue()
                    modelTitleValue = modelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // bindImageUrl receives the LiveData itself, not the value read above.
            ViewBindingsKt.bindImageUrl(this.bannerImage, modelImageUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.bannerImage.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or a null title value passes null text here.
            TextViewBindingAdapter.setText(this.bannerTitle, modelTitleValue);
        }
    }

    @Override
    public final void onItemClick(int sourcePosition, View view) {
        // The view model is read at click time, so a tap goes to whichever model was set last;
        // with none set, the tap is ignored.
        CatalogBannerItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            (viewModel).onClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((CatalogBannerItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
