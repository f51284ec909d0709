/*
 * Binds a points-information layout to a PointsMoreInformationViewModel, filling six text labels
 * from six LiveData strings of the model and keeping each label current as its LiveData changes.
 * The constructor maps the layout's views, hands them to the PointsInformationBinding base and
 * invalidates everything. Each LiveData has its own observed slot, 0 to 5, and its own dirty bit,
 * 0x1 to 0x20, which the matching on...Changed method sets. setViewModel sets 0x40 and
 * invalidateAll sets 0x80. executeBindings reads a source and sets its label only when one of that
 * source's three bits is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PointsMoreInformationBinding extends PointsInformationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go to slots 7 to 11; slots 0 to 6 come from
     * the layout's binding tags and are the seven views whose tags are cleared below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageClose, 7);
        sViewsWithIds.put(R.id.iconInfoPara2, 8);
        sViewsWithIds.put(R.id.iconInfoPara3, 9);
        sViewsWithIds.put(R.id.iconInfoPara4, 10);
        sViewsWithIds.put(R.id.iconInfoPara5, 11);
    }

    public PointsMoreInformationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PointsMoreInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData fields, one for each label source.
        super(bindingComponent, root, 6
            , (NestedScrollView) bindings[0]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            );
        this.scrollView.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.labelThird.setTag(null);
        this.labelFourth.setTag(null);
        this.labelFifth.setTag(null);
        this.labelSixth.setTag(null);
        setRootTag(root);
        // invalidate flags
        invalidateAll();
    }
    /**
     * Replaced by invalidateAll in the constructor, which leaves only bit 0x80 set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so a full invalidation re-reads and
            // re-sets all six labels.
            mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings: 0
        // ToConsume, 1 ToBorrow, 2 SubTitle, 3 ToComment, 4 Title, 5 ToValue.
        switch (localFieldId) {
            case 0: {
                return onToConsumeChanged((LiveData<String>) variable, fieldId);
            }
            case 1: {
                return onToBorrowChanged((LiveData<String>) variable, fieldId);
            }
            case 2: {
                return onSubTitleChanged((LiveData<String>) variable, fieldId);
            }
            case 3: {
                return onToCommentChanged((LiveData<String>) variable, fieldId);
            }
            case 4: {
                return onTitleChanged((LiveData<String>) variable, fieldId);
            }
            case 5: {
                return onToValueChanged((LiveData<String>) variable, fieldId);
            }
        }
        return false;
    }
    private boolean onToConsumeChanged(LiveData<String> ToConsume, int fieldId) {
        // Field id 0 means the LiveData's value changed; setting bit 0x1 and returning true makes
        // the base class request a rebind that refreshes labelFourth only.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToBorrowChanged(LiveData<String> ToBorrow, int fieldId) {
        // Bit 0x2 appears only in mask 0xc2, so this change refreshes labelThird alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubTitleChanged(LiveData<String> SubTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToCommentChanged(LiveData<String> ToComment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToValueChanged(LiveData<String> ToValue, int fieldId) {
        // Bit 0x20 appears only in mask 0xe0, so this change refreshes labelFifth alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PointsMoreInformationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in all six masks, because a new model means every LiveData must be
            // fetched again and re-registered.
            mDirtyFlags |= 0x40L;
        }
        // 5 is the binding id of the view model variable
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive mid-bind set new
        // bits for a later pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXBindingUtilsStringTextViewLabelFirstAndroidStringTextViewJavaLangStringViewModelISubTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIToConsume = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIToBorrow = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIToValue = null;
        java.lang.String androidXBindingUtilsStringTextViewLabelSecondAndroidStringTextViewJavaLangStringViewModelITitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelITitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelISubTitle = null;
        java.lang.String androidXBindingUtilsStringTextViewLabelSixthAndroidStringTextViewJavaLangStringViewModelIToComment = null;
        java.lang.String androidXBindingUtilsStringTextViewLabelFifthAndroidStringTextViewJavaLangStringViewModelIToValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIToComment = null;
        java.lang.String viewModelIToConsumeGetValue = null;
        PointsMoreInformationViewModel viewModel = this.viewModel;
        java.lang.String viewModelIToBorrowGetValue = null;

        // 0xff covers all eight bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the source's own bit plus 0x40 and 0x80. For example, if only ToBorrow
            // changed, the flags are 0x2, only 0xc2 matches, and labelThird alone is read and set.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ToConsume
                    viewModelIToConsume = viewModel.getToConsume();
                }
                // Observes the current ToConsume in slot 0 and drops any earlier one; with a null
                // model it passes null, which removes the observer and leaves the value null for
                // the label.
                updateLiveDataRegistration(0, viewModelIToConsume);

                if (viewModelIToConsume != null) {
                    // read viewModel.ToConsume.getValue()
                    viewModelIToConsumeGetValue = viewModelIToConsume.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ToBorrow
                    viewModelIToBorrow = viewModel.getToBorrow();
                }
                updateLiveDataRegistration(1, viewModelIToBorrow);

                if (viewModelIToBorrow != null) {
                    // read viewModel.ToBorrow.getValue()
                    viewModelIToBorrowGetValue = viewModelIToBorrow.getValue();
                }
            }
            // SubTitle uses slot 2 and bit 0x4, and its value goes to labelFirst.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubTitle()
                    viewModelISubTitle = viewModel.getSubTitle();
                }
                updateLiveDataRegistration(2, viewModelISubTitle);

                if (viewModelISubTitle != null) {
                    // read viewModel.getSubTitle().getValue()
                    androidXBindingUtilsStringTextViewLabelFirstAndroidStringTextViewJavaLangStringViewModelISubTitle = viewModelISubTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getToComment()
                    viewModelIToComment = viewModel.getToComment();
                }
                updateLiveDataRegistration(3, viewModelIToComment);

                if (viewModelIToComment != null) {
                    // read viewModel.getToComment().getValue()
                    androidXBindingUtilsStringTextViewLabelSixthAndroidStringTextViewJavaLangStringViewModelIToComment = viewModelIToComment.getValue();
                }
            }
            // 0xd0 is 0x80, 0x40 and 0x10, the Title bit; its value goes to labelSecond.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelITitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelITitle);

                if (viewModelITitle != null) {
                    // read viewModel.getTitle().getValue()
                    androidXBindingUtilsStringTextViewLabelSecondAndroidStringTextViewJavaLangStringViewModelITitle = viewModelITitle.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getToValue()
                    viewModelIToValue = viewModel.getToValue();
                }
                updateLiveDataRegistration(5, viewModelIToValue);

                if (viewModelIToValue != null) {
                    // read viewModel.getToValue().getValue()
                    androidXBindingUtilsStringTextViewLabelFifthAndroidStringTextViewJavaLangStringViewModelIToValue = viewModelIToValue.getValue();
                }
            }
        }
        // Labels are set with the same masks used for reading above, so a value is never applied
        // without having been fetched in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {
            // labelFirst shows SubTitle and labelSecond shows Title, so the label order does not
            // follow the slot order.
            TextViewBindingAdapter.setText(this.labelFirst, androidXBindingUtilsStringTextViewLabelFirstAndroidStringTextViewJavaLangStringViewModelISubTitle);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.labelSecond, androidXBindingUtilsStringTextViewLabelSecondAndroidStringTextViewJavaLangStringViewModelITitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.labelThird, viewModelIToBorrowGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.labelFourth, viewModelIToConsumeGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.labelFifth, androidXBindingUtilsStringTextViewLabelFifthAndroidStringTextViewJavaLangStringViewModelIToValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.labelSixth, androidXBindingUtilsStringTextViewLabelSixthAndroidStringTextViewJavaLangStringViewModelIToComment);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the view model, is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((PointsMoreInformationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
