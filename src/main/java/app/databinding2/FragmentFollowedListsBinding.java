/*
 * Binds the followed-lists screen to a FollowedListsViewModel. Three Integer LiveData values drive
 * the visibility of the header and the author list and the plural title text, and two adapters
 * from the model are attached to the two recycler views. Changes are recorded as bits in
 * dirtyFlags by the five onChange handlers, setViewModel and invalidateAll. executeBindings
 * snapshots those bits and uses masks to re-read and re-apply only the affected values, then runs
 * both included bindings. Clicks on recyclerView and emptyMessage come back through onItemClick
 * and call navigateToAuthors on the current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

import jalrodex.FollowedAuthorsAdapter;

import app.listeners.ItemClickListener;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedListsViewModel;

import userlists.UserListsAdapter;

/**
 * Concrete binding for the followed user lists screen; it observes three LiveData values and two
 * includes, and turns clicks into navigation.
 */
public class FragmentFollowedListsBinding extends FollowedListsFragmentBinding implements ItemClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only loading_view is mapped by id, to slot 9.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: 0 to 6 are layout views, 7 and 8 the includes (empty lists, sleeping), 9 the
    // loading view.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"view_sleeping"},
        new int[] {8},
        new int[] {R.layout.view_sleeping});
    sIncludes.setIncludes(2, 
        new String[] {"view_empty_lists"},
        new int[] {7},
        new int[] {R.layout.view_empty_lists});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_view, 9);
  }

  /**
   * Both listeners are built once in the constructor and attached on full rebinds. Id 2 goes to
   * recyclerView and id 1 to emptyMessage, and onItemClick tells them apart by that id.
   */
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;

  /**
   * Bit map: 0x1 and 0x8 are the two includes; 0x2, 0x4 and 0x10 are the three LiveData values;
   * 0x20 is the model; 0x40 is a full rebind. The value stays all ones until the constructor's
   * invalidateAll sets it to 0x40.
   */
  private long dirtyFlags = -1L;

  public FragmentFollowedListsBinding(DataBindingComponent bindingComponent,
      View root) {
    // The 10 equals the IncludedLayouts size, so slots 0 to 9 exist for the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentFollowedListsBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Five local fields, matching onFieldChange ids 0 to 4: two includes and three LiveData
    // values.
    super(bindingComponent, root, 5
        , (CardContentBinding) bindings[7]
        , (ConstraintLayout) bindings[1]
        , (SingleTextBinding) bindings[8]
        , (NotTouchableLoadingView) bindings[9]
        , (LinearLayoutCompat) bindings[2]
        , (NestedScrollView) bindings[0]
        , (RecyclerView) bindings[5]
        , (PaginationRecyclerView) bindings[6]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    // Both includes are registered as children before invalidateAll runs, because it cascades to
    // them.
    setContainedBinding(this.headerBinding);
    this.rootLayout.setTag(null);
    setContainedBinding(this.emptyStateBinding);
    this.contentLayout.setTag(null);
    this.scrollView.setTag(null);
    this.paginatedRecycler.setTag(null);
    this.recyclerView.setTag(null);
    this.emptyMessage.setTag(null);
    this.emptyTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ItemClickListener(this, 2);
    // The listeners must exist before the first executeBindings, which attaches them under bit
    // 0x40.
    mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x40 means a full rebind; 0x20 is the view model, 0x1 to 0x10 the observed fields.
        dirtyFlags = 0x40L;
    }
    // Both includes are invalidated so that a full rebind also redoes their expressions.
    headerBinding.invalidateAll();
    emptyStateBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    if (emptyStateBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids match updateLiveDataRegistration: 1 visibilityEmptyViewAuthors, 2 authorsElements, 4
    // visibilityAuthors.
    switch (localFieldId) {
      case 0 :
        return onSleepingViewChanged((SingleTextBinding) object, fieldId);
      case 1 :
        return onVisibilityEmptyViewAuthorsChanged((LiveData<Integer>) object, fieldId);
      case 2 :
        return onAuthorsElementsChanged((LiveData<Integer>) object, fieldId);
      case 3 :
        return onEmptyListsViewChanged((CardContentBinding) object, fieldId);
      case 4 :
        return onVisibilityAuthorsChanged((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * The handlers for local fields 0 to 4 all follow one pattern. fieldId 0 sets that field's own
   * bit and returns true so the base class schedules a rebind; any other fieldId returns false and
   * changes nothing.
   */
  private boolean onSleepingViewChanged(SingleTextBinding SleepingView, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onVisibilityEmptyViewAuthorsChanged(LiveData<Integer> visibilityEmptyViewAuthors, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onAuthorsElementsChanged(LiveData<Integer> authorsElements, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onEmptyListsViewChanged(CardContentBinding EmptyListsView, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10 falls only within masks 0x76 and 0x70, so a change here re-reads and re-applies
   * recyclerView visibility and nothing else.
   */
  private boolean onVisibilityAuthorsChanged(LiveData<Integer> visibilityAuthors, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    emptyStateBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so changes during the bind set fresh bits for
    // the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    LiveData<Integer> visibilityEmptyViewAuthors = null;
    LiveData<Integer> authorsElements = null;
    LiveData<Integer> visibilityAuthors = null;
    // The model is read once into a local, so every step of this pass uses the same instance even
    // if setViewModel runs meanwhile.
    FollowedListsViewModel viewModel = this.viewModel;
    String authorsElementsQuantityString = null;
    UserListsAdapter viewModelGetAdapter = null;
    FollowedAuthorsAdapter viewModelGetAdapterFollowedAuthors = null;
    Integer authorsElementsGetValue = null;
    Integer visibilityAuthorsGetValue = null;
    Integer visibilityEmptyViewAuthorsGetValue = null;

    // 0x76 covers every bit that reads the model; the adapters come only on a model change or a
    // full rebind (0x60).
    if ((dirtyFlags & 0x76L) != 0) {
                // Worked case: a change to authorsElements alone sets 0x4. That passes the 0x76
                // test but fails 0x60, so the adapters stay null here; the later 0x60 block is
                // skipped too, so the recyclers keep their current adapters.
                if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelGetAdapter = viewModel.getAdapter();
                    // read viewModel.adapterFollowedAuthors
                    viewModelGetAdapterFollowedAuthors = viewModel.getAdapterFollowedAuthors();
                }
    }
    if ((dirtyFlags & 0x62L) != 0) {

                // With a null model the LiveData stays null, so the registration below is cleared
                // and the header is bound with null.
                if (viewModel != null) {
                    // read viewModel.visibilityEmptyViewAuthors
                    visibilityEmptyViewAuthors = viewModel.getVisibilityEmptyViewAuthors();
                }
                // Registers even a null value, dropping any older observer so a replaced LiveData
                // stops rebinding.
                updateLiveDataRegistration(1, visibilityEmptyViewAuthors);


                if (visibilityEmptyViewAuthors != null) {
                    // read viewModel.visibilityEmptyViewAuthors.getValue()
                    visibilityEmptyViewAuthorsGetValue = visibilityEmptyViewAuthors.getValue();
                }
    }
    if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.authorsElements
                    authorsElements = viewModel.getAuthorsElements();
                }
                updateLiveDataRegistration(2, authorsElements);


                if (authorsElements != null) {
                    // read viewModel.authorsElements.getValue()
                    authorsElementsGetValue = authorsElements.getValue();
                }

                // plural text for the number of authors' elements
                this.emptyTitle.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(authorsElementsGetValue), authorsElementsGetValue);
                // safeUnbox turns a null count into 0, so an unset LiveData uses quantity 0. The
                // Integer itself is still passed as the format argument.
                authorsElementsQuantityString = this.emptyTitle.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(authorsElementsGetValue), authorsElementsGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityAuthors
                    visibilityAuthors = viewModel.getVisibilityAuthors();
                }
                // Local id 4 matches case 4 in onFieldChange, so updates to this LiveData set bit
                // 0x10.
                updateLiveDataRegistration(4, visibilityAuthors);


                if (visibilityAuthors != null) {
                    // read viewModel.visibilityAuthors.getValue()
                    visibilityAuthorsGetValue = visibilityAuthors.getValue();
                }
    }
    // Same mask as the read above, so the header only changes when its value was re-read.
    if ((dirtyFlags & 0x62L) != 0) {

        ViewBindingsKt.bindVisibility(this.headerBinding.getRoot(), visibilityEmptyViewAuthors);
    }
    // Listeners are set only on a full rebind, as they do not depend on the model.
    if ((dirtyFlags & 0x40L) != 0) {

        this.recyclerView.setOnClickListener(mCallback2);
        this.emptyMessage.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        // A null model leaves both adapters null, and those nulls are passed on to setAdapter.
        ViewBindingsKt.setAdapter(this.paginatedRecycler, viewModelGetAdapter);
        ViewBindingsKt.setAdapter(this.recyclerView, viewModelGetAdapterFollowedAuthors);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // Worked case: with authorsElements holding 3, emptyTitle shows the LISTS_ITEMS plural for
        // quantity 3, formatted with 3.
        TextViewBindingAdapter.setText(this.emptyTitle, authorsElementsQuantityString);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // Applied under the same mask as the read of visibilityAuthors, so recyclerView visibility
        // changes only when that value was re-read.
        ViewBindingsKt.bindVisibility(this.recyclerView, visibilityAuthors);
    }
    // Includes rebind last, after this binding's own views.
    executeBindingsOn(headerBinding);
    executeBindingsOn(emptyStateBinding);
  }

  @Override
  public void setViewModel(FollowedListsViewModel viewModel) {
    // The field is written before the bit is set, so a pass triggered by the bit reads the new
    // model.
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x20 alone marks every model-dependent read dirty, since all the read masks include
        // it.
        dirtyFlags |= 0x20L;
    }
    // 5 is the property id for viewModel, so observers of this binding learn of the new model.
    notifyPropertyChanged(5);
    // The scheduled executeBindings re-reads every model-dependent value, since 0x20 lies in all
    // the read masks.
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // Both ids lead to the same navigation. The model is copied to a local and checked for null,
    // so a click before setViewModel does nothing.
    switch(sourceId) {
      case 1: {
        FollowedListsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.navigateToAuthors();
        }
        break;
      }
      case 2: {
        FollowedListsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.navigateToAuthors();
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
