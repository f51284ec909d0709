/*
 * Binds the same ItemActiveChallengeViewModel fields into a layout whose root is a
 * LinearLayoutCompat and which also looks up the lyState view by id. It uses the same dirty-mask
 * scheme: each LiveData handler ORs in its own bit, setViewModel adds bit 10, and invalidateAll
 * sets only bit 11. executeBindings snapshots the mask, re-reads and re-registers the matching
 * LiveData, then writes to the views. Here createdBy, daysRemaining, description, name and
 * startDate go to pointsText, statusText, subtitleText, titleText and descriptionText. The local
 * ids in updateLiveDataRegistration, the onFieldChange cases and the bits must stay aligned.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

import app.records.binding.TypedValues;
import app.records.binding.ViewBindingsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for one active challenge card: ten LiveData fields on local ids 0–9, plus the progress
 * maximum, which is read as a plain int.
 */
public class ItemChallengeBindingLargeImpl extends ItemChallengeBinding {
	/**
	 * Null because there are no included layouts, so the bindings array holds only the tagged
	 * views and the single id lookup below.
	 */
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// The state layout is the only view found by id, at slot 10; it is passed to the base
		// class but never tagged or bound.
		sViewsWithIds.put(R.id.lyState, 10);
	}
	/**
	 * Starts at -1, but the constructor's invalidateAll overwrites it with 0x800 before the first
	 * rebind is requested.
	 */
	private long dirtyFlags = -1;
	// views
	private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

	/**
	 * Both the slot count and sViewsWithIds must be passed, so that lyState is placed in slot 10
	 * next to the tagged views in slots 0 to 9.
	 */
	public ItemChallengeBindingLargeImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 11 slots: 0–9 for tagged views plus slot 10 for the id lookup above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	/**
	 * Slot 10 is the only view that comes from the id lookup, and it is the only one whose tag is
	 * not cleared below.
	 */
	private ItemChallengeBindingLargeImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// 10 is the number of observed LiveData fields, matching the cases in onFieldChange.
		super(bindingComponent, root, 10
			, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
			, (android.widget.ProgressBar) bindings[7]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[6]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
			);
		this.iconLeft.setTag(null);
		this.iconCenter.setTag(null);
		this.iconRight.setTag(null);
		// The root container has no field in the base class, so it is held here only to clear its
		// tag.
		this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
		this.mboundView0.setTag(null);
		this.progressBar.setTag(null);
		this.pointsText.setTag(null);
		this.statusText.setTag(null);
		this.subtitleText.setTag(null);
		this.titleText.setTag(null);
		this.descriptionText.setTag(null);
		// setRootTag links the root view to this binding, and invalidateAll queues the first full
		// pass with mask 0x800.
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * True whenever any bit is set. For instance, after setViewModel the mask holds 0x400 until
	 * the next executeBindings clears it.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * It assigns rather than ORs, so bits already set are dropped. Nothing is skipped, because
	 * 0x800 alone satisfies every mask in executeBindings.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 11 alone passes every mask below because each one includes 0x800.
				dirtyFlags = 0x800L;
		}
		requestRebind();
	}

	/**
	 * Receives the local id the LiveData was registered under. A true result means a bit was set;
	 * ids outside 0 to 9 fall through to false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local ids must match the first argument of each updateLiveDataRegistration call, or the
		// casts below get the wrong LiveData type.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTintCircleState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 1 :
				return onChangeViewModelVisibilityRemove((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 2 :
				return onChangeViewModelDaysRemaining((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
			case 3 :
				return onChangeViewModelCreatedBy((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 4 :
				return onChangeViewModelStartDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 5 :
				return onChangeViewModelDescription((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
			case 6 :
				return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 7 :
				return onChangeViewModelProgressBarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 8 :
				return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 9 :
				return onChangeViewModelCircleStateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
		}
		return false;
	}
	/**
	 * The LiveData parameter is unused, and only fieldId decides. Bit 0x1 later selects the 0xc01
	 * block, which reloads iconLeft with the tint value.
	 */
	private boolean onChangeViewModelTintCircleState(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTintCircleState, int fieldId) {
		switch (fieldId) {
			// Only field id 0, a change of the LiveData value, marks the bit; other ids are
			// ignored.
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x2 selects the 0xc02 block, which rebinds iconRight's visibility from the LiveData.
	 */
	private boolean onChangeViewModelVisibilityRemove(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityRemove, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x4 selects the 0xc04 block, which formats statusText.
	 */
	private boolean onChangeViewModelDaysRemaining(androidx.lifecycle.LiveData<TypedValues> ViewModelDaysRemaining, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}
	/**
	 * For example, if only createdBy changes, the snapshot is 0x8. Of all the masks, only 0xc08
	 * shares a bit with it, so pointsText is the only view updated.
	 */
	private boolean onChangeViewModelCreatedBy(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCreatedBy, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x10 selects the 0xc10 block, which sets descriptionText.
	 */
	private boolean onChangeViewModelStartDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelStartDate, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x10L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x20 selects the 0xc20 block, which formats subtitleText.
	 */
	private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<TypedValues> ViewModelDescription, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x20L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x40 selects the 0xc40 block for iconCenter.
	 */
	private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x40L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x80 also refreshes the plain progressBarMax, because both share mask 0xc80.
	 */
	private boolean onChangeViewModelProgressBarProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgressBarProgress, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x80L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x100 selects the 0xd00 block, which sets titleText.
	 */
	private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x100L;
				}
				return true;
		}
		return false;
	}
	/**
	 * 0x200 selects the 0xe00 block, which rebinds iconLeft's visibility.
	 */
	private boolean onChangeViewModelCircleStateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCircleStateVisibility, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x200L;
				}
				return true;
		}
		return false;
	}

	/**
	 * The field is written before the flag is set and the rebind is requested, so the next pass
	 * reads the new instance. With null, every read yields null or 0, and each registration is
	 * cleared.
	 */
	@Override
	public void setViewModel(@Nullable ItemActiveChallengeViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 10 belongs to every mask, so a new view model re-reads every field.
			dirtyFlags |= 0x400L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Snapshot and clear under the lock so updates arriving mid-pass trigger another pass
			// rather than being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		{
			// The field is read into one local, so a concurrent setViewModel cannot switch
			// instances partway through the pass.
			ItemActiveChallengeViewModel viewModel = this.viewModel;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelTintCircleState = null;
			java.lang.Integer viewModelTintCircleStateGetValue = null;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityRemove = null;
			androidx.lifecycle.LiveData<TypedValues> viewModelDaysRemaining = null;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelCreatedBy = null;
			int viewModelCreatedByUnbox = 0;
			int viewModelProgressBarProgressMax = 0;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressBarProgress = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelStartDate = null;
			java.lang.String viewModelStartDateGetValue = null;
			androidx.lifecycle.LiveData<TypedValues> viewModelDescription = null;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
			java.lang.Integer viewModelIconGetValue = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
			java.lang.String viewModelNameGetValue = null;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelCircleStateVisibility = null;
		
		// 0xfff covers all twelve bits.
		if ((dirtyFlags & 0xfffL) != 0) {

			if ((dirtyFlags & 0xc01L) != 0) {

					// read viewModel.tintCircleState
					viewModelTintCircleState = viewModel != null ? viewModel.getTintCircleState() : null;
				// Registering with null drops any LiveData previously held under id 0, so an old
				// view model's source stops reporting here.
				updateLiveDataRegistration(0, viewModelTintCircleState);

					// read viewModel.tintCircleState.getValue()
					if (viewModelTintCircleState != null) {
						viewModelTintCircleStateGetValue = viewModelTintCircleState.getValue();
					}
			}
			if ((dirtyFlags & 0xc02L) != 0) {

					// read viewModel.visibilityRemove
					viewModelVisibilityRemove = viewModel != null ? viewModel.getVisibilityRemove() : null;
				updateLiveDataRegistration(1, viewModelVisibilityRemove);

					// read viewModel.visibilityRemove.getValue()
					if (viewModelVisibilityRemove != null) {
						viewModelVisibilityRemove.getValue();
					}
			}
			if ((dirtyFlags & 0xc04L) != 0) {

					// read viewModel.daysRemaining
					viewModelDaysRemaining = viewModel != null ? viewModel.getDaysRemaining() : null;
				updateLiveDataRegistration(2, viewModelDaysRemaining);

					// read viewModel.daysRemaining.getValue()
					if (viewModelDaysRemaining != null) {
						viewModelDaysRemaining.getValue();
					}
			}
			if ((dirtyFlags & 0xc08L) != 0) {

					// read viewModel.createdBy
					viewModelCreatedBy = viewModel != null ? viewModel.getCreatedBy() : null;
				updateLiveDataRegistration(3, viewModelCreatedBy);

					// read viewModel.createdBy.getValue()
					viewModelCreatedByUnbox = ViewDataBinding.safeUnbox(viewModelCreatedBy != null ? viewModelCreatedBy.getValue() : null);
			}
			// The maximum is a plain int, not LiveData, so it is refreshed only when the view
			// model, the invalidate bit or the progress bit (0x80) is set; on its own it causes no
			// rebind.
			if ((dirtyFlags & 0xc80L) != 0) {

					// read viewModel.progressBarMax
					viewModelProgressBarProgressMax = ((viewModel) != null) ? (viewModel.getProgressBarMax()) : (0);
					// read viewModel.progressBarProgress
					viewModelProgressBarProgress = ((viewModel) != null) ? (viewModel.getProgressBarProgress()) : (null);
				// Only progress is registered. The maximum is read when this block runs, and is 0
				// when the view model is null.
				updateLiveDataRegistration(7, viewModelProgressBarProgress);

					// read viewModel.progressBarProgress.getValue()
					if (viewModelProgressBarProgress != null) {
						viewModelProgressBarProgress.getValue();
					}
			}
			if ((dirtyFlags & 0xc10L) != 0) {

					// read viewModel.startDate
					viewModelStartDate = viewModel != null ? viewModel.getStartDate() : null;
				updateLiveDataRegistration(4, viewModelStartDate);

					// read viewModel.startDate.getValue()
					viewModelStartDateGetValue = viewModelStartDate != null ? viewModelStartDate.getValue() : null;
			}
			if ((dirtyFlags & 0xc20L) != 0) {

					// read viewModel.description
					viewModelDescription = viewModel != null ? viewModel.getDescription() : null;
				updateLiveDataRegistration(5, viewModelDescription);

					// read viewModel.description.getValue()
					if (viewModelDescription != null) {
						viewModelDescription.getValue();
					}
			}
			if ((dirtyFlags & 0xc40L) != 0) {

					// read viewModel.icon
					viewModelIcon = viewModel != null ? viewModel.getIcon() : null;
				updateLiveDataRegistration(6, viewModelIcon);

					// read viewModel.icon.getValue()
					viewModelIconGetValue = viewModelIcon != null ? viewModelIcon.getValue() : null;
			}
			if ((dirtyFlags & 0xd00L) != 0) {

					// read viewModel.name
					viewModelName = viewModel != null ? viewModel.getName() : null;
				updateLiveDataRegistration(8, viewModelName);

					// read viewModel.name.getValue()
					viewModelNameGetValue = viewModelName != null ? viewModelName.getValue() : null;
			}
			if ((dirtyFlags & 0xe00L) != 0) {

					// read viewModel.circleStateVisibility
					viewModelCircleStateVisibility = viewModel != null ? viewModel.getCircleStateVisibility() : null;
				updateLiveDataRegistration(9, viewModelCircleStateVisibility);

					// read viewModel.circleStateVisibility.getValue()
					if (viewModelCircleStateVisibility != null) {
						viewModelCircleStateVisibility.getValue();
					}
			}
		}
		// iconLeft can be bound twice in one pass: its visibility here, and its tint in the 0xc01
		// block below. After invalidateAll both run.
		if ((dirtyFlags & 0xe00L) != 0) {
			ViewBindingsKt.bindVisibility(this.iconLeft, viewModelCircleStateVisibility);
		}
		if ((dirtyFlags & 0xc01L) != 0) {
			// Only the tint argument is set; the image is loaded with every other argument null.
			ViewBindingsKt.bindGlideImage(this.iconLeft, null, null, null, null, null, null, null, null, viewModelTintCircleStateGetValue);
		}
		if ((dirtyFlags & 0xc40L) != 0) {
			// A null icon value is passed through unchanged.
			ViewBindingsKt.setImageResourceOrClear(this.iconCenter, viewModelIconGetValue);
		}
		if ((dirtyFlags & 0xc02L) != 0) {
			ViewBindingsKt.bindVisibility(this.iconRight, viewModelVisibilityRemove);
		}
		if ((dirtyFlags & 0xc80L) != 0) {
			// Both progress and maximum go in together, so any change to either rebinds both.
			ViewBindingsKt.bindProgress(this.progressBar, viewModelProgressBarProgress, viewModelProgressBarProgressMax);
		}
		if ((dirtyFlags & 0xc08L) != 0) {
			// The int overload of setText takes a string resource id, so the unboxed createdBy
			// value is used as a resource id here, and 0 when absent.
			this.pointsText.setText(viewModelCreatedByUnbox);
		}
		if ((dirtyFlags & 0xc04L) != 0) {
			// The LiveData itself is passed so the adapter can format the TypedValues it holds.
			ViewBindingsKt.bindStringFormat(this.statusText, viewModelDaysRemaining);
		}
		if ((dirtyFlags & 0xc20L) != 0) {
			ViewBindingsKt.bindStringFormat(this.subtitleText, viewModelDescription);
		}
		// Here name goes to titleText and, below, startDate goes to descriptionText; null strings
		// are passed on as they are.
		if ((dirtyFlags & 0xd00L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, viewModelNameGetValue);
		}
		if ((dirtyFlags & 0xc10L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionText, viewModelStartDateGetValue);
		}
		}
	}
	/* flag mapping
		flag 0 (0x1L): viewModel.tintCircleState
		flag 1 (0x2L): viewModel.visibilityRemove
		flag 2 (0x4L): viewModel.daysRemaining
		flag 3 (0x8L): viewModel.createdBy
		flag 4 (0x10L): viewModel.startDate
		flag 5 (0x20L): viewModel.description
		flag 6 (0x40L): viewModel.icon
		flag 7 (0x80L): viewModel.progressBarProgress
		flag 8 (0x100L): viewModel.name
		flag 9 (0x200L): viewModel.circleStateVisibility
		flag 10 (0x400L): viewModel
		flag 11 (0x800L): null
	flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
