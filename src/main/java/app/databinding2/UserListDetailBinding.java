/*
 * Binds a user-list detail screen to a UserListDetailViewModel. Twelve LiveData properties and one
 * included layout are observed through local field slots 0 to 12, each mapped to one dirty bit
 * from 0x1 to 0x1000. setViewModel adds bit 0x2000 and invalidateAll sets bit 0x4000, and every
 * per-property mask in executeBindings contains both. So swapping the view model or doing a full
 * refresh re-reads everything, while a single LiveData emission re-applies only its dependent
 * views. The included layout is kept in step by forwarding invalidation, the lifecycle owner,
 * pending-binding checks and binding execution to it. The binding also serves as an
 * ItemClickListener.ClickCallback whose onItemClick calls the view model's notifyOnEmptyRequest.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import java.util.List;

import app.listeners.ItemClickListener;
import app.records.model.RecordAdapterModel;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

public class UserListDetailBinding extends UserListDetailFragmentBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table has 11 slots, matching mapBindings below. The view at index 1 includes layout
        // view_sleeping_binding, whose binding is stored at index 9 and cast to
        // ButtonPanelBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
                1,
                new String[]{"view_sleeping_binding"},
                new int[]{9},
                new int[]{R.layout.view_sleeping_binding});

        // loading_view carries an id but no binding tag, so it is found by id and placed at index
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 10);
    }

    /**
     * Bits 0x1 to 0x1000 follow the onFieldChange slot order, 0x2000 marks a new view model and
     * 0x4000 a full refresh. The -1 start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout3;

    public UserListDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private UserListDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 13 is the count of local field slots, ids 0 to 12 in onFieldChange. It is larger than
        // the 11 view entries because it counts observed objects, not views.
        super(bindingComponent, view, 13
                , (AppCompatButton) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (NotTouchableLoadingView) bindings[10]
                , (RecyclerRecordsView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (ButtonPanelBinding) bindings[9]
        );
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.recordsView.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.ownerText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        // setContainedBinding makes this binding the container of the included one, so rebinds of
        // the included layout are driven from here.
        setContainedBinding(this.includedEmptyState);
        setRootTag(view);
        // The listener is created before invalidateAll, so it already exists when the first pass,
        // driven by bit 0x4000, attaches it to actionButton. This binding is the callback and 1 is
        // the id given to ItemClickListener.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included one counts, so a caller waiting for
        // bindings to settle also waits for the included layout.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any per-property bits, because 0x4000 alone matches every mask. The
            // included binding is invalidated as well before the rebind is scheduled.
            mDirtyFlags = 0x4000;
        }
        includedEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the included binding, not a LiveData; each other slot maps one view-model
        // LiveData. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibilityAddElements((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeIncludedSleepingView((ButtonPanelBinding) object, fieldId);
            case 2:
                return onChangeViewModelVisibilityElements((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
            case 4:
                return onChangeViewModelVisibilityFollowers((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelVisibilityDescription((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelIsPrivate((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelFollowers((LiveData<Integer>) object, fieldId);
            case 8:
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelDescription((LiveData<String>) object, fieldId);
            case 10:
                return onChangeViewModelElements((LiveData<Integer>) object, fieldId);
            case 11:
                return onChangeViewModelVisibilityEmptyElements((LiveData<Integer>) object, fieldId);
            case 12:
                return onChangeViewModelSelectableMode((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityAddElements(LiveData<Integer> viewModelVisibilityAdd, int fieldId) {
        // Field id 0 is what a LiveData observer reports. Each handler sets its own bit and
        // returns true so a rebind is scheduled, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is outside the 0x7FFD mask and every later mask in executeBindings, so a change here
     * re-reads no view-model values. The included layout is still refreshed by executeBindingsOn
     * at the end of the pass.
     */
    private boolean onChangeIncludedSleepingView(ButtonPanelBinding includedSleepingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityElements(LiveData<Integer> viewModelVisibilityElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecords(LiveData<List<RecordAdapterModel>> viewModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityFollowers(LiveData<Integer> viewModelVisibilityFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityDescription(LiveData<Integer> viewModelVisibilityDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPrivate(LiveData<Boolean> viewModelIsPrivate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFollowers(LiveData<Integer> viewModelFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(LiveData<String> viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelElements(LiveData<Integer> viewModelElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityEmptyElements(LiveData<Integer> viewModelVisibilityEmptyElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectableMode(LiveData<Boolean> viewModelSelectableMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included binding observe its own LiveData with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(UserListDetailViewModel viewModel) {
        // The new view model is stored first so the pass triggered by bit 0x2000 reads it. 5 is
        // the same variable id that setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000;
        }
        // property id of viewModel
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying the bits and zeroing the field under the lock keeps any change that arrives
        // during this pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String descriptionViewModelGetDescriptionValue = null;
        Integer viewModelVisibilityElementsGetValue = null;
        List<RecordAdapterModel> viewModelRecordsGetValue = null;
        boolean isPrivateGetValue = false;
        String viewModelTitleGetValue = null;
        LiveData<Integer> viewModelFollowers = null;
        Integer viewModelElementsGetValue = null;
        LiveData<String> viewModelDescription = null;
        Integer viewModelVisibilityFollowersGetValue = null;
        Boolean selectableModeGetValue = null;
        String countsTemplate = null;
        Integer viewModelVisibilityAddElementsGetValue = null;
        LiveData<Integer> viewModelElements = null;
        LiveData<List<RecordAdapterModel>> viewModelRecords = null;
        LiveData<Integer> viewModelVisibilityEmptyElements = null;
        LiveData<Integer> viewModelVisibilityDescription = null;
        Integer viewModelVisibilityDescriptionGetValue = null;
        Integer viewModelVisibilityEmptyElementsGetValue = null;
        LiveData<Boolean> viewModelSelectableMode = null;
        LiveData<Integer> viewModelVisibilityFollowers = null;
        LiveData<Integer> viewModelVisibilityElements = null;
        LiveData<Integer> viewModelVisibilityAddElements = null;
        LiveData<String> viewModelTitle = null;
        Integer viewModelFollowersGetValue = null;
        LiveData<Boolean> viewModelIsPrivate = null;
        String viewModelRecordsCountsTemplateDescription = null;
        String privacyText = null;
        // With a null view model, every getter read is skipped and each registration receives
        // null, dropping its observer. The values then fall back to null, false or 0 before they
        // reach the views.
        UserListDetailViewModel viewModel = this.mViewModel;

        // 0x7FFD is every bit up to 0x4000 except 0x2, the included-layout bit. Each inner mask
        // adds 0x2000 and 0x4000 to its own bit, e.g. 0x6040 for isPrivate.
        if ((dirtyFlags & 0x7FFDL) != 0) {


            if ((dirtyFlags & 0x6001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityAddElements
                    viewModelVisibilityAddElements = viewModel.getVisibilityAddElements();
                }
                updateLiveDataRegistration(0, viewModelVisibilityAddElements);


                if (viewModelVisibilityAddElements != null) {
                    // read viewModel.visibilityAddElements.getValue()
                    viewModelVisibilityAddElementsGetValue = viewModelVisibilityAddElements.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityElements
                    viewModelVisibilityElements = viewModel.getVisibilityElements();
                }
                updateLiveDataRegistration(2, viewModelVisibilityElements);


                if (viewModelVisibilityElements != null) {
                    // read viewModel.visibilityElements.getValue()
                    viewModelVisibilityElementsGetValue = viewModelVisibilityElements.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.getRecords();
                }
                updateLiveDataRegistration(3, viewModelRecords);


                if (viewModelRecords != null) {
                    // read viewModel.records.getValue()
                    viewModelRecordsGetValue = viewModelRecords.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityFollowers
                    viewModelVisibilityFollowers = viewModel.getVisibilityFollowers();
                }
                updateLiveDataRegistration(4, viewModelVisibilityFollowers);


                if (viewModelVisibilityFollowers != null) {
                    // read viewModel.visibilityFollowers.getValue()
                    viewModelVisibilityFollowersGetValue = viewModelVisibilityFollowers.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityDescription
                    viewModelVisibilityDescription = viewModel.getVisibilityDescription();
                }
                updateLiveDataRegistration(5, viewModelVisibilityDescription);


                if (viewModelVisibilityDescription != null) {
                    // read viewModel.visibilityDescription.getValue()
                    viewModelVisibilityDescriptionGetValue = viewModelVisibilityDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPrivate
                    viewModelIsPrivate = viewModel.getPrivate();
                }
                updateLiveDataRegistration(6, viewModelIsPrivate);


                if (viewModelIsPrivate != null) {
                    // read viewModel.isPrivate.getValue()
                    isPrivateGetValue = ViewDataBinding.safeUnbox(viewModelIsPrivate.getValue());
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (isPrivateGetValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                // read isPrivate.getValue() ? @string/LISTS_PRIVATE : @string/LISTS_PUBLIC
                privacyText = isPrivateGetValue ? dateText.getResources().getString(R.string.LISTS_PRIVATE) : dateText.getResources().getString(R.string.LISTS_PUBLIC);
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.followers
                    viewModelFollowers = viewModel.getFollowers();
                }
                updateLiveDataRegistration(7, viewModelFollowers);


                if (viewModelFollowers != null) {
                    // read viewModel.followers.getValue()
                    viewModelFollowersGetValue = viewModelFollowers.getValue();
                }


                // read @plurals/LISTS_FOLLOWERS for viewModel.followers.getValue()
                ownerText.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(viewModelFollowersGetValue), viewModelFollowersGetValue);
                // The plural form is chosen from the unboxed count, with null giving 0, while the
                // raw Integer is passed as the format argument. For example, 3 followers selects
                // the form for quantity 3 and passes 3 to the format. The result goes to
                // ownerText.
                viewModelRecordsCountsTemplateDescription = ownerText.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(viewModelFollowersGetValue), viewModelFollowersGetValue);
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(8, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateLiveDataRegistration(9, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    descriptionViewModelGetDescriptionValue = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.elements
                    viewModelElements = viewModel.getElements();
                }
                updateLiveDataRegistration(10, viewModelElements);


                if (viewModelElements != null) {
                    // read viewModel.elements.getValue()
                    viewModelElementsGetValue = viewModelElements.getValue();
                }


                // read @plurals/LISTS_ITEMS for viewModel.elements.getValue()
                descriptionText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelElementsGetValue), new Object[]{viewModelElementsGetValue});
                // The same plural lookup runs for the element count with LISTS_ITEMS, the value
                // wrapped in an Object array as the format arguments; the text ends up in
                // descriptionText.
                countsTemplate = descriptionText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelElementsGetValue), new Object[]{viewModelElementsGetValue});
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityEmptyElements
                    viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                }
                updateLiveDataRegistration(11, viewModelVisibilityEmptyElements);


                if (viewModelVisibilityEmptyElements != null) {
                    // read viewModel.visibilityEmptyElements.getValue()
                    viewModelVisibilityEmptyElementsGetValue = viewModelVisibilityEmptyElements.getValue();
                }
            }
            if ((dirtyFlags & 0x7000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectableMode
                    viewModelSelectableMode = viewModel.getSelectableMode();
                }
                updateLiveDataRegistration(12, viewModelSelectableMode);


                if (viewModelSelectableMode != null) {
                    // read viewModel.selectableMode.getValue()
                    selectableModeGetValue = viewModelSelectableMode.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {

            // The click listener is attached only on a full refresh, bit 0x4000, because it never
            // changes after construction.
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The visibility adapters here receive the LiveData itself rather than its current
            // value.
            app.records.binding.ViewBindingsKt.bindVisibility(this.actionButton, viewModelVisibilityAddElements);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // recordsView gets its records, then its selectable mode, then its visibility, each
            // guarded by its own bit, so unrelated changes leave the list alone.
            app.records.binding.ViewBindingsKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            app.records.binding.ViewBindingsKt.bindSelectable(this.recordsView, viewModelSelectableMode);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            app.records.binding.ViewBindingsKt.bindVisibility(this.recordsView, viewModelVisibilityElements);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // nameText shows the description value, descriptionText the item-count text, ownerText
            // the followers text, countText the title and dateText the privacy label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, descriptionViewModelGetDescriptionValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            app.records.binding.ViewBindingsKt.bindVisibility(this.nameText, viewModelVisibilityDescription);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, countsTemplate);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerText, viewModelRecordsCountsTemplateDescription);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            app.records.binding.ViewBindingsKt.bindVisibility(this.ownerText, viewModelVisibilityFollowers);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, privacyText);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // Visibility of the empty-state block is applied to the included layout's root view.
            app.records.binding.ViewBindingsKt.bindVisibility(this.includedEmptyState.getRoot(), viewModelVisibilityEmptyElements);
        }
        // Runs any pending bindings of the included layout inside this pass, after this binding's
        // own views are updated.
        ViewDataBinding.executeBindingsOn(includedEmptyState);
    }

    /**
     * Created once in the constructor and attached to actionButton on a full refresh.
     */
    private final View.OnClickListener clickListener;

    @Override
    public final void onItemClick(int position, View click) {

        // The view model is read once into a local, and a null view model makes the click do
        // nothing.
        UserListDetailViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {

            viewModel.notifyOnEmptyRequest();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the view model, is accepted. Returning false for any other id tells
        // the caller the variable does not belong to this layout.
        if (5 == variableId) {
            setViewModel((UserListDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
