/*
 * Binds one followed-author card to an ItemFollowedAuthorViewModel. executeBindings fetches three
 * LiveData from the model: background image, color background and name. It observes each one as a
 * numbered local field and pushes their values to the card, image and name views. mDirtyFlags
 * records what must be redone. LiveData callbacks set one bit per field through onFieldChange,
 * setViewModel sets the view-model bit and invalidateAll sets the full-rebind bit. Each of these
 * leads to a rebind pass that clears the flags and reruns only the parts whose mask matches. The
 * constructor maps the views, clears their tags and then calls invalidateAll, so the first pass
 * binds everything.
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

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;

/**
 * Binds a followed-author card's background color, image and name from LiveData on an
 * ItemFollowedAuthorViewModel.
 */
public class FollowedAuthorResultBindingImpl extends FollowedAuthorResultBinding {

    /**
     * Stays null because this layout includes no other layouts; mapBindings accepts null for that.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout10;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-rebind bit before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // clMain and ivSelected are id-only views at slots 4 and 5; slots 1 to 3 are bound views
        // found by tag.
        sViewsWithIds.put(R.id.clMain, 4);
        sViewsWithIds.put(R.id.ivSelected, 5);
    }

    /**
     * mapBindings walks the view tree once and returns a six-slot array, which the private
     * constructor casts into the typed view fields.
     */
    public FollowedAuthorResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 6 covers slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taken and cleared atomically; changes during the rebind set new bits and schedule
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b00000L;
        }
        // Read once into a local, so all three parts of this pass use the same model even if
        // setViewModel runs meanwhile.
        ItemFollowedAuthorViewModel viewModel = this.viewModel;
        Integer colorBackgroundT = null;
        Integer backgroundT = null;
        LiveData<Integer> viewModelBackground = null;
        LiveData<Integer> viewModelColorBackground = null;
        LiveData<String> viewModelName = null;
        String nameT = null;
        // Dirty bits: 0x1 background, 0x2 color background, 0x4 name, 0x8 view model, 0x10 full rebind
        if ((dirtyFlags & 0b11111L) != 0L) {
            // Background image reruns on its own change, view model change or full rebind
            // (0x1|0x8|0x10).
            if ((dirtyFlags & 0b11001L) != 0L) {
                if (viewModel != null) {
                    // With no model, viewModelBackground stays null, so the registration is
                    // dropped and backgroundT stays null for the image binding.
                    viewModelBackground = viewModel.getBackground();
                }
                // Field 0 registration follows the current LiveData; passing null only unregisters
                // it.
                updateLiveDataRegistration(0, viewModelBackground);
                if (viewModelBackground != null) {
                    backgroundT = (viewModelBackground.getValue());
                }
            }
            // Color background uses 0x2|0x8|0x10.
            if ((dirtyFlags & 0b11010L) != 0L) {
                if (viewModel != null) {
                    viewModelColorBackground = viewModel.getColorBackground();
                }
                updateLiveDataRegistration(1, viewModelColorBackground);
                if (viewModelColorBackground != null) {
                    colorBackgroundT = (viewModelColorBackground.getValue());
                }
            }
            // Name uses 0x4|0x8|0x10.
            if ((dirtyFlags & 0b11100L) != 0L) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(2, viewModelName);
                if (viewModelName != null) {
                    nameT = (viewModelName.getValue());
                }
            }
        }

        // Rechecks the same mask as the fetch block above, so the card is bound exactly when its
        // LiveData was fetched again; otherwise viewModelColorBackground would still be null here.
        if ((dirtyFlags & 0b11010) != 0L) {
            // Receives the LiveData, while the image and name get unwrapped values that may be
            // null.
            ViewBindingsKt.bindCardBackground(this.cardView, viewModelColorBackground);
        }
        if ((dirtyFlags & 0b11001L) != 0L) {
            // backgroundT is null when the model or its LiveData is absent, or when the LiveData
            // holds no value yet.
            ViewBindingsKt.setImageResourceOrClear(this.imageView, backgroundT);
        }
        if ((dirtyFlags & 0b11100L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, nameT);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means a change came in that no pass has applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit present in all three masks.
            mDirtyFlags = 0b10000L;
        }
        // Only schedules the pass; executeBindings later takes the 0x10 bit and reruns all three
        // blocks.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast matches what executeBindings registered under field 0, a LiveData of
                // Integer.
                return onChangeModelBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeModelColorBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                // Field ids match registrations: 0 background, 1 color background, 2 name.
                return onChangeModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ItemFollowedAuthorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 makes all three LiveData be fetched again from the new model.
            mDirtyFlags |= 0b1000L;
        }
        // Uses the same variable id that setVariable accepts, so observers of that property hear
        // about the new model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    private FollowedAuthorResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's root is clMain (slot 4); the layout root at slot 0 is kept separately as
        // rootLayout10.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[4], (CardView) bindings[1], (AppCompatImageView) bindings[2], (SelectableCircle) bindings[5], (AppCompatTextView) bindings[3]);
        // Bound views carry binding tags from the layout; clearing them returns the plain tag slot
        // to normal use.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        // Its tag is cleared so it is not mistaken for an unbound tagged view.
        this.rootLayout10 = (ConstraintLayout) bindings[0];
        this.rootLayout10.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Must run last in the constructor, after all view fields are set, because the rebind it
        // schedules writes to them.
        invalidateAll();
    }

    private boolean onChangeModelBackground(androidx.lifecycle.LiveData<java.lang.Integer> ModelBackground, int fieldId) {
        // Only field id 0 marks the background dirty; any other id returns false, so no rebind
        // follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0b0001L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelColorBackground(androidx.lifecycle.LiveData<java.lang.Integer> ModelColorBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0b0010L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelName(androidx.lifecycle.LiveData<java.lang.String> ModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0b0100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so a caller can tell that this binding has no such variable.
        if (5 == variableId) {
            setViewModel((ItemFollowedAuthorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
