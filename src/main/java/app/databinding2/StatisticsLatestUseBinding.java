/*
 * Binds an inflated statistics layout to a view model and puts the view model's adapter into the
 * layout's recycler view. The private constructor hands the mapped views to the superclass and
 * calls invalidateAll, so the first binding pass always runs. setViewModel and invalidateAll set
 * bits in dirtyFlags under the object lock and request a rebind. executeBindings then takes and
 * clears those bits and, when either is set, passes the adapter to ViewBindingsKt.setAdapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel;

import statistics2.ReaderStatisticsAdapter;

import app.records.binding.ViewBindingsKt;

public class StatisticsLatestUseBinding extends FragmentStatisticsLatestUseBinding {
	private static final IncludedLayouts sIncludes = null;
	/**
	 * Gives each listed view id its slot in the bindings array; slots 0 and 1, the root layout and
	 * recycler view, are not listed here.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.tvTitle, 2);
		sViewsWithIds.put(R.id.ivShareLastUse, 3);
		sViewsWithIds.put(R.id.lyHeader, 4);
		sViewsWithIds.put(R.id.tvBlank, 5);
		sViewsWithIds.put(R.id.tvPromptTitle, 6);
		sViewsWithIds.put(R.id.tvPromptFirstUse, 7);
		sViewsWithIds.put(R.id.tvPromptLastDate, 8);
		sViewsWithIds.put(R.id.tvPromptUsageHours, 9);
		sViewsWithIds.put(R.id.tvPromptPagesPerHour, 10);
	}
	/**
	 * Starts at -1 so every bit is set before the first pass; bit 0x1 marks a new view model and
	 * 0x2 a full invalidation.
	 */
	private long dirtyFlags = -1;

	public StatisticsLatestUseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 11 is the size of the bindings array, slots 0 through 10.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	@Override
	public void setViewModel(@Nullable StatisticsLatestUseViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and zeroing under the lock means a bit set during this pass stays set for
			// the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		{
			StatisticsLatestUseViewModel viewModel = this.viewModel;
			ReaderStatisticsAdapter viewModelAdapter = null;
		
		// 0x3 covers both bits, so a new view model or invalidateAll reapplies the adapter; a null
		// view model passes a null adapter.
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				// read viewModel.adapter
				viewModelAdapter = viewModel.getAdapter();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ViewBindingsKt.setAdapter(this.recyclerView, viewModelAdapter);
		}
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns instead of OR-ing, but 0x2 alone still passes the 0x3 check, so the
				// adapter is set again.
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	private StatisticsLatestUseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (android.widget.LinearLayout) bindings[4]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.recyclerview.widget.RecyclerView) bindings[1]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[10]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[6]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
			);
		this.dataLayout.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a field change never marks anything dirty.
		return false;
	}
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
