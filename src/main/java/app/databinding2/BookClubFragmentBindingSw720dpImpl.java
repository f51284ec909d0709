/*
 * Binds a book club layout that embeds two included bindings to a BookClubViewModel. Its only own
 * binding is visibilityEmptyElements: the LiveData is observed in slot 0 and passed to
 * bindVisibility on the empty state include's root. Slots 1 and 2 track the includes, whose
 * changes set bits 2 and 4, which no own block reads. Every executeBindings pass ends by running
 * both includes' bindings. invalidateAll, setLifecycleOwner and hasPendingBindings are all passed
 * on to both includes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

/**
 * Book club screen binding with a header include, an empty state include and a visibility
 * LiveData.
 */
public class BookClubFragmentBindingSw720dpImpl extends BookClubFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Ids of the plain views in slots 3 to 5; slot 0 is the root.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS;
    // Pending-change bits; -1 keeps everything dirty until the first bind
    private long dirtyFlags = -1L;

    static {
        // 6 is the number of binding slots, the same count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit under the root and fill slots 1 and 2, matching the casts in the
        // constructor.
        INCLUDES.setIncludes(0, new String[] {"view_book_club", "view_sleeping_binding"}, new int[] {1, 2}, new int[] {R.layout.view_book_club, R.layout.view_sleeping_binding});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.go_to_learning_experiences_background, 3);
        SPARSE_VIEW_IDS.put(R.id.go_to_learning_experiences, 4);
        SPARSE_VIEW_IDS.put(R.id.loading_view, 5);
    }

    public BookClubFragmentBindingSw720dpImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, INCLUDES, SPARSE_VIEW_IDS));
    }

    private boolean onChangeIncludedLayoutA(ViewBookClubBinding IncludedLayoutA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bits: 1 visibility LiveData, 2 header include, 4 empty state include, 8 view
                // model, 16 full rebind.
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeIncludedLayoutB(ButtonPanelBinding IncludedLayoutB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 4 marks a change reported by includedEmptyState, the binding in slot 2.
                dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeVisibilityEmptyElements(LiveData<Integer> VisibilityEmptyElements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 falls inside mask 0x19, so the next pass re-binds the empty state
                // visibility.
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId1) {
        // Local field order 0, 1, 2 must match the O() index used in m() and the three observers
        // set up in the constructor.
        switch (fieldId) {
            case 0 :
                return onChangeVisibilityEmptyElements((LiveData<Integer>)object, fieldId1);
            case 1 :
                return onChangeIncludedLayoutA((ViewBookClubBinding)object, fieldId1);
            case 2 :
                return onChangeIncludedLayoutB((ButtonPanelBinding)object, fieldId1);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes need the lifecycle owner to observe their own LiveData.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
        this.includedEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(BookClubViewModel viewModel) {
        // Stored before bit 8 is set, so the pass that requestRebind triggers reads the new view
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        java.lang.Integer viewModelVisibilityEmptyElementsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmptyElements = null;
        BookClubViewModel viewModel = this.mViewModel;

        // 0x19 is bits 1, 8 and 16: the LiveData value, the view model or a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {


                // With a null view model the LiveData stays null, and bindVisibility then receives
                // null.
                if (viewModel != null) {
                    // read viewModel.visibilityEmptyElements
                    viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
            }
                // Re-registers observer 0 so a new view model's LiveData is watched and the old
                // one dropped.
                updateLiveDataRegistration(0, viewModelVisibilityEmptyElements);



            if (viewModelVisibilityEmptyElements != null) {
                // read viewModel.visibilityEmptyElements.getValue()
                viewModelVisibilityEmptyElementsGetValue = viewModelVisibilityEmptyElements.getValue();
            }
        }
        // Same mask as the load block above, so the LiveData passed here is freshly read; bits 2
        // or 4 alone skip it.
        if ((dirtyFlags & 0x19L) != 0) {

            // Binds visibility to the empty state include's root view.
            ViewBindingsKt.bindVisibility(this.includedEmptyState.getRoot(), viewModelVisibilityEmptyElements);
        }
        // Includes are executed after this binding's own updates, on every bind.
        ViewDataBinding.executeBindingsOn(includedHeader);
        // These run on every pass regardless of mask, so a change that set only bit 2 or 4 is
        // carried out through these calls.
        ViewDataBinding.executeBindingsOn(includedEmptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then each include; pending work in either include makes
            // the whole binding pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedEmptyState.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs any pending bits; 16 is inside mask 0x19, so visibility is
            // re-bound.
            dirtyFlags = 16L;
        }
        // Each include gets its own full invalidate, so both rebind completely on the next pass.
        includedHeader.invalidateAll();
        includedEmptyState.invalidateAll();
        requestRebind();
    }

    private BookClubFragmentBindingSw720dpImpl(androidx.databinding.DataBindingComponent component, View view, Object childBinding[]) {
        // 3 local field slots: the visibility LiveData and the two includes.
        super(component, view, 3
                , (ViewBookClubBinding)childBinding[1]
                , (ConstraintLayout) childBinding[0]
                , (AppCompatButton) childBinding[4]
                , (View) childBinding[3]
                , null
                , (NotTouchableLoadingView) childBinding[5]
                , (ButtonPanelBinding)childBinding[2]
        );
        // Links the include to this binding, so a rebind the include requests is routed through
        // this binding.
        setContainedBinding(this.includedHeader);
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedEmptyState);
        setRootTag(view);
        // Sets 16 over the starting -1 and invalidates both includes before the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((BookClubViewModel) variable);
        } else {
            // Other ids return false and leave the view model unset.
            return false;
        }
        return true;
    }
}
