/*
 * Attaches a CoverMusicView to the background and cover ImageViews found under source, and unbind
 * releases both references; calling unbind a second time throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class CoverMusicView_ViewBinding implements Unbinder {
  private CoverMusicView target;

  public CoverMusicView_ViewBinding(CoverMusicView target, View source) {
    this.target = target;

    // Both lookups fail if the id is missing or the view found is not an ImageView.
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoverMusicView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageBackground = null;
    target.imageCover = null;
  }
}
