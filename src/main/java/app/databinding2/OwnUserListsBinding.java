/*
 * Binds a user-lists screen to an OwnUserListsViewModel and owns the bindings of its two included
 * layouts. Bits 0x1 to 0x20 come from the six observed slots, 0x40 marks a new view model and 0x80
 * a full rebind. executeBindings reads and re-registers the dirty LiveData, writes the views, and
 * then runs the pending bindings of both included layouts. The lifecycle owner, invalidation and
 * the pending check are passed on to those included bindings. Two click listeners, attached on a
 * full bind, forward taps to the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;
import app.listeners.ItemClickListener;
import es.velvitro.cra.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;
import app.records.model.RecordAdapterModel;
import userlists.UserListsAdapter;

public class OwnUserListsBinding extends OwnUserListsFragmentBinding implements ItemClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Twelve slots in all: slot 1 includes view_sleeping into slot 9, and slot 2 includes
        // view_empty_lists into slot 8, so those two slots hold child bindings rather than views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1, new String[] {"view_sleeping"}, new int[] {9}, new int[] {R.layout.view_sleeping});
        INCLUDES.setIncludes(2, new String[] {"view_empty_lists"}, new int[] {8}, new int[] {R.layout.view_empty_lists});
        VIEW_IDS = new SparseIntArray();
        // Views mapped by id take slots 10 and 11 and carry no binding expression.
        VIEW_IDS.put(R.id.nvData, 10);
        VIEW_IDS.put(R.id.loading_view, 11);
    }
    /**
     * Created once in the constructor and attached to their views on a full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty bits of pending bindings
    private long mDirtyFlags = -1L;

    public OwnUserListsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private OwnUserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count: four LiveData ids (0, 1, 3 and 5) and two
        // included-binding ids (2 and 4).
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (SingleTextBinding) bindings[9]
            , (CardContentBinding) bindings[8]
            , (FloatingActionButton) bindings[7]
            , (NotTouchableLoadingView) bindings[11]
            , (LinearLayoutCompat) bindings[2]
            , (NestedScrollView) bindings[10]
            , (RecyclerRecordsView) bindings[5]
            , (RecyclerView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the two included bindings as children of this one.
        this.setContainedBinding(this.headerBinding);
        this.setContainedBinding(this.emptyStateBinding);
        this.addButton.setTag(null);
        this.sectionLayout.setTag(null);
        this.rvFavorites.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // Ids 1 and 2 match the sourceIds that onItemClick switches on: 1 goes to
        // navigateToFavorites and 2 to onClickAddList.
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback1 = new ItemClickListener(this, 1);
        // Sets only 0x80, which every mask in executeBindings includes.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 2 and 4 are the included bindings; the others are LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFavoriteRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
            case 1 :
                return onChangeVisibilityFavorites((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewSleeping((SingleTextBinding) object, fieldId);
            case 3 :
                return onChangeFavoriteElements((LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewEmptyLists((CardContentBinding) object, fieldId);
            case 5 :
                return onChangeVisibilityEmptyView((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * No mask in executeBindings tests bits 0x4 and 0x10 from the included bindings, so they only
     * make hasPendingBindings report work; the included bindings run at the end of every pass
     * anyway.
     */
    private boolean onChangeViewSleeping(SingleTextBinding ViewSleeping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewEmptyLists(CardContentBinding ViewEmptyLists, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoriteRecords(LiveData<List<RecordAdapterModel>> FavoriteRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoriteElements(LiveData<java.lang.Integer> FavoriteElements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityEmptyView(LiveData<Integer> VisibilityEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityFavorites(LiveData<Integer> VisibilityFavorites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the LiveData observers of the included layouts follow the same
        // lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyStateBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable OwnUserListsViewModel viewModel) {
        // Bit 0x40 is in every data mask, so a new model re-reads and re-registers all four
        // LiveData and the adapter; notifyPropertyChanged(5) uses the id that setVariable accepts.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change during the bind sets fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<RecordAdapterModel> javaLangObjectNullRecordsFavoritesGetValue1 = null;
        UserListsAdapter viewModelGetAdapter5 = null;
        java.lang.String androidContentResourcesWildcardGetQuantityStringJavaLangObjectResourcePluralsLISTS_ITEMSViewModelGetFavoriteElementsGetValueIntValueViewModelGetFavoriteElementsGetValueJavaLangObject2 = null;
        java.lang.Integer viewModelGetFavoriteElementsGetValue7 = null;
        velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel viewModel = this.viewModel;
        java.lang.Integer javaLangObjectNullRecordsFavoritesGetValueIntValue0;
        LiveData<Integer> viewModelGetVisibilityFavorites2 = null;
        LiveData<List<RecordAdapterModel>> viewModelGetFavoriteRecords1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetFavoriteElements3 = null;
        java.lang.Integer viewModelGetVisibilityEmptyViewFavoritesGetValueIntValue6 = null;
        androidx.lifecycle.LiveData<Integer> viewModelGetVisibilityEmptyViewFavorites4 = null;
        java.lang.Integer viewModelGetFavoriteElementsGetValueIntValue = null;

        // Each block pairs its own bit with 0xc0, so it runs for a change to its own LiveData, a
        // new model or a full rebind. Example: flags 0x2 pass only 0xc2, so only the favorites
        // visibility is read and rebound.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getFavoriteRecords()
                    viewModelGetFavoriteRecords1 = viewModel.getFavoriteRecords();
                }
                // Called even with null, which drops the observer left from a previous model.
                updateLiveDataRegistration(0, viewModelGetFavoriteRecords1);


                if (viewModelGetFavoriteRecords1 != null) {
                    // read viewModel.getFavoriteRecords().getValue()
                    javaLangObjectNullRecordsFavoritesGetValue1 = viewModelGetFavoriteRecords1.getValue();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getVisibilityFavorites()
                    viewModelGetVisibilityFavorites2 = viewModel.getVisibilityFavorites();
                }
                updateLiveDataRegistration(1, viewModelGetVisibilityFavorites2);


                if (viewModelGetVisibilityFavorites2 != null) {
                    // read viewModel.getVisibilityFavorites().getValue()
                    javaLangObjectNullRecordsFavoritesGetValueIntValue0 = viewModelGetVisibilityFavorites2.getValue();
                }
        }
        // Any value reset here unboxes getFavoriteElements().getValue() through safeUnbox, so a
        // null or missing value is bound as zero.
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getFavoriteElements()
                    viewModelGetFavoriteElements3 = viewModel.getFavoriteElements();
                }
                updateLiveDataRegistration(3, viewModelGetFavoriteElements3);


                // The boxed value read here is used twice below: unboxed as the count that picks
                // the plural form, and boxed as the format argument. A value of 3 gives
                // getQuantityString(LISTS_ITEMS, 3, 3).
                if (viewModelGetFavoriteElements3 != null) {
                    // read viewModel.getFavoriteElements().getValue()
                    viewModelGetFavoriteElementsGetValue7 = viewModelGetFavoriteElements3.getValue();
                }


                // read ViewModel.getFavoriteElements().getValue()
                viewModelGetFavoriteElementsGetValueIntValue = ViewDataBinding.safeUnbox(viewModelGetFavoriteElementsGetValue7);


                // read titleText.getResources()
                androidContentResourcesWildcardGetQuantityStringJavaLangObjectResourcePluralsLISTS_ITEMSViewModelGetFavoriteElementsGetValueIntValueViewModelGetFavoriteElementsGetValueJavaLangObject2 = this.titleText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, viewModelGetFavoriteElementsGetValueIntValue, viewModelGetFavoriteElementsGetValue7);
        }
        if ((dirtyFlags & 0xe0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getVisibilityEmptyViewFavorites()
                    viewModelGetVisibilityEmptyViewFavorites4 = viewModel.getVisibilityEmptyViewFavorites();
                }
                updateLiveDataRegistration(5, viewModelGetVisibilityEmptyViewFavorites4);


                if (viewModelGetVisibilityEmptyViewFavorites4 != null) {
                    // read viewModel.getVisibilityEmptyViewFavorites().getValue()
                    viewModelGetVisibilityEmptyViewFavoritesGetValueIntValue6 = viewModelGetVisibilityEmptyViewFavorites4.getValue();
                }
        }
        // The adapter comes from a plain getter and is not observed, so it changes only on a new
        // model or a full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    viewModelGetAdapter5 = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                TextViewBindingAdapter.setText(this.titleText, androidContentResourcesWildcardGetQuantityStringJavaLangObjectResourcePluralsLISTS_ITEMSViewModelGetFavoriteElementsGetValueIntValueViewModelGetFavoriteElementsGetValueJavaLangObject2);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                ViewBindingsKt.setAdapter(this.recyclerView, viewModelGetAdapter5);
        }
        // bindVisibility and bindRecords receive the LiveData objects, not the values read above.
        if ((dirtyFlags & 0xc2L) != 0) {

                ViewBindingsKt.bindVisibility(this.rvFavorites, viewModelGetVisibilityFavorites2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                ViewBindingsKt.bindRecords(this.rvFavorites, viewModelGetFavoriteRecords1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                ViewBindingsKt.bindVisibility(this.emptyStateBinding.getRoot(), viewModelGetVisibilityEmptyViewFavorites4);
        }
        // The listeners depend on no data and read the view model only when clicked, so they are
        // attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

                this.addButton.setOnClickListener(mCallback2);
                this.subtitleText.setOnClickListener(mCallback1);
        }
        // The included bindings run on every pass, after this layout's own writes, whatever bits
        // were set.
        ViewDataBinding.executeBindingsOn(this.emptyStateBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        // The included bindings are invalidated as well, so their content is also rebound in full.
        this.emptyStateBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work for this one.
        if (this.emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read at click time, so a click before setViewModel, or after the model
        // is set to null, does nothing.
        velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    // read viewModel.navigateToFavorites
                    viewModel.navigateToFavorites();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    // read viewModel.onClickAddList
                    viewModel.onClickAddList();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is known here; any other id returns false and is not set.
        if (5 == variableId) {
            setViewModel((OwnUserListsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
