/*
 * Maps the drawer menu layout's 24 identified views plus its ScrollView root into fields, with no
 * variables or observed values to bind. mapBindings fills a 25-slot array from the root using the
 * id table. The constructor then hands the slots to the base type in the order its parameters
 * expect. The dirty flag only tracks whether invalidateAll has run since the last executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class DrawerMenuBinding extends FragmentMoreBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each entry maps a view id in the layout to its slot in the bindings array; slot 0 is left for
   * the root ScrollView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageView3, 1);
    sViewsWithIds.put(R.id.circle_user_logo, 2);
    sViewsWithIds.put(R.id.user_name, 3);
    sViewsWithIds.put(R.id.nav_history, 4);
    sViewsWithIds.put(R.id.nav_purchase_suggestion, 5);
    sViewsWithIds.put(R.id.nav_hold, 6);
    sViewsWithIds.put(R.id.nav_recommended, 7);
    sViewsWithIds.put(R.id.nav_statistics, 8);
    sViewsWithIds.put(R.id.nav_bookclub, 9);
    sViewsWithIds.put(R.id.nav_introduction, 10);
    sViewsWithIds.put(R.id.nav_on_boarding, 11);
    sViewsWithIds.put(R.id.nav_reminder, 12);
    sViewsWithIds.put(R.id.nav_recommend, 13);
    sViewsWithIds.put(R.id.nav_notification, 14);
    sViewsWithIds.put(R.id.nav_notification_label, 15);
    sViewsWithIds.put(R.id.nav_notification_value, 16);
    sViewsWithIds.put(R.id.nav_challenges, 17);
    sViewsWithIds.put(R.id.nav_gamification, 18);
    sViewsWithIds.put(R.id.viewSeparateMonth, 19);
    sViewsWithIds.put(R.id.settings, 20);
    sViewsWithIds.put(R.id.account, 21);
    sViewsWithIds.put(R.id.nav_help, 22);
    sViewsWithIds.put(R.id.nav_support, 23);
    sViewsWithIds.put(R.id.nav_info, 24);
  }

  // views
  private final ScrollView scrollRoot;
  private long mDirtyFlags = -1L;

  public DrawerMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private DrawerMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so each cast must
    // match the view type at that slot's id or it throws ClassCastException. The 0 means no
    // observed fields, and the null fills a base slot that no mapped view supplies.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (velvitro.reader.utils.widgets.CircleUserPhoto) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , null
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[19]
        );
    // The root ScrollView is held by this class, not passed to the base constructor.
    this.scrollRoot = (android.widget.ScrollView) bindings[0];
    this.scrollRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; hasPendingBindings reports true from here until the next
        // executeBindings.
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views; clearing the flag is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
