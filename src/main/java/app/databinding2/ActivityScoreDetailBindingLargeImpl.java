/*
 * Keeps the score detail views in step with a ScoreDetailsViewModel through dirty bits in
 * mDirtyFlags. setViewModel, invalidateAll and the observer on total set bits and request a
 * rebind. executeBindings then takes and clears the bits under the lock and updates only what
 * those bits cover. The adapter and animator follow the view model, the divider follows a full
 * invalidate, and rankText follows total. Every change to the bits happens inside
 * synchronized(this), so a change made during a pass lands in the next one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.records.binding.ViewBindingsKt;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.appcompat.content.res.AppCompatResources;
import gamification.adapters.ScoreDetailAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

/**
 * Binds the score detail screen: the list adapter, item animator, divider and total text.
 */
public class ActivityScoreDetailBindingLargeImpl extends ActivityScoreDetailBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Filled once in the static block. Each slot must match the index the private constructor
     * casts, so imageClose at 3 becomes the AppCompatImageView argument.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * The -1 start is replaced by 4 in the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageClose, 3);
        sViewsWithIds.put(R.id.titleInfo, 4);
        sViewsWithIds.put(R.id.dateCurrentMonth, 5);
        sViewsWithIds.put(R.id.viewTop, 6);
        sViewsWithIds.put(R.id.txtConcept, 7);
        sViewsWithIds.put(R.id.txtValue, 8);
        sViewsWithIds.put(R.id.txtAmount, 9);
        sViewsWithIds.put(R.id.txtSubtotal, 10);
        sViewsWithIds.put(R.id.viewSeparateRv, 11);
        sViewsWithIds.put(R.id.contentTotal, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
    }

    public ActivityScoreDetailBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen view slots; 0, 1 and 2 are found by tag, the rest by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityScoreDetailBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[12], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[3], (NotTouchableLoadingView) bindings[13], (RecyclerView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (View) bindings[11], (View) bindings[6]);
        this.contentLayout.setTag(null);
        this.scoreList.setTag(null);
        this.rankText.setTag(null);
        setRootTag(root);
        // The first pass therefore sees only bit 4, which satisfies masks 7, 6 and 4, so the
        // adapter, animator, divider and text are all bound together.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Slot 0, holding total, is the only slot ever registered, so any other slot reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTotal((LiveData) obj, i);
    }

    private boolean onChangeTotal(LiveData<String> data, int fieldId) {
        // Only fieldId 0 marks bit 1. With bit 1 alone, the next pass satisfies mask 7 but not
        // mask 6, so total and rankText refresh while the adapter and animator are left alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScoreDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a new view model; with total's bit 1 and invalidate bit 4, mask 7 covers
            // every change.
            this.mDirtyFlags |= 2L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String totalValue = null;
        LiveData<String> total = null;
        DefaultItemAnimator customAnimator = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These stay null unless mask 6 holds, and the setAdapter block also needs mask 6, so null
        // reaches the list only when the view model itself is null.
        ScoreDetailAdapter scoreDetailAdapter = null;
        ScoreDetailsViewModel itemViewModel = this.mViewModel;
        if ((7 & dirtyFlags) != 0) {
            // Adapter and animator are plain getters, so they reload only on a new view model or
            // full invalidate (6 = 2 + 4).
            if ((dirtyFlags & 6) != 0) {
                if (itemViewModel != null) {
                    scoreDetailAdapter = itemViewModel.getAdapter();
                    customAnimator = itemViewModel.getCustomAnimator();
                }
            }
            // total is re-fetched and re-registered for any dirty bit, so its observer follows the
            // current view model.
            if (itemViewModel != null) {
                total = itemViewModel.getTotal();
            }
            // Passing the freshly fetched total, or null, moves observer slot 0 onto it, so a
            // total from a replaced view model stops setting bit 1.
            updateLiveDataRegistration(0, total);
            if (total != null) {
                totalValue = (String) total.getValue();
            }
        }
        if ((6 & dirtyFlags) != 0) {
            ViewBindingsKt.setAdapter(this.scoreList, scoreDetailAdapter);
            ViewBindingsKt.setItemAnimator(this.scoreList, customAnimator);
        }
        // The divider is added only on a full invalidate (bit 4), which here happens once from the
        // constructor, so it is not added again on each view model change.
        if ((4 & dirtyFlags) != 0) {
            ViewBindingsKt.addDivider(this.scoreList, AppCompatResources.getDrawable(this.scoreList.getContext(), R.drawable.line_divider));
        }
        if ((dirtyFlags & 7) != 0) {
            // Mask 7 matches the outer check, so every pass resets the text to total's current
            // value, or to null when there is no view model or total.
            TextViewBindingAdapter.setText(this.rankText, totalValue);
        }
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
            // Bit 4 forces every binding, including the one-time divider, on the next pass.
            this.mDirtyFlags = 4L;
        }
        // Each later call sets bit 4 again, so the following pass runs the addDivider call once
        // more, along with every other binding.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((ScoreDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
