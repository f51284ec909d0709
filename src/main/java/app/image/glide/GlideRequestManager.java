/*
 * Glide request manager whose builders and default options use this package's subclasses.
 * setRequestOptions turns any plain RequestOptions into GlideRequestOptions before storing it, and
 * as() makes every typed request a GlideRequestBuilder. That is what lets the asBitmap, asDrawable
 * and load overrides cast the parent's results.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestTracker, Context context) {
    super(glide, lifecycle, requestTracker, context);
  }

  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      // A plain options object is applied onto a fresh GlideRequestOptions, so the stored defaults
      // keep the subclass type. An instance that already is one is stored as it is.
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // The parent's asBitmap, asDrawable and load build their requests through this method, which
    // is why their casts below hold.
    return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder) super.asBitmap();
  }

  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder) super.asDrawable();
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Bitmap bitmap) {
    return (GlideRequestBuilder) super.load(bitmap);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Integer integer) {
    return (GlideRequestBuilder) super.load(integer);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Object model) {
    return (GlideRequestBuilder) super.load(model);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(String path) {
    return (GlideRequestBuilder) super.load(path);
  }

}
