/*
 * Binds a fragment layout to a WhatsNewViewModel. The title text follows the view model's
 * noveltiesTitle LiveData, the list gets the view model's adapter, and the continue button
 * forwards clicks to onAcceptButtonClick. mDirtyFlags uses bit 0 for a title change, bit 1 for a
 * new view model and bit 2 for a full rebind. Setters and the LiveData callback only set bits and
 * request a rebind, and executeBindings later takes the bits and updates only what they cover.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.listeners.ItemClickListener;
import app.records.binding.ViewBindingsKt;
import app.ui.adapter.RecordListAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel;

public class WhatsNewFragmentBinding extends FragmentWhatsNewBinding implements ItemClickListener.ClickCallback {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Created once in the constructor with this binding as its ClickCallback and id 1, and reused
     * on every rebind.
     */
    private final View.OnClickListener acceptClickListener;

    static {
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 4 and 5 are found by id, while the tagged views fill slots 0 to 3.
        sparseIntArray.put(R.id.novelties_scroll, 4);
        sViewsWithIds.put(R.id.photo, 5);
    }

    public WhatsNewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WhatsNewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field: the title LiveData, registered under id 0.
        super(bindingComponent, root, 1, (ButtonView) bindings[3], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (NestedScrollView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[5]);
        this.mDirtyFlags = -1;
        this.continueButton.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.slidesList.setTag((Object) null);
        this.titleText.setTag((Object) null);
        setRootTag(root);
        this.acceptClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that attaches the click listener, and the constructor relies
            // on it for the first pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so every other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNoveltiesTitle((LiveData) object, fieldId);
    }

    private boolean onChangeNoveltiesTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(WhatsNewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next pass fetch both the title LiveData and the adapter again from
            // the new view model.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String noveltiesTitleGetValue = null;
        LiveData<String> noveltiesTitle = null;
        RecordListAdapter recordListAdapter = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WhatsNewViewModel viewModel = this.viewModel;
        // 7 covers all three bits, so any of them fetches and re-registers the title. Example:
        // after setViewModel only 2 is set; 7 & 2 and 6 & 2 are non-zero, so the title and adapter
        // rebind, but 4 & 2 is 0 and the listener is left as is.
        long titleFlags = 7 & dirtyFlags;
        if (titleFlags != 0) {
            if (viewModel != null) {
                noveltiesTitle = viewModel.getNoveltiesTitle();
            }
            updateLiveDataRegistration(0, noveltiesTitle);
            if (noveltiesTitle != null) {
                noveltiesTitleGetValue = noveltiesTitle.getValue();
            }
            // 6 is a subset of 7, so nesting this inside the title block never skips it. A title
            // change alone (bit 0) leaves the adapter untouched.
            if ((6 & dirtyFlags) != 0 && viewModel != null) {
                recordListAdapter = viewModel.getAdapter();
            }
        }
        if ((4 & dirtyFlags) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.continueButton.setOnClickListener(this.acceptClickListener);
        }
        if ((6 & dirtyFlags) != 0) {
            ViewBindingsKt.setAdapter(this.slidesList, recordListAdapter);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, noveltiesTitleGetValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // The view model is read at click time, so a click before one is set does nothing;
        // sourceId is not used.
        WhatsNewViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onAcceptButtonClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((WhatsNewViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
