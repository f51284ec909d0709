package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import u2.l_2;
import u2.q_2;

import x2.i_2;

/**
 * Makes every request builder it hands out a GlideRequestBuilder and keeps its default options as
 * GlideRequestOptions.
 */
public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(Glide glide, l_2 lifecycle, q_2 requestTracker, Context context) {
    super(glide, lifecycle, requestTracker, context);
  }

  @Override
  protected void y(i_2 requestOptions) {
    // Foreign option objects are copied into a new GlideRequestOptions so later typed casts on the
    // stored options hold.
    if (requestOptions instanceof GlideRequestOptions) {
      super.y(requestOptions);
    } else {
      super.y(new GlideRequestOptions().a(requestOptions));
    }
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
    // Every typed entry point below goes through this factory, which is why their casts to
    // GlideRequestBuilder are valid.
    return new GlideRequestBuilder<>(this.g, this, resourceClass, this.h);
  }

  @Override
  public GlideRequestBuilder<Bitmap> d() {
    return (GlideRequestBuilder) super.d();
  }

  @Override
  public GlideRequestBuilder<Drawable> g() {
    return (GlideRequestBuilder) super.g();
  }

  @Override
  public GlideRequestBuilder<Drawable> q(Bitmap bitmap) {
    return (GlideRequestBuilder) super.q(bitmap);
  }

  @Override
  public GlideRequestBuilder<Drawable> r(Integer integer) {
    return (GlideRequestBuilder) super.r(integer);
  }

  @Override
  public GlideRequestBuilder<Drawable> s(Object model) {
    return (GlideRequestBuilder) super.s(model);
  }

  @Override
  public GlideRequestBuilder<Drawable> t(String path) {
    return (GlideRequestBuilder) super.t(path);
  }

}
