package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import d2.c_2;

import es.velvitro.cra.R;

/**
 * Copies the image view and progress bar of an inflated layout into an ImageViewLoading.
 */
public class ImageViewLoading_ViewBinding implements Unbinder {
  private ImageViewLoading target;

  public ImageViewLoading_ViewBinding(ImageViewLoading target, View source) {
    this.target = target;

    // Both ids must exist under source and match the given classes.
    target.imageView = c_2.e(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.mCircleProgressBar = c_2.e(source, R.id.circle_progress, "field 'mCircleProgressBar'", CircleProgressBar.class);
  }
}
