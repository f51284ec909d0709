/*
 * Binds an ImageViewLoading's image and progress views from source by id and type, throwing if
 * either is missing. unbind nulls both fields and may run only once, because the cleared target
 * makes a second call throw.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ImageViewLoading_ViewBinding implements Unbinder {
  private ImageViewLoading target;

  public ImageViewLoading_ViewBinding(ImageViewLoading target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgressBar'", CircleProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageViewLoading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    target.mCircleProgressBar = null;
  }
}
