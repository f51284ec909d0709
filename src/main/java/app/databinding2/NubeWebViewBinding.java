/*
 * Binds the player layout that hosts a web view and a progress container, handing the root, the
 * FrameLayout and the web view to LayoutNubePlayerBinding. It includes no other layouts and
 * observes no fields, so its bind cycle only sets and clears dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

public class NubeWebViewBinding extends LayoutNubePlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts, the tree maps into three slots: the root in 0, the web view in 1
    // and the progress container in 2.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nube_webview, 1);
    sViewsWithIds.put(R.id.nube_progress, 2);
  }

  /**
   * -1L marks everything as pending until the first executeBindings; invalidateAll then resets it
   * to the single bit 0x1.
   */
  private long dirtyFlags = -1L;

  public NubeWebViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NubeWebViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass order, not slot order: slot 2 (progress) comes before
    // slot 1 (web view).
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (FrameLayout) bindings[2]
        , (LollipopFixedWebView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here, so every change is reported as not handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags; no view property is set.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
