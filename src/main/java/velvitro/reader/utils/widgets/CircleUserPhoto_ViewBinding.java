/*
 * Wires a CircleUserPhoto to its layout. The constructor looks up the photo view and the two
 * circle image views inside source and reads three strings from resources into the target. unbind
 * later drops the view references. Construction must happen after the layout holding those ids has
 * been inflated under source.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class CircleUserPhoto_ViewBinding implements Unbinder {
  private CircleUserPhoto target;

  public CircleUserPhoto_ViewBinding(CircleUserPhoto target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an AppCompatImageView, so the
    // layout must contain all three.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mImageView'", AppCompatImageView.class);
    target.mCircleOpacityOne = Utils.findRequiredViewAsType(source, R.id.ivCircleOpacityOne, "field 'mCircleOpacityOne'", AppCompatImageView.class);
    target.mCircleOpacityTwo = Utils.findRequiredViewAsType(source, R.id.ivCircleOpacityTwo, "field 'mCircleOpacityTwo'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.appName = res.getString(R.string.app_name_branding);
    target.strTakePicture = res.getString(R.string.ACCESSIBILITY_EDIT_USER_PHOTO);
    target.strAssociated = res.getString(R.string.ACCESSIBILITY_USER_PHOTO);
  }

  @Override
  public void unbind() {
    CircleUserPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The strings set in the constructor stay on the target; only the three view fields are
    // cleared, and a second call throws.
    this.target = null;
    target.mImageView = null;
    target.mCircleOpacityOne = null;
    target.mCircleOpacityTwo = null;
  }
}
