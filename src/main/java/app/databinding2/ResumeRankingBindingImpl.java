/*
 * Binds a resume-ranking layout to a ResumeRankingViewModel, feeding six LiveData integers into a
 * global and a monthly ranking frame. Each LiveData is observed in its own slot n, which matches
 * dirty bit 1 << n, while 0x40 marks a new view model and 0x80 a full rebind. onFieldChange and
 * setViewModel only set bits and request a rebind. executeBindings then reads and clears the bits
 * and, for each one set, re-reads the matching LiveData, re-registers its observation and hands it
 * to a ViewBindingsKt helper.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;

import velvitro.reader.gamification.view.widget.RankingGlobalFrame;
import velvitro.reader.gamification.view.widget.RankingMonthFrame;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel;

public class ResumeRankingBindingImpl extends FragmentResumeRankingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the loading view is found by id, at index 3 of the four-slot bindings array; it
        // takes part in no binding here.
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ResumeRankingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ResumeRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData registration slots; bindings index 2 is the global frame, 1
        // the monthly frame, 0 the root layout.
        super(bindingComponent, root, 6
                , (RankingGlobalFrame) bindings[2]
                , (RankingMonthFrame) bindings[1]
                , (NotTouchableLoadingView) bindings[3]
        );
        this.globalRankingFrame.setTag(null);
        this.monthRankingFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is included in all six masks, so this bit alone rebinds every frame value.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases are ordered by slot, not by handler: slots 0 to 5 hold generalScore,
        // generalPositionMe, monthTotalUsers, monthPositionMe, generalTotalUsers and monthScore,
        // matching the updateLiveDataRegistration calls. Changing a slot here also means changing
        // its bit and mask.
        switch (localFieldId) {
            case 0:
                return onChangeGeneralScore((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeGeneralPositionMe((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeMonthTotalUsers((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeMonthPositionMe((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeGeneralTotalUsers((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeMonthScore((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGeneralScore(LiveData<Integer> data, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and schedules nothing. The
        // other five handlers follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGeneralPositionMe(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonthScore(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonthPositionMe(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGeneralTotalUsers(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonthTotalUsers(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ResumeRankingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every mask, so a new view model re-reads and re-registers all six
            // LiveData objects.
            mDirtyFlags |= 0x40L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means bits set during this
            // pass start another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> generalScore = null;
        LiveData<Integer> generalPositionMe = null;
        LiveData<Integer> monthScore = null;
        LiveData<Integer> monthPositionMe = null;
        LiveData<Integer> generalTotalUsers = null;
        LiveData<Integer> monthTotalUsers = null;
        Integer monthScoreValue = 0;
        Integer generalScoreValue = 0;
        Integer monthPositionMeValue = 0;
        Integer generalPositionMeValue = 0;
        Integer monthTotalUsersValue = 0;
        Integer generalTotalUsersValue = 0;
        ResumeRankingViewModel viewModel = this.viewModel;


        // 0xff is the union of all eight bits. Each inner mask is 0xc0 plus one slot bit, e.g.
        // 0xc1 = 0x80 | 0x40 | 0x1 for generalScore and 0xd0 = 0xc0 | 0x10 for generalTotalUsers.
        if ((dirtyFlags & 0xffL) != 0) {


            if (((dirtyFlags & 0xc1L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.generalScore
                    generalScore = viewModel.getGeneralScore();
                }
                // Re-registering with the LiveData just read points slot 0 at the current model's
                // object, so its next change returns through onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, generalScore);


                if (generalScore != null) {
                    // read viewModel.generalScore.getValue()
                    generalScoreValue = generalScore.getValue();
                }
            }
            if (((dirtyFlags & 0xc2L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.generalPositionMe
                    generalPositionMe = viewModel.getGeneralPositionMe();
                }
                updateLiveDataRegistration(1, generalPositionMe);


                if (generalPositionMe != null) {
                    // read viewModel.generalPositionMe.getValue()
                    generalPositionMeValue = generalPositionMe.getValue();
                }
            }
            if (((dirtyFlags & 0xc4L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.monthTotalUsers
                    monthTotalUsers = viewModel.getMonthTotalUsers();
                }
                updateLiveDataRegistration(2, monthTotalUsers);


                if (monthTotalUsers != null) {
                    // read viewModel.monthTotalUsers.getValue()
                    monthTotalUsersValue = monthTotalUsers.getValue();
                }
            }
            if (((dirtyFlags & 0xc8L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.monthPositionMe
                    monthPositionMe = viewModel.getMonthPositionMe();
                }
                updateLiveDataRegistration(3, monthPositionMe);


                if (monthPositionMe != null) {
                    // read viewModel.monthPositionMe.getValue()
                    monthPositionMeValue = monthPositionMe.getValue();
                }
            }
            if (((dirtyFlags & 0xd0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.generalTotalUsers
                    generalTotalUsers = viewModel.getGeneralTotalUsers();
                }
                updateLiveDataRegistration(4, generalTotalUsers);


                if (generalTotalUsers != null) {
                    // read viewModel.generalTotalUsers.getValue()
                    generalTotalUsersValue = generalTotalUsers.getValue();
                }
            }
            if (((dirtyFlags & 0xe0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.monthScore
                    monthScore = viewModel.getMonthScore();
                }
                updateLiveDataRegistration(5, monthScore);


                if (monthScore != null) {
                    // read viewModel.monthScore.getValue()
                    monthScoreValue = monthScore.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {

            // The helpers receive the LiveData objects, not the values read above. Example: only
            // monthScore changed, so dirtyFlags is 0x20; of the six masks only 0xe0 shares a bit
            // with it, so just bindMonthScore runs and the global frame is untouched.
            ViewBindingsKt.bindGlobalPosition(this.globalRankingFrame, generalPositionMe);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ViewBindingsKt.bindGlobalTotalUsers(this.globalRankingFrame, generalTotalUsers);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewBindingsKt.bindGlobalScore(this.globalRankingFrame, generalScore);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingsKt.bindMonthPosition(this.monthRankingFrame, monthPositionMe);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingsKt.bindMonthTotalUsers(this.monthRankingFrame, monthTotalUsers);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            ViewBindingsKt.bindMonthScore(this.monthRankingFrame, monthScore);
        }
    }


    /**
     * Held only in this class because the base constructor does not take it; beyond clearing its
     * tag, nothing here binds it.
     */
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // Any id other than 5 returns false; a non-null object of another type fails the cast.
            setViewModel((ResumeRankingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
