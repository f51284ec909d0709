/*
 * Image holder that inflates an image view with a circular progress indicator over it and loads
 * remote images into the image through GlideHelper. It reports loading while the indicator is
 * visible. Hiding the whole view also hides the indicator, and clearing the background removes all
 * padding.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

import androidx.core.content.ContextCompat;
public class ImageViewLoading extends RelativeLayout {

  LayoutInflater inflater;

  int pendingFlag = -1;

  @BindView(R.id.image)
  AppCompatImageView imageView;

  @BindView(R.id.circle_progress)
  CircleProgressBar mCircleProgressBar;

  public ImageViewLoading(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }


  private void initView(Context context) {
    inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.view_imageview_loading, this, true);
    // Inflating with attachToRoot returns this layout, so binding it fills imageView and
    // mCircleProgressBar before the indicator color is set.
    ButterKnife.bind(view);

    mCircleProgressBar.setColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));
  }

  @Override
  public void setBackground(Drawable drawable) {
    super.setBackground(drawable);

    if (drawable == null)
      setPadding(0, 0, 0, 0);
  }

  @Override
  public void setBackgroundResource(int resourceId) {
    super.setBackgroundResource(resourceId);

    if (resourceId == 0)
      setPadding(0, 0, 0, 0);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);

    // Once hidden, the indicator stays GONE when this view is shown again, so isLoading returns
    // false until something else makes the indicator visible.
    if (visibility != VISIBLE)
      mCircleProgressBar.setVisibility(GONE);
  }

  public boolean isLoading() {
    return mCircleProgressBar.getVisibility() == VISIBLE;
  }

  /**
   * Only the image view is handed to the loader; nothing here shows or hides the indicator.
   */
  public void loadImage(String imageLink) {
    GlideHelper.getInstance().loadImageWithHeaders(imageLink, imageView, 0, false);
  }

  public void setColor(int color) {
    imageView.setColorFilter(color);
  }
}
