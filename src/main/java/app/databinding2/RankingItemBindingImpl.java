/*
 * Keeps one ranking row in step with a RankingItemViewModel whose ten properties are LiveData.
 * Each property has its own dirty bit, 0x1 through 0x200; a new view model sets 0x400 and
 * invalidateAll sets 0x800. When an observed LiveData changes, onFieldChange routes the local id
 * to a handler that ORs in that bit. executeBindings then snapshots the flags, re-reads and
 * re-registers only the properties whose mask matches, and updates only the views those properties
 * feed. Until setViewModel is called, every pass writes null text and registers nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingItemViewModel;

import app.records.binding.ViewBindingsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for one ranking row: ten LiveData values from the view model, each watched under its own
 * local id with the matching dirty bit.
 */
public class RankingItemBindingImpl extends RankingItemBinding {
	/**
	 * No included layouts are part of this row.
	 */
	private static final IncludedLayouts sIncludes = null;
	/**
	 * No views are looked up by id; all seven views are found by binding tags, slots 0–6.
	 */
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * All bits set, so the first pass binds every view.
	 */
	private long dirtyFlags = -1;

	/**
	 * The public constructor collects the tagged views, then unpacks them in the private one.
	 */
	public RankingItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 7 is the size of the bindings array, one slot per tagged view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private RankingItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// 10 is the number of LiveData fields observed, local ids 0–9 in onFieldChange.
		super(bindingComponent, root, 10
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			);
		// Each tagged view's tag is cleared once it has been captured, so it is no longer treated
		// as a binding marker.
		this.rootLayout.setTag(null);
		this.imageFirst.setTag(null);
		this.imageSecond.setTag(null);
		this.textPosition.setTag(null);
		this.textName.setTag(null);
		this.textScore.setTag(null);
		this.textUsers.setTag(null);
		// Ties the root view to this binding object.
		setRootTag(root);
		// Requests the first pass with 0x800. With no view model yet, that pass clears all ten
		// registrations and sets every text to null.
		invalidateAll();
	}

	/**
	 * Only this binding's own flags count; it has no child bindings to consult.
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

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 11 forces a full pass; every mask in executeBindings includes 0x800 and
				// 0x400, so it passes all of them.
				dirtyFlags = 0x800L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local id is the first argument of updateLiveDataRegistration in executeBindings; the
		// cast below is only correct if the two numberings stay in step.
		switch (localFieldId) {
			// Id 0 is visibilityPicture. The ids follow the flag mapping at the end of the class:
			// local id n sets bit 1 << n.
			case 0 :
				return onChangeViewModelVisibilityPicture((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 1 :
				return onChangeViewModelColor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 2 :
				return onChangeViewModelPosition((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 3 :
				return onChangeViewModelVisibilityMedal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 4 :
				return onChangeViewModelPictureUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 5 :
				return onChangeViewModelPoints((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 6 :
				return onChangeViewModelVisibilityAbbrevName((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
			case 7 :
				return onChangeViewModelAbbrevName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 8 :
				return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 9 :
				return onChangeViewModelBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelVisibilityPicture(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityPicture, int fieldId) {
		// Field id 0 means the LiveData value itself changed; any other id is ignored and reports
		// no change.
		switch (fieldId) {
			case 0 :
				synchronized(this) {
					// Bit n for local id n: here id 0, bit 0x1.
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	/**
	 * Id 1, color, sets bit 0x2, which reaches the image load through mask 0xc12.
	 */
	private boolean onChangeViewModelColor(androidx.lifecycle.LiveData<java.lang.String> ViewModelColor, int fieldId) {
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
	 * Id 2, position, sets bit 0x4, which refreshes textUsers through mask 0xc04.
	 */
	private boolean onChangeViewModelPosition(androidx.lifecycle.LiveData<java.lang.String> ViewModelPosition, int fieldId) {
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
	 * Id 3, visibilityMedal, sets bit 0x8 for imageFirst's visibility.
	 */
	private boolean onChangeViewModelVisibilityMedal(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityMedal, int fieldId) {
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
	 * Id 4, pictureUrl, sets bit 0x10 and shares the image block with color.
	 */
	private boolean onChangeViewModelPictureUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelPictureUrl, int fieldId) {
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
	 * Id 5, points, sets bit 0x20 for textScore.
	 */
	private boolean onChangeViewModelPoints(androidx.lifecycle.LiveData<java.lang.String> ViewModelPoints, int fieldId) {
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
	 * Id 6, visibilityAbbrevName, sets bit 0x40 for textPosition's visibility.
	 */
	private boolean onChangeViewModelVisibilityAbbrevName(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityAbbrevName, int fieldId) {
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
	 * Id 7, abbrevName, sets bit 0x80 for textPosition's text.
	 */
	private boolean onChangeViewModelAbbrevName(androidx.lifecycle.LiveData<java.lang.String> ViewModelAbbrevName, int fieldId) {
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
	 * Id 8, name, sets bit 0x100 for textName.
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
	 * Id 9, backgroundColor, sets bit 0x200 for the root's background.
	 */
	private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBackgroundColor, int fieldId) {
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
	 * The old model's LiveData stays observed until the next pass, when each slot is registered
	 * again with the new model's LiveData, or with null if the new model is null.
	 */
	@Override
	public void setViewModel(@Nullable RankingItemViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 10 covers every read below, so a new view model re-reads and re-registers all
			// ten LiveData fields.
			dirtyFlags |= 0x400L;
		}
		// Tells listeners on this binding that the viewModel variable changed.
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	/**
	 * Example: only position changed, so dirtyFlags is 0x4. It matches 0xfff and 0xc04 but no
	 * other mask, so only position is re-read and only textUsers gets new text.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Snapshot and clear under the lock so a LiveData update during this pass marks the
			// next pass instead of being wiped.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		{
			// Read once into a local, so every getter in this pass uses the same model.
			RankingItemViewModel viewModel = this.viewModel;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityPicture = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelColor = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelPictureUrl = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelPosition = null;
			// Only the four text properties are kept as plain values. Visibility, color, picture
			// and background are passed on as LiveData objects.
			java.lang.String viewModelPositionGetValue = null;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityMedal = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelPoints = null;
			java.lang.String viewModelPointsGetValue = null;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityAbbrevName = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelAbbrevName = null;
			java.lang.String viewModelAbbrevNameGetValue = null;
			androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
			java.lang.String viewModelNameGetValue = null;
			androidx.lifecycle.LiveData<java.lang.Integer> viewModelBackgroundColor = null;
		
		// 0xfff is all twelve bits; if nothing is dirty the reads are skipped.
		if ((dirtyFlags & 0xfffL) != 0) {

			// Each mask is the field's own bit plus 0xc00; here 0x1 | 0x400 | 0x800 = 0xc01.
			if ((dirtyFlags & 0xc01L) != 0) {

					// read viewModel.visibilityPicture
					viewModelVisibilityPicture = viewModel != null ? viewModel.getVisibilityPicture() : null;
				// Registering again moves the observer onto whatever LiveData the current view
				// model returns; passing null stops observing the old one.
				updateLiveDataRegistration(0, viewModelVisibilityPicture);

					// read viewModel.visibilityPicture.getValue()
					if (viewModelVisibilityPicture != null) {
						viewModelVisibilityPicture.getValue();
					}
			}
			// Color and picture URL share one block because the image load takes both: 0xc12 =
			// 0x800 | 0x400 | 0x10 | 0x2.
			if ((dirtyFlags & 0xc12L) != 0) {

					// read viewModel.color
					viewModelColor = viewModel != null ? viewModel.getColor() : null;
					// read viewModel.pictureUrl
					viewModelPictureUrl = viewModel != null ? viewModel.getPictureUrl() : null;
				// Both slots are re-registered when either bit is set, since the block always
				// calls both getters.
				updateLiveDataRegistration(1, viewModelColor);
				updateLiveDataRegistration(4, viewModelPictureUrl);

					// read viewModel.color.getValue()
					if ((dirtyFlags & 0xc02L) != 0 && viewModelColor != null) {
						// Example: dirtyFlags 0x10 enters the block through 0xc12 but fails 0xc02,
						// so pictureUrl's value is read and color's is not.
						viewModelColor.getValue();
					}
					// read viewModel.pictureUrl.getValue()
					if ((dirtyFlags & 0xc10L) != 0 && viewModelPictureUrl != null) {
						viewModelPictureUrl.getValue();
					}
			}
			// Block for position, bit 0x4, plus the two model-wide bits.
			if ((dirtyFlags & 0xc04L) != 0) {

					// read viewModel.position
					viewModelPosition = viewModel != null ? viewModel.getPosition() : null;
				updateLiveDataRegistration(2, viewModelPosition);

					// read viewModel.position.getValue()
					if (viewModelPosition != null) {
						// Stays null when the model or its LiveData is missing, and setText then
						// receives null.
						viewModelPositionGetValue = viewModelPosition.getValue();
					}
			}
			// Block for visibilityMedal, bit 0x8.
			if ((dirtyFlags & 0xc08L) != 0) {

					// read viewModel.visibilityMedal
					viewModelVisibilityMedal = viewModel != null ? viewModel.getVisibilityMedal() : null;
				updateLiveDataRegistration(3, viewModelVisibilityMedal);

					// read viewModel.visibilityMedal.getValue()
					if (viewModelVisibilityMedal != null) {
						viewModelVisibilityMedal.getValue();
					}
			}
			// Block for points, bit 0x20, which feeds textScore.
			if ((dirtyFlags & 0xc20L) != 0) {

					// read viewModel.points
					viewModelPoints = viewModel != null ? viewModel.getPoints() : null;
				updateLiveDataRegistration(5, viewModelPoints);

					// read viewModel.points.getValue()
					if (viewModelPoints != null) {
						viewModelPointsGetValue = viewModelPoints.getValue();
					}
			}
			if ((dirtyFlags & 0xc40L) != 0) {

					// read viewModel.visibilityAbbrevName
					if (viewModel != null) {
					// With no view model this stays null and the registration below is cleared.
					viewModelVisibilityAbbrevName = viewModel.getVisibilityAbbrevName();
					}
				// Registers slot 6 even when the value is null, which drops any observer left from
				// an earlier model.
				updateLiveDataRegistration(6, viewModelVisibilityAbbrevName);

					// read viewModel.visibilityAbbrevName.getValue()
					if (viewModelVisibilityAbbrevName != null) {
						viewModelVisibilityAbbrevName.getValue();
					}
			}
			// Block for abbrevName, bit 0x80.
			if ((dirtyFlags & 0xc80L) != 0) {

					// read viewModel.abbrevName
					viewModelAbbrevName = viewModel != null ? viewModel.getAbbrevName() : null;
				updateLiveDataRegistration(7, viewModelAbbrevName);

					// read viewModel.abbrevName.getValue()
					if (viewModelAbbrevName != null) {
						viewModelAbbrevNameGetValue = viewModelAbbrevName.getValue();
					}
			}
			// Name uses bit 8: 0x100 | 0xc00 = 0xd00.
			if ((dirtyFlags & 0xd00L) != 0) {

					// read viewModel.name
					viewModelName = viewModel != null ? viewModel.getName() : null;
				// Slot 8 must match case 8 in onFieldChange, or the cast there would get the wrong
				// LiveData.
				updateLiveDataRegistration(8, viewModelName);

					// read viewModel.name.getValue()
					if (viewModelName != null) {
						viewModelNameGetValue = viewModelName.getValue();
					}
			}
			// Background color uses bit 9: 0x200 | 0xc00 = 0xe00.
			if ((dirtyFlags & 0xe00L) != 0) {

					// read viewModel.backgroundColor
					viewModelBackgroundColor = viewModel != null ? viewModel.getBackgroundColor() : null;
				// Slot 9 pairs with onChangeViewModelBackgroundColor through case 9.
				updateLiveDataRegistration(9, viewModelBackgroundColor);

					// read viewModel.backgroundColor.getValue()
					if (viewModelBackgroundColor != null) {
						viewModelBackgroundColor.getValue();
					}
			}
		}
		// Views are written only after all reads, and each write uses the same mask as the read
		// that feeds it.
		if ((dirtyFlags & 0xe00L) != 0) {
			// The LiveData object itself is passed, not its value; null is passed when there is no
			// view model.
			ViewBindingsKt.bindBackgroundColor(this.rootLayout, viewModelBackgroundColor);
		}
		// imageFirst's visibility comes from visibilityMedal alone.
		if ((dirtyFlags & 0xc08L) != 0) {
			ViewBindingsKt.bindVisibility(this.imageFirst, viewModelVisibilityMedal);
		}
		// imageSecond gets this visibility binding on bit 0x1 and the image load below on bits
		// 0x12, so each can refresh without the other.
		if ((dirtyFlags & 0xc01L) != 0) {
			ViewBindingsKt.bindVisibility(this.imageSecond, viewModelVisibilityPicture);
		}
		if ((dirtyFlags & 0xc12L) != 0) {
			// Runs when either color or picture URL changed, since both go into the same image
			// request.
			ViewBindingsKt.bindGlideImage(this.imageSecond, viewModelColor, viewModelPictureUrl, null, null, true, null, null, null, null);
		}
		if ((dirtyFlags & 0xc80L) != 0) {
			// textPosition shows abbrevName and is gated on bit 7, the abbrevName bit.
			TextViewBindingAdapter.setText(this.textPosition, viewModelAbbrevNameGetValue);
		}
		// Text and visibility of textPosition use separate bits, 0x80 and 0x40, so each can be
		// refreshed alone.
		if ((dirtyFlags & 0xc40L) != 0) {
			ViewBindingsKt.bindVisibility(this.textPosition, viewModelVisibilityAbbrevName);
		}
		// Null text when the name LiveData or its value is null.
		if ((dirtyFlags & 0xd00L) != 0) {
			TextViewBindingAdapter.setText(this.textName, viewModelNameGetValue);
		}
		// textScore shows the points value read under mask 0xc20.
		if ((dirtyFlags & 0xc20L) != 0) {
			TextViewBindingAdapter.setText(this.textScore, viewModelPointsGetValue);
		}
		if ((dirtyFlags & 0xc04L) != 0) {
			// textUsers shows position and is gated on bit 2, the position bit.
			TextViewBindingAdapter.setText(this.textUsers, viewModelPositionGetValue);
		}
		}
	}
	/* flag mapping
		flag 0 (0x1L): viewModel.visibilityPicture
		flag 1 (0x2L): viewModel.color
		flag 2 (0x4L): viewModel.position
		flag 3 (0x8L): viewModel.visibilityMedal
		flag 4 (0x10L): viewModel.pictureUrl
		flag 5 (0x20L): viewModel.points
		flag 6 (0x40L): viewModel.visibilityAbbrevName
		flag 7 (0x80L): viewModel.abbrevName
		flag 8 (0x100L): viewModel.name
		flag 9 (0x200L): viewModel.backgroundColor
		flag 10 (0x400L): viewModel
		flag 11 (0x800L): null
	flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
