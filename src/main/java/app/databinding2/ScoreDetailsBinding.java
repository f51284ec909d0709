/*
 * Binds the score details screen. A RecyclerView gets its adapter, item animator and a divider
 * from ScoreDetailsViewModel through ViewBindingsKt, and a text view shows the view model's total
 * LiveData. The total LiveData, setViewModel and invalidateAll each set one dirty bit and request
 * a rebind. executeBindings reads and clears the bits under the lock, then uses masks so each
 * change redoes only its part. Total changes rewrite the text, a new view model also resets
 * adapter and animator, and only a full rebind adds the divider.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

import gamification.adapters.ScoreDetailAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.records.binding.ViewBindingsKt;

public class ScoreDetailsBinding extends ActivityScoreDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 3: slots 0 to 2 hold the root, scoreList and rankText, which are not in this
    // table and whose tags the constructor clears.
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

  private boolean onChangeTotal(LiveData<String> Total, int fieldId) {
    // Only fieldId 0 counts as a change of the total's value: it sets bit 0 and returns true so a
    // rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
      return false;
  }

  // bit 0: total changed, bit 1: view model set, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public ScoreDetailsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ScoreDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the one observed field, the total LiveData at local id 0.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[6]
        );
    this.contentLayout.setTag(null);
    this.scoreList.setTag(null);
    this.rankText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeTotal((LiveData<String>) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setViewModel(velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the bits together lets a change that arrives mid-pass set a new bit for
      // the next pass.
      mDirtyFlags = 0;
    }
    LiveData<String> viewModelTotal = null;
    DefaultItemAnimator viewModelCustomAnimator = null;
    String viewModelTotalValue = null;
    ScoreDetailAdapter viewModelAdapter = null;
    ScoreDetailsViewModel viewModel = this.mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

                // Mask 0x6 means view model set or full rebind, so a total-only change (flags 0x1)
                // leaves the adapter and animator alone.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.customAnimator
                    viewModelCustomAnimator = viewModel.getCustomAnimator();
                }

                // The total is read on every pass, since any bit can call for the text to be
                // rewritten. With a null view model it registers null, dropping the old observer.
                if (viewModel != null) {
                    // read viewModel.total
                    viewModelTotal = viewModel.getTotal();
                }
                updateLiveDataRegistration(0, viewModelTotal);


                if (viewModelTotal != null) {
                    // read viewModel.total.getValue()
                    viewModelTotalValue = viewModelTotal.getValue();
                }
        }
    if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.setAdapter(this.scoreList, viewModelAdapter);
            ViewBindingsKt.setItemAnimator(this.scoreList, viewModelCustomAnimator);
    }
    // Example: invalidateAll leaves flags 0x4, so this runs; setViewModel leaves 0x2, so it does
    // not.
    if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingsKt.addDivider(this.scoreList, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.scoreList.getContext(), R.drawable.line_divider));
    }
    if ((dirtyFlags & 0x7L) != 0) {
            // A null total, from a missing view model or an unset LiveData, is passed on as null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, viewModelTotalValue);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
