/*
 * Shows a search result row. setViewModel stores the model and sets bit 4, LiveData changes
 * reported through onFieldChange set bit 1 or 2, and invalidateAll sets bit 8. executeBindings
 * snapshots the flags and, for each changed path, fetches the LiveData from the view model. It
 * re-registers that LiveData as local observer 0 or 1 so later changes come back through
 * onFieldChange, reads its current value and writes it to wordText or wordCount. The chapter and
 * text paths are independent, so a change to one LiveData only rewrites its own view.
 */
package app.databinding2;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordItemViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for a search result row, showing chapter and text from two LiveData fields of the view
 * model.
 */
public class SearchWordItemBindingImpl extends SearchWordItemBinding  {

    /**
     * The row has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    // Pending-change bits; -1 keeps everything dirty until the first bind
    private long dirtyFlags = -1L;

    static {
        // Only the divider is looked up by id; slots 0 to 2 are the tagged views bound below.
        SPARSE_VIEW_IDS.put(R.id.lineDivider, 3);
    }

    /**
     * There are four slots: the root layout is 0, the two tagged text views are 1 and 2, and the
     * divider is 3.
     */
    public SearchWordItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, SPARSE_VIEW_IDS));
    }

    private boolean onChangeChapter(LiveData<String> Chapter, int fieldId) {
        // Only fieldId 0 is handled. Returning true tells the library that the value changed, so
        // it schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 is the chapter LiveData, bit 2 the text LiveData, bit 4 the view model and
                // bit 8 a full rebind.
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeText(LiveData<SpannableString> Text, int fieldId) {
        // This mirrors the chapter handler, but sets bit 2 so only the text path re-runs.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId1) {
        // Local field 0 is the chapter observer and 1 the text observer, matching the O(0, …) and
        // O(1, …) calls in m().
        switch (fieldId) {
            case 0 :
                return onChangeChapter((LiveData<String>)object, fieldId1);
            case 1 :
                return onChangeText((LiveData<SpannableString>)object, fieldId1);
        }
        return false;
    }

    @Override
    public void setViewModel(SearchWordItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 4 falls inside both 0xd and 0xe, so a new model re-reads the chapter and the
            // text.
            dirtyFlags |= 4L;
        }
        // Notifies observers that the view model property changed before scheduling a rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset under the lock so changes arriving during the bind set fresh bits
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        java.lang.String wordSearchChapterValue = null;
        android.text.SpannableString wordSearchTextValue = null;
        androidx.lifecycle.LiveData<java.lang.String> wordSearchChapter_ = null;
        androidx.lifecycle.LiveData<android.text.SpannableString> wordSearchText = null;
        SearchWordItemViewModel viewModel = this.mViewModel;

        // 0xf covers all four bits. For example, if only the text changed, the flags are 2: 2 &
        // 0xd is 0, so the chapter is skipped, while 2 & 0xe is 2, so the text is re-read.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 1, 4 and 8: chapter changed, view model replaced or full rebind.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            wordSearchChapter_ = viewModel.getChapter();
                    }
                        // Re-registering observer 0 swaps the watched LiveData when the view model
                        // changes; null stops observing.
                        updateLiveDataRegistration(0, wordSearchChapter_);


                        if (wordSearchChapter_ != null) {
                            wordSearchChapterValue = wordSearchChapter_.getValue();
                    }
                }
                // 0xe is bits 2, 4 and 8, the triggers for the text value.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            wordSearchText = viewModel.getText();
                    }
                        updateLiveDataRegistration(1, wordSearchText);


                        if (wordSearchText != null) {
                            wordSearchTextValue = wordSearchText.getValue();
                    }
                }
        }
        // After setViewModel the flags are 4, and both 4 & 0xd and 4 & 0xe are non-zero, so both
        // views are written in one pass.
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model or null LiveData passes null text here.
            TextViewBindingAdapter.setText(this.wordText, wordSearchChapterValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The text LiveData's value goes to wordCount, while the chapter value went to
            // wordText above.
            TextViewBindingAdapter.setText(this.wordCount, wordSearchTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are overwritten rather than OR-ed: bit 8 alone matches both masks, so all
            // earlier bits are covered.
            dirtyFlags = 8L;
        }

        requestRebind();
    }

    private SearchWordItemBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object childBinding[]) {
        // The count of 2 reserves local fields 0 and 1 for the two LiveData observers. The casts
        // follow the superclass parameter order, so slots arrive as 1, 0, 3 and 2.
        super(component, view, 2
                , (AppCompatTextView) childBinding[1]
                , (ConstraintLayout) childBinding[0]
                , (View) childBinding[3]
                , (AppCompatTextView) childBinding[2]
        );
        // The three views found by tag have their tags cleared; the divider, found by id, has no
        // tag to clear.
        this.wordText.setTag(null);
        this.wordLayout.setTag(null);
        this.wordCount.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 matches the property id notified in setViewModel. Any other id returns false.
        if (5 == variableId) {
            setViewModel((SearchWordItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
