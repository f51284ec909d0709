/*
 * Drives one ranking row from a RankingItemViewModel whose ten fields are LiveData, binding text,
 * visibility, an image and the row background. Change notices reach onFieldChange, which routes
 * them by slot id to a handler that sets that slot's bit, and a rebind follows. setViewModel and
 * invalidateAll set the model-wide bits instead. executeBindings takes the bits, re-reads each
 * LiveData whose mask matches, moves its observer with updateLiveDataRegistration, and then writes
 * only the views whose masks matched. The four text fields are bound as values; visibility, color,
 * picture and background go to the binding helpers as LiveData objects.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingItemViewModel;

/**
 * Binds a ranking row to RankingItemViewModel. Bits 0x1 to 0x200 stand for LiveData slots 0 to 9
 * in order, 0x400 for the view model and 0x800 for invalidate-all.
 */
public class RankingItemBindingLargeImpl extends RankingItemBinding {

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view here is looked up only by id, so every slot is a bound view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, then the constructor narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the tagged views first, then unpacks them in the private constructor.
     */
    public RankingItemBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array: the root plus six views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RankingItemBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData slots. It must equal the number of cases handled in
        // onFieldChange.
        super(bindingComponent, root, 10
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Tags are cleared once each view has been captured, so they no longer act as binding
        // markers.
        this.rootLayout.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.textPosition.setTag(null);
        this.textName.setTag(null);
        this.textScore.setTag(null);
        this.textUsers.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // The first pass with 0x800 runs every block. With no model set, it clears every
        // registration and writes null text.
        invalidateAll();
    }

    /**
     * Marks the matching dirty flag when an observed LiveData changes.
     *
     * @param variableId local field id of the observed LiveData
     * @param variable the observed LiveData
     * @param bindingIndex id of the property that changed
     *
     * @return true if the change was handled
     */
    @Override
    protected boolean onFieldChange (int variableId, Object variable, int bindingIndex) {
        // The case numbers are the slot ids passed to updateLiveDataRegistration below.
        // Renumbering one side breaks the other.
        switch(variableId) {
            // Slot 0, visibilityPicture, maps to bit 0x1. Each later case n maps to bit 1 << n.
            case 0: {
                return onChangeVisibilityPicture((LiveData<Integer>) variable, bindingIndex);
            }
            case 1 : {
                return onChangeColor((LiveData<java.lang.String>) variable, bindingIndex);
            }
            case 2 : {
                return onChangePosition((LiveData<java.lang.String>) variable, bindingIndex);
            }
            case 3 : {
                return onChangeVisibilityMedal((LiveData<Integer>) variable, bindingIndex);
            }
            case 4 : {
                return onChangePictureUrl((LiveData<java.lang.String>) variable, bindingIndex);
            }
            case 5 : {
                return onChangePoints((LiveData<java.lang.String>) variable, bindingIndex);
            }
            case 6 : {
                return onChangeVisibilityAbbrevName((LiveData<Integer>) variable, bindingIndex);
            }
            case 7 : {
                return onChangeAbbrevName((LiveData<java.lang.String>) variable, bindingIndex);
            }
            case 8 : {
                return onChangeName((LiveData<java.lang.String>) variable, bindingIndex);
            }
            case 9 : {
                return onChangeBackgroundColor((LiveData<Integer>) variable, bindingIndex);
            }
            // Ids outside 0 to 9 are never registered, so they report no change.
            default:
                return false;
        }
    }
    /**
     * Each handler follows the same pattern: a property change at index 0 sets the slot's bit and
     * returns true so a rebind is requested. Any other index returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeVisibilityPicture(LiveData<Integer> visibilityPicture, int bindingIndex) {
        // Only index 0, the LiveData value itself, counts as a change.
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeColor(LiveData<java.lang.String> color, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 is for color. It also feeds the image binding through mask 0xc12.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Slot 2, position, sets bit 0x4, which refreshes textUsers.
     */
    private boolean onChangePosition(LiveData<java.lang.String> position, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Slot 3, visibilityMedal, sets bit 0x8 for imageFirst's visibility.
     */
    private boolean onChangeVisibilityMedal(LiveData<Integer> visibilityMedal, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangePictureUrl(LiveData<java.lang.String> pictureUrl, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 is for pictureUrl. It also feeds the image binding through mask 0xc12.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Slot 5, points, sets bit 0x20 for textScore.
     */
    private boolean onChangePoints(LiveData<java.lang.String> points, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Slot 6, visibilityAbbrevName, sets bit 0x40 for textPosition's visibility.
     */
    private boolean onChangeVisibilityAbbrevName(LiveData<Integer> visibilityAbbrevName, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Slot 7, abbrevName, sets bit 0x80 for textPosition's text.
     */
    private boolean onChangeAbbrevName(LiveData<java.lang.String> abbrevName, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Slot 8, name, sets bit 0x100 for textName.
     */
    private boolean onChangeName(LiveData<java.lang.String> name, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    /**
     * Slot 9, backgroundColor, sets bit 0x200 for the row background.
     */
    private boolean onChangeBackgroundColor(LiveData<Integer> backgroundColor, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Observers on the old model's LiveData are moved only in the next pass, when each slot is
     * registered again.
     */
    @Override
    public void setViewModel(RankingItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x400 means a new view model, which forces every read below.
            mDirtyFlags |= 0x400L;
        }
        // 5 is the generated id of the viewModel property.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Example: a new model and nothing else gives dirtyFlags 0x400. Every mask contains 0x400, so
     * all ten fields are re-read and re-registered, and every view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive during this pass queue
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null, so any block that is skipped or has no model contributes null.
        java.lang.String positionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> abbrevName = null;
        java.lang.String pointsGetValue = null;
        java.lang.String pictureUrlGetValue = null;
        java.lang.Integer visibilityPictureGetValue = null;
        java.lang.Integer backgroundColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityMedal = null;
        java.lang.Integer visibilityMedalGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> pictureUrl = null;
        java.lang.String nameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityPicture = null;
        androidx.lifecycle.LiveData<java.lang.String> points = null;
        java.lang.Integer visibilityAbbrevNameGetValue = null;
        java.lang.String abbrevNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> position = null;
        androidx.lifecycle.LiveData<java.lang.Integer> backgroundColor = null;
        java.lang.String colorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityAbbrevName = null;
        androidx.lifecycle.LiveData<java.lang.String> color = null;
        androidx.lifecycle.LiveData<java.lang.String> name = null;
        // The model is read once; a null model leaves every LiveData local null.
        RankingItemViewModel viewModel = this.viewModel;

        // 0xfff covers all twelve bits: ten slots, the view model and invalidate-all.
        if ((dirtyFlags & 0xfffL) != 0) {


                // read viewModel.visibilityPicture
                if ((dirtyFlags & 0xc01L) != 0) {
                    // Without a model the getter is skipped, and the registration below receives
                    // null.
                    if (viewModel != null) {
                        // read viewModel.visibilityPicture
                        visibilityPicture = viewModel.getVisibilityPicture();
                    }
                    // Passing the LiveData moves the slot's observer onto it; passing null removes
                    // the observer.
                    updateLiveDataRegistration(0, visibilityPicture);


                    if (visibilityPicture != null) {
                        // read viewModel.visibilityPicture.getValue()
                        visibilityPictureGetValue = visibilityPicture.getValue();
                    }
                }
                // read viewModel.color
                if (((dirtyFlags & 0xc02L) != 0) || ((dirtyFlags & 0xc10L) != 0) || ((dirtyFlags & 0xc12L) != 0)) {
                    // The three tests above reduce to 0xc12, because 0xc02 and 0xc10 are both
                    // contained in it. Example: 0x10 alone passes, and both getters run.
                    if (viewModel != null) {
                        // read viewModel.color
                        color = viewModel.getColor();
                        // read viewModel.pictureUrl
                        pictureUrl = viewModel.getPictureUrl();
                    }
                    // Both registrations must run together here. Skipping either would leave a
                    // stale observer when the model changes.
                    updateLiveDataRegistration(1, color);
                    // Slot 4 is registered here next to slot 1, not in a block of its own.
                    updateLiveDataRegistration(4, pictureUrl);


                    // Each value is read only when its own bit or a model-wide bit is set.
                    if ((dirtyFlags & 0xc02L) != 0) {
                        // Example: with dirtyFlags 0x10, this test fails, so color's value is not
                        // read.
                        if (color != null) {
                            // read viewModel.color.getValue()
                            colorGetValue = color.getValue();
                        }
                    }
                    if ((dirtyFlags & 0xc10L) != 0) {
                        if (pictureUrl != null) {
                            // read viewModel.pictureUrl.getValue()
                            pictureUrlGetValue = pictureUrl.getValue();
                        }
                    }
                }
                // read viewModel.position
                if ((dirtyFlags & 0xc04L) != 0) {
                    // Block for position under mask 0xc04.
                    if (viewModel != null) {
                        // read viewModel.position
                        position = viewModel.getPosition();
                    }
                    updateLiveDataRegistration(2, position);


                    // A null LiveData leaves positionGetValue null, and textUsers is then cleared.
                    if (position != null) {
                        // read viewModel.position.getValue()
                        positionGetValue = position.getValue();
                    }
                }
                // read viewModel.visibilityMedal
                if ((dirtyFlags & 0xc08L) != 0) {
                    // Block for visibilityMedal under mask 0xc08.
                    if (viewModel != null) {
                        // read viewModel.visibilityMedal
                        visibilityMedal = viewModel.getVisibilityMedal();
                    }
                    updateLiveDataRegistration(3, visibilityMedal);


                    if (visibilityMedal != null) {
                        // read viewModel.visibilityMedal.getValue()
                        visibilityMedalGetValue = visibilityMedal.getValue();
                    }
                }
                // read viewModel.points
                if ((dirtyFlags & 0xc20L) != 0) {
                    // Block for points under mask 0xc20.
                    if (viewModel != null) {
                        // read viewModel.points
                        points = viewModel.getPoints();
                    }
                    updateLiveDataRegistration(5, points);


                    if (points != null) {
                        // read viewModel.points.getValue()
                        pointsGetValue = points.getValue();
                    }
                }
                // read viewModel.visibilityAbbrevName
                if ((dirtyFlags & 0xc40L) != 0) {
                    // Block for visibilityAbbrevName under mask 0xc40.
                    if (viewModel != null) {
                        // read viewModel.visibilityAbbrevName
                        visibilityAbbrevName = viewModel.getVisibilityAbbrevName();
                    }
                    updateLiveDataRegistration(6, visibilityAbbrevName);


                    if (visibilityAbbrevName != null) {
                        // read viewModel.visibilityAbbrevName.getValue()
                        visibilityAbbrevNameGetValue = visibilityAbbrevName.getValue();
                    }
                }
                // read viewModel.abbrevName
                if ((dirtyFlags & 0xc80L) != 0) {
                    // Block for abbrevName under mask 0xc80.
                    if (viewModel != null) {
                        // read viewModel.abbrevName
                        abbrevName = viewModel.getAbbrevName();
                    }
                    updateLiveDataRegistration(7, abbrevName);


                    if (abbrevName != null) {
                        // read viewModel.abbrevName.getValue()
                        abbrevNameGetValue = abbrevName.getValue();
                    }
                }
                // read viewModel.name
                if ((dirtyFlags & 0xd00L) != 0) {
                    // Block for name under mask 0xd00.
                    if (viewModel != null) {
                        // read viewModel.name
                        name = viewModel.getName();
                    }
                    updateLiveDataRegistration(8, name);


                    if (name != null) {
                        // read viewModel.name.getValue()
                        nameGetValue = name.getValue();
                    }
                }
                // read viewModel.backgroundColor
                if ((dirtyFlags & 0xe00L) != 0) {
                    // Block for backgroundColor under mask 0xe00.
                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        backgroundColor = viewModel.getBackgroundColor();
                    }
                    updateLiveDataRegistration(9, backgroundColor);


                    if (backgroundColor != null) {
                        // read viewModel.backgroundColor.getValue()
                        backgroundColorGetValue = backgroundColor.getValue();
                    }
                }
    }
        // Each view write uses the same mask as the read that feeds it, so a view is touched only
        // when its source was re-read.
        if ((dirtyFlags & 0xe00L) != 0) {
            // The LiveData itself is passed, not its value.
            ViewBindingsKt.bindBackgroundColor(this.rootLayout, backgroundColor);
        }
        // imageFirst's visibility follows visibilityMedal.
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewBindingsKt.bindVisibility(this.imageFirst, visibilityMedal);
        }
        // imageSecond's visibility follows visibilityPicture on bit 0x1, separately from its image
        // on bits 0x12.
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindingsKt.bindVisibility(this.imageSecond, visibilityPicture);
        }
        // Runs when color, pictureUrl or the model changed. The Boolean.TRUE argument and the
        // nulls are fixed options of bindGlideImage.
        if ((dirtyFlags & 0xc12L) != 0) {
            // Color and pictureUrl are both needed for the load, so a change to either reloads the
            // image.
            ViewBindingsKt.bindGlideImage(this.imageSecond, color, pictureUrl, null, null, Boolean.TRUE, null, null, null, null);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // textPosition shows abbrevName, and its visibility comes from visibilityAbbrevName.
            TextViewBindingAdapter.setText(this.textPosition, abbrevNameGetValue);
        }
        // Visibility of textPosition has its own bit, 0x40, so it can change without resetting the
        // text.
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindingsKt.bindVisibility(this.textPosition, visibilityAbbrevName);
        }
        // textName shows the name value, or null when there is none.
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.textName, nameGetValue);
        }
        // textScore shows the points value.
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.textScore, pointsGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // textUsers shows the position value.
            TextViewBindingAdapter.setText(this.textUsers, positionGetValue);
        }
    }
    /**
     * Pending from construction, and after any setViewModel or LiveData change, until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Assigns rather than ORs, so bits already set are replaced. That loses nothing, because 0x800
     * alone makes every block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x800, which every mask above includes.
                mDirtyFlags = 0x800L;
        }
        // Schedules the pass rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the viewModel id also sent to notifyPropertyChanged. Other ids are refused with no
        // effect, and a value of the wrong type fails the cast.
        if (5 == variableId) {
            setViewModel((RankingItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
