/*
 * Keeps a badge row's image, texts, progress bar and visibilities in step with an
 * ItemBadgeViewModel using dirty bits. Each of eight observed LiveData fields sets its own bit
 * through onFieldChange; setViewModel sets 0x100 and invalidateAll sets 0x200, and both then
 * request a rebind. executeBindings copies and clears mDirtyFlags under the lock, re-reads and
 * re-registers only the LiveData whose mask matches, and then pushes the values to the views
 * through the data binding adapters and ViewBindingsKt helpers. Plain getters such as total range
 * and icon tint are read only on passes where their paired LiveData bit, the model bit or the
 * invalidate bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeViewModel;

/**
 * Binding for a badge row. It watches eight LiveData fields, one dirty bit each (0x1–0x80); 0x100
 * is the view model and 0x200 is invalidateAll.
 */
public class ItemBadgeBindingImpl extends ItemBadgeBinding {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // divider_line has no expression and is mapped only by id, to slot 7.
        VIEW_IDS.put(R.id.divider_line, 7);
    }
    // dirty bits of pending bindings
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 8 slots, 0 to 6 from tagged views and 7 from divider_line's id, which the
     * private constructor then casts.
     */
    public ItemBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private ItemBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observed fields, matching registration slots 0 to 7 and the
        // eight change handlers.
        super(bindingComponent, root, 8
            , (ConstraintLayout) bindings[0]
            , (View) bindings[7]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (ProgressBar) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            );
        // Clearing the binding tags stops them from being matched again; divider_line is not
        // touched since it was mapped by id.
        this.container.setTag(null);
        this.badgeImage.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.pointsText.setTag(null);
        this.levelText.setTag(null);
        this.descriptionText.setTag(null);
        this.setRootTag(root);
        // Overwrites the initial -1 with 0x200 and schedules the first pass, which reads every
        // field of whatever model is set by then.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot indices passed to updateLiveDataRegistration below; the two
        // must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityProgress((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeTimesWon((LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeTitle((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDescription((LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVisibilityTimesWon((LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeIcon((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeProgressDesc((LiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slot ids fall through to false, so no rebind is requested.
        return false;
    }
    /**
     * Like the seven handlers after it, this sets the bit only for fieldId 0, a change of the
     * LiveData value, and ORs it in, so bits already pending from other fields are kept.
     */
    private boolean onChangeProgress(LiveData<java.lang.Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityProgress(LiveData<Integer> VisibilityProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimesWon(LiveData<java.lang.Integer> TimesWon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(LiveData<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityTimesWon(LiveData<java.lang.Integer> VisibilityTimesWon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(LiveData<java.lang.String> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressDesc(LiveData<java.lang.String> ProgressDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemBadgeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 is part of every field mask (0x3xx), so a new view model refreshes every
            // view.
            mDirtyFlags |= 0x100L;
        }
        // Property id 5 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a change arriving mid-pass set fresh bits for
        // the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetIcon2 = null;
        java.lang.String viewModelGetTitleGetValue4 = null;
        int viewModelGetTotalRange6 = 0;
        java.lang.Integer viewModelGetTimesWonGetValue8 = null;
        java.lang.String androidContentResourcesWildcardGetQuantityStringJavaLangObjectResourcePluralsGAMIFICATION_WON_TIMESViewModelGetTimesWonGetValueIntValueViewModelGetTimesWonGetValueJavaLangObject5 = null;
        java.lang.Integer viewModelGetProgressGetValue7 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDescription10 = null;
        java.lang.String viewModelGetDescriptionGetValue9 = null;
        velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeViewModel viewModel = this.mViewModel;
        int viewModelGetIconTintS0 = 0;
        java.lang.String viewModelGetIconGetValueS1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTimesWon9 = null;
        java.lang.String viewModelGetProgressDescGetValueS2 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetProgress2 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetProgressDesc6 = null;
        java.lang.Integer viewModelGetVisibilityTimesWonGetValue4 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetVisibilityTimesWon7 = null;
        java.lang.Integer viewModelGetVisibilityProgressGetValue6 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetVisibilityProgress4 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetTitle5 = null;

        // 0x3ff is the union of all bits; when none are set, the whole read phase is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: a new progress value gives flags 0x1; 0x1 & 0x301 is nonzero, so progress
            // and totalRange are re-read here and only bindProgress runs in the write phase.
            if ((dirtyFlags & 0x301L) != 0) {



                    // totalRange is a plain int read together with the progress LiveData, so it is
                    // refreshed only on a 0x1, 0x100 or 0x200 pass; with a null model it stays 0.
                    if (viewModel != null) {
                        // read viewModel.getProgress()
                        viewModelGetProgress2 = viewModel.getProgress();
                        // read viewModel.getTotalRange()
                        viewModelGetTotalRange6 = viewModel.getTotalRange();
                    }
                    // Registering the new LiveData, or null when there is no model, moves slot 0's
                    // observer off the previous LiveData.
                    updateLiveDataRegistration(0, viewModelGetProgress2);


                    if (viewModelGetProgress2 != null) {
                        // read viewModel.getProgress().getValue()
                        viewModelGetProgressGetValue7 = viewModelGetProgress2.getValue();
                    }

            }
            // visibilityProgress is observed in slot 1 and drives the visibility of two views in
            // the write phase.
            if ((dirtyFlags & 0x302L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getVisibilityProgress()
                        viewModelGetVisibilityProgress4 = viewModel.getVisibilityProgress();
                    }
                    updateLiveDataRegistration(1, viewModelGetVisibilityProgress4);


                    if (viewModelGetVisibilityProgress4 != null) {
                        // read viewModel.getVisibilityProgress().getValue()
                        viewModelGetVisibilityProgressGetValue6 = viewModelGetVisibilityProgress4.getValue();
                    }
            }
            // This block also builds the won-times text: safeUnbox turns a null count into
            // quantity 0 for plural selection, while the boxed Integer, possibly null, is the
            // format argument; a count of 3 picks the plural form for 3 and formats with 3.
            if ((dirtyFlags & 0x304L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getTimesWon()
                        viewModelGetTimesWon9 = viewModel.getTimesWon();
                    }
                    updateLiveDataRegistration(2, viewModelGetTimesWon9);


                    if (viewModelGetTimesWon9 != null) {
                        // read viewModel.getTimesWon().getValue()
                        viewModelGetTimesWonGetValue8 = viewModelGetTimesWon9.getValue();
                    }


                    // read descriptionText.getResources()
                    androidContentResourcesWildcardGetQuantityStringJavaLangObjectResourcePluralsGAMIFICATION_WON_TIMESViewModelGetTimesWonGetValueIntValueViewModelGetTimesWonGetValueJavaLangObject5 = this.descriptionText.getResources().getQuantityString(R.plurals.GAMIFICATION_WON_TIMES, ViewDataBinding.safeUnbox(viewModelGetTimesWonGetValue8), viewModelGetTimesWonGetValue8);
            }
            if ((dirtyFlags & 0x308L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelGetTitle5 = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelGetTitle5);


                    if (viewModelGetTitle5 != null) {
                        // read viewModel.getTitle().getValue()
                        viewModelGetTitleGetValue4 = viewModelGetTitle5.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getDescription()
                        viewModelGetDescription10 = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(4, viewModelGetDescription10);


                    if (viewModelGetDescription10 != null) {
                        // read viewModel.getDescription().getValue()
                        viewModelGetDescriptionGetValue9 = viewModelGetDescription10.getValue();
                    }
            }
            // visibilityTimesWon drives descriptionText's visibility, so the won-times text is
            // shown or hidden by this field rather than by the count.
            if ((dirtyFlags & 0x320L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getVisibilityTimesWon()
                        viewModelGetVisibilityTimesWon7 = viewModel.getVisibilityTimesWon();
                    }
                    updateLiveDataRegistration(5, viewModelGetVisibilityTimesWon7);


                    if (viewModelGetVisibilityTimesWon7 != null) {
                        // read viewModel.getVisibilityTimesWon().getValue()
                        viewModelGetVisibilityTimesWonGetValue4 = viewModelGetVisibilityTimesWon7.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {



                    // Icon tint is a plain int read only beside the icon LiveData, so a tint
                    // change shows only after a 0x40, model or invalidate pass.
                    if (viewModel != null) {
                        // read viewModel.getIconTint()
                        viewModelGetIconTintS0 = viewModel.getIconTint();
                        // read viewModel.getIcon()
                        viewModelGetIcon2 = viewModel.getIcon();
                    }
                    updateLiveDataRegistration(6, viewModelGetIcon2);


                    if (viewModelGetIcon2 != null) {
                        // read viewModel.getIcon().getValue()
                        viewModelGetIconGetValueS1 = viewModelGetIcon2.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getProgressDesc()
                        viewModelGetProgressDesc6 = viewModel.getProgressDesc();
                    }
                    updateLiveDataRegistration(7, viewModelGetProgressDesc6);


                    if (viewModelGetProgressDesc6 != null) {
                        // read viewModel.getProgressDesc().getValue()
                        viewModelGetProgressDescGetValueS2 = viewModelGetProgressDesc6.getValue();
                    }
            }
        }
        // The write phase reuses the read masks, so each view is touched only when its source was
        // re-read in this pass.
        if ((dirtyFlags & 0x302L) != 0) {

                // Both titleText and progressBar follow visibilityProgress, so titleText is hidden
                // together with the bar.
                ViewBindingsKt.bindVisibility(this.titleText, viewModelGetVisibilityProgress4);
                ViewBindingsKt.bindVisibility(this.progressBar, viewModelGetVisibilityProgress4);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                ViewBindingsKt.bindVisibility(this.descriptionText, viewModelGetVisibilityTimesWon7);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                // The LiveData itself is passed in, not its value; the adapter reads it along with
                // the tint.
                ViewBindingsKt.bindGlideImage(this.badgeImage, null, viewModelGetIcon2, null, null, null, null, null, null, viewModelGetIconTintS0);
        }
        // descriptionText shows the won-times plural built in the read phase, not the description
        // field.
        if ((dirtyFlags & 0x304L) != 0) {

                TextViewBindingAdapter.setText(this.descriptionText, androidContentResourcesWildcardGetQuantityStringJavaLangObjectResourcePluralsGAMIFICATION_WON_TIMESViewModelGetTimesWonGetValueIntValueViewModelGetTimesWonGetValueJavaLangObject5);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                // Progress is passed as LiveData together with the total range the adapter scales
                // against.
                ViewBindingsKt.bindProgress(this.progressBar, viewModelGetProgress2, viewModelGetTotalRange6);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                // titleText shows progressDesc, while the title value goes to levelText.
                TextViewBindingAdapter.setText(this.titleText, viewModelGetProgressDescGetValueS2);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                TextViewBindingAdapter.setText(this.levelText, viewModelGetTitleGetValue4);
        }
        // pointsText receives the description value, so a null model or null value passes null to
        // setText.
        if ((dirtyFlags & 0x310L) != 0) {

                TextViewBindingAdapter.setText(this.pointsText, viewModelGetDescriptionGetValue9);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, since 0x200 is in every mask.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
    /**
     * Reports true for any pending bit, including the 0x200 the constructor sets, until the first
     * pass clears it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5, the view model, is accepted; other ids return false so the caller knows the
        // variable was not set here.
        if (5 == variableId) {
            setViewModel((ItemBadgeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
