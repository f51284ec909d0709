/*
 * Binds one hold row to a HoldItemViewModel. Changes arrive by two routes: setViewModel and
 * invalidateAll set the high bits, and each observed LiveData of the view model sets its own low
 * bit through onFieldChange. requestRebind then leads to executeBindings, which takes and clears
 * the bits under the lock. It re-reads only the values whose bit or a high bit is set,
 * re-registers those LiveData as observers, and writes the values into the matching views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;
import format.IconFormat;

/**
 * Binding for item_hold: one hold row, driven by a HoldItemViewModel. Nine LiveData fields are observed under
 * local ids 0 to 8 with dirty bits 1 to 256. Bit 512 (0x200) marks a new view model and bit 1024
 * (0x400) a full rebind.
 */
public class HoldItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views mapped by id take slots 11 to 15, after slots 0 to 10, which hold the views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hold_delete, 11);
        sViewsWithIds.put(R.id.hold_label_status, 12);
        sViewsWithIds.put(R.id.hold_label_notify, 13);
        sViewsWithIds.put(R.id.hold_label_request, 14);
        sViewsWithIds.put(R.id.hold_label_available_until, 15);
    }

    // One dirty bit per observed LiveData, 0x200 for the view model and 0x400 for a full rebind
    private long mDirtyFlags;

    /**
     * Maps the inflated tree into a 16-slot array and hands it to the private constructor, which
     * casts each slot to its view type.
     */
    public HoldItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
                sViewsWithIds));
    }

    /**
     * Passes 9 as the local field count, one for each observed LiveData id 0 to 8. The slot order
     * does not follow the argument order: titleText is slot 4 and statusIcon is slot 2, for
     * example.
     */
    private  HoldItemBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        this(bindingComponent, root, 9, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[9], (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8], (ButtonView) bindings[10],
                (AppCompatTextView) bindings[6], (SelectableImageView) bindings[1],
                (AppCompatTextView) bindings[3]);

        // Every bit is set at first, but the invalidateAll call at the end of this constructor
        // replaces the value with 0x400 alone.
        this.mDirtyFlags = -1L;

        // Only slots 0 to 10 have their tags cleared; the id-mapped slots 11 to 15 are left as
        // they are.
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.statusIcon.setTag((Object)null);
        this.actionIcon.setTag((Object)null);
        this.daysText.setTag((Object)null);
        this.labelText.setTag((Object)null);
        this.cancelButton.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.selectableImage.setTag((Object)null);
        this.detailsText.setTag((Object)null);

        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        this.setRootTag(root);
        // Schedules the first bind; with bit 0x400 set, executeBindings reads every value of the
        // view model.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which the setters, LiveData callbacks and executeBindings
        // all change.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing, because 0x400 passes every mask in executeBindings on
            // its own, so earlier low bits add nothing.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean isLiveData;

        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so each
        // case matches one getter: 0 getSummary, 1 getDueDate, 2 getLeftDays, 3 getStartDate, 4
        // getContributors, 5 getAuthors, 6 getProgress, 7 getInfoVisibility, 8 getEndDate.
        // Returning true makes the base class request a rebind.
        switch(localFieldId) {
            case 0:
                isLiveData=this.onChangeViewModelTitle((LiveData)object, fieldId);
                return isLiveData;
            case 1:
                isLiveData=this.onChangeViewModelStatus((LiveData)object, fieldId);
                return isLiveData;
            case 2:
                isLiveData=this.onChangeViewModelCover((LiveData)object, fieldId);
                return isLiveData;
            case 3:
                isLiveData=this.onChangeViewModelDelete((LiveData)object, fieldId);
                return isLiveData;
            case 4:
                isLiveData=this.onChangeViewModelLabelNotify((LiveData)object, fieldId);
                return isLiveData;
            case 5:
                isLiveData=this.onChangeViewModelNotifyFlag((LiveData)object, fieldId);
                return isLiveData;
            case 6:
                isLiveData=this.onChangeViewModelAvailableUntil((LiveData)object, fieldId);
                return isLiveData;
            case 7:
                isLiveData=this.onChangeViewModelCount((LiveData)object, fieldId);
                return isLiveData;
            case 8:
                isLiveData=this.onChangeViewModelRequest((LiveData)object, fieldId);
                return isLiveData;
            // Ids outside 0 to 8 are not observed here and leave the flags untouched.
            default:
                isLiveData=false;
        }
        return isLiveData;
    }

    private boolean onChangeViewModelTitle(LiveData<String> object, int fieldId) {
        // A LiveData change arrives with fieldId 0, and any other id is ignored. Example: a new
        // summary value sets bit 0x1, which passes the 0x601 mask in executeBindings and refreshes
        // the content description of statusIcon.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelStatus(LiveData<String> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelCover(LiveData<Integer> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDelete(LiveData<String> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLabelNotify(LiveData<String> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelNotifyFlag(LiveData<String> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x40 feeds the 0x640 mask, which re-reads getProgress and sets the actionIcon image.
     */
    private boolean onChangeViewModelAvailableUntil(LiveData<Integer> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x80 feeds the 0x680 mask, which rebinds the visibility of cancelButton.
     */
    private boolean onChangeViewModelCount(LiveData<Integer> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelRequest(LiveData<String> liveDataObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The model is stored before 0x200 is set, so the next bind reads the new one. Since 0x200
     * passes every mask, all nine LiveData are swapped for the new model's, and the thumbnail and
     * icon format are read again. notifyPropertyChanged(5) uses the same variable id that
     * setVariable accepts.
     */
    public void setViewModel(@Nullable HoldItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long currentFlags;
        // The flags are taken and cleared in one locked step. A change that lands during the bind
        // sets fresh bits and brings another pass, so it is not lost.
        synchronized(this) {
            currentFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every getter below is called on the same model even if the field is
        // replaced in the meantime.
        HoldItemViewModel holdItemViewModel = this.viewModel;
        String daysValue = null;
        String summary;
        Object thumbnail;
        String dueDateText;
        int leftDaysText;
        String titleValue;
        Integer actionIconResource;
        LiveData<Integer> cancelVisibility;
        String detailsValue;
        IconFormat iconData;
        String labelValue;

        // 0x7ff covers all eleven bits; with no bit set, every value is reset in the else branch.
        if ((currentFlags & 0x7ffL) != 0L) {
            // Each block below tests its own bit together with 0x600, so it runs for a change to
            // its own LiveData, a new view model or a full rebind. Example: flags 0x2 fail 0x601
            // but pass 0x602, so only the due date is read again.
            if ((currentFlags & 0x601L) != 0L) {
                LiveData<String> summaryLiveData;
                if (holdItemViewModel != null) {
                    summaryLiveData = holdItemViewModel.getSummary();
                } else {
                    summaryLiveData = null;
                }
                // Registration also runs for a null LiveData, which drops the observer left from a
                // previous model; the same holds for ids 1 to 8 below.
                this.updateLiveDataRegistration(0, summaryLiveData);
                if (summaryLiveData != null) {
                    summary = summaryLiveData.getValue();
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }

            // The thumbnail and icon format are plain values, not LiveData, so they are refreshed
            // only on 0x200 or 0x400.
            if ((currentFlags & 0x600L) != 0L && holdItemViewModel != null) {
                thumbnail = holdItemViewModel.getThumbnail();
                iconData = holdItemViewModel.getIconFormat();
            } else {
                thumbnail = null;
                iconData = null;
            }

            if ((currentFlags & 0x602L) != 0L) {
                LiveData<String> dueDateLiveData;
                if (holdItemViewModel != null) {
                    dueDateLiveData = holdItemViewModel.getDueDate();
                } else {
                    dueDateLiveData = null;
                }
                this.updateLiveDataRegistration(1, dueDateLiveData);
                if (dueDateLiveData != null) {
                    dueDateText = dueDateLiveData.getValue();
                } else {
                    dueDateText = null;
                }
            } else {
                dueDateText = null;
            }

            if ((currentFlags & 0x604L) != 0L) {
                LiveData<Integer> leftDaysLiveData;
                if (holdItemViewModel != null) {
                    leftDaysLiveData = holdItemViewModel.getLeftDays();
                } else {
                    leftDaysLiveData = null;
                }
                this.updateLiveDataRegistration(2, leftDaysLiveData);
                // safeUnbox turns a missing or null count into 0.
                leftDaysText = ViewDataBinding.safeUnbox(leftDaysLiveData != null ? leftDaysLiveData.getValue() : null);
            } else {
                leftDaysText = 0;
            }

            if ((currentFlags & 0x608L) != 0L) {
                LiveData<String> labelLiveData;
                if (holdItemViewModel != null) {
                    labelLiveData = holdItemViewModel.getStartDate();
                } else {
                    labelLiveData = null;
                }
                this.updateLiveDataRegistration(3, labelLiveData);
                if (labelLiveData != null) {
                    labelValue = labelLiveData.getValue();
                } else {
                    labelValue = null;
                }
            } else {
                labelValue = null;
            }

            if ((currentFlags & 0x610L) != 0L) {
                LiveData<String> titleLiveData;
                if (holdItemViewModel != null) {
                    titleLiveData = holdItemViewModel.getContributors();
                } else {
                    titleLiveData = null;
                }
                this.updateLiveDataRegistration(4, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }

            if ((currentFlags & 0x620L) != 0L) {
                LiveData<String> detailsLiveData;
                if (holdItemViewModel != null) {
                    detailsLiveData = holdItemViewModel.getAuthors();
                } else {
                    detailsLiveData = null;
                }
                this.updateLiveDataRegistration(5, detailsLiveData);
                if (detailsLiveData != null) {
                    detailsValue = detailsLiveData.getValue();
                } else {
                    detailsValue = null;
                }
            } else {
                detailsValue = null;
            }

            if ((currentFlags & 0x640L) != 0L) {
                LiveData<Integer> actionIconLiveData;
                if (holdItemViewModel != null) {
                    actionIconLiveData = holdItemViewModel.getProgress();
                } else {
                    actionIconLiveData = null;
                }
                this.updateLiveDataRegistration(6, actionIconLiveData);
                if (actionIconLiveData != null) {
                    actionIconResource = actionIconLiveData.getValue();
                } else {
                    actionIconResource = null;
                }
            } else {
                actionIconResource = null;
            }

            // The visibility LiveData itself is kept rather than its value, because bindVisibility
            // below takes the LiveData.
            if ((currentFlags & 0x680L) != 0L) {
                if (holdItemViewModel != null) {
                    cancelVisibility = holdItemViewModel.getInfoVisibility();
                } else {
                    cancelVisibility = null;
                }
                this.updateLiveDataRegistration(7, cancelVisibility);
                if (cancelVisibility != null) {
                    Integer cancelVisibilityValue = cancelVisibility.getValue();
                }
            } else {
                cancelVisibility = null;
            }

            // daysValue keeps its null default when the bit is clear or the LiveData is absent.
            if ((currentFlags & 0x700L) != 0L) {
                LiveData<String> daysLiveData;
                if (holdItemViewModel != null) {
                    daysLiveData = holdItemViewModel.getEndDate();
                } else {
                    daysLiveData = null;
                }
                this.updateLiveDataRegistration(8, daysLiveData);
                if (daysLiveData != null) {
                    daysValue = daysLiveData.getValue();
                }
            }
        } else {
            // No dirty bit at all: every value is reset, and each write below is skipped because
            // its mask fails too.
            iconData = null;
            summary = null;
            thumbnail = null;
            dueDateText = null;
            daysValue = null;
            labelValue = null;
            actionIconResource = null;
            detailsValue = null;
            titleValue = null;
            cancelVisibility = null;
            leftDaysText = 0;
        }

        // The write phase uses the same masks as the read phase, so a view is written only when
        // its value was just computed; titleText shows the getContributors value.
        if ((currentFlags & 0x610L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((currentFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, dueDateText);
        }
        // Both image views are bound only on a new model or a full rebind, the same cases in which
        // their values are read.
        if ((currentFlags & 0x600L) != 0L) {
            ViewBindingsKt.bindImageResourceOrHide(this.statusIcon, iconData);
            ViewBindingsKt.bindSelectableImage(this.selectableImage, thumbnail);
        }
        // Content descriptions need API level 4
        if ((currentFlags & 0x601L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.statusIcon.setContentDescription(summary);
        }
        if ((currentFlags & 0x640L) != 0L) {
            // actionIcon receives the getProgress value, and a null Integer is passed on
            // unchanged.
            ViewBindingsKt.setImageResourceOrClear(this.actionIcon, actionIconResource);
        }
        if ((currentFlags & 0x700L) != 0L) {
            TextViewBindingAdapter.setText(this.daysText, daysValue);
        }
        if ((currentFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, labelValue);
        }
        if ((currentFlags & 0x680L) != 0L) {
            ViewBindingsKt.bindVisibility(this.cancelButton, cancelVisibility);
        }
        // This uses the int overload of setText, which Android reads as a string resource id, not
        // as a number to print.
        if ((currentFlags & 0x604L) != 0L) {
            this.statusText.setText(leftDaysText);
        }
        // The getAuthors value feeds both the content description of selectableImage and the text
        // of detailsText.
        if ((currentFlags & 0x620L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.selectableImage.setContentDescription(detailsValue);
            }
            TextViewBindingAdapter.setText(this.detailsText, detailsValue);
        }
    }


    /**
     * Set by setViewModel and read once per bind in executeBindings.
     */
    protected HoldItemViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * coverImage, dateText, positionText, queueText and expiryText come from id-mapped slots, have
     * no binding expression and are exposed only for callers.
     */
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView positionText;
    @NonNull
    public final AppCompatTextView queueText;
    @NonNull
    public final AppCompatTextView expiryText;

    @NonNull
    public final AppCompatTextView daysText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ButtonView cancelButton;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final SelectableImageView selectableImage;
    @NonNull
    public final AppCompatTextView detailsText;

    /**
     * Receives the views already cast by the private constructor; each final field is assigned
     * once here.
     */
    protected HoldItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatImageView coverImage
        , AppCompatImageView statusIcon
        , AppCompatImageView actionIcon
        , AppCompatTextView dateText
        , AppCompatTextView positionText
        , AppCompatTextView queueText
        , AppCompatTextView expiryText
        , AppCompatTextView daysText
        , AppCompatTextView labelText
        , ButtonView cancelButton
        , AppCompatTextView statusText
        , SelectableImageView selectableImage
        , AppCompatTextView detailsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.dateText = dateText;
        this.positionText = positionText;
        this.queueText = queueText;
        this.expiryText = expiryText;
        this.daysText = daysText;
        this.labelText = labelText;
        this.cancelButton = cancelButton;
        this.statusText = statusText;
        this.selectableImage = selectableImage;
        this.detailsText = detailsText;
    }

    @NonNull
    public static HoldItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HoldItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_hold and returns the binding created for it, cast to this
        // class.
        return (HoldItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hold, root, attachToRoot, component);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 belongs to this layout; returning false for any other id tells the
        // caller the variable was not set.
        if (5 == variableId) {
            setViewModel((HoldItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
