package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import g2.e_2;
import g2.g_2;

import x2.h_2;

/**
 * Narrows the return type of each chained builder method to GlideRequestBuilder so callers keep
 * the typed builder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

  /**
   * Package-private so builders come only from GlideRequestManager.
   */
  GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> u0(h_2<TranscodeType> listener) {
    // The casts rely on the parent returning this builder, or a clone of it for clone, which keeps
    // the runtime class.
    return (GlideRequestBuilder) super.u0(listener);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(x2.a_2<?> options) {
    return (GlideRequestBuilder) super.a(options);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> c() {
    return (GlideRequestBuilder) super.c();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> d() {
    return (GlideRequestBuilder) super.d();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder) super.clone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
    return (GlideRequestBuilder) super.g(resourceClass);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> h(i2.a_2 strategy) {
    return (GlideRequestBuilder) super.h(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> i() {
    return (GlideRequestBuilder) super.i();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> j() {
    return (GlideRequestBuilder) super.j();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> k(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestBuilder) super.k(downsampleStrategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> l(int resourceId) {
    return (GlideRequestBuilder) super.l(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> m() {
    return (GlideRequestBuilder) super.m();
  }

  /**
   * The load methods for bitmap, resource, model and path return the same typed builder, letting
   * options follow the load call.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> H0(Bitmap bitmap) {
    return (GlideRequestBuilder) super.H0(bitmap);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> I0(Integer integer) {
    return (GlideRequestBuilder) super.I0(integer);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> J0(Object model) {
    return (GlideRequestBuilder) super.J0(model);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> K0(String path) {
    return (GlideRequestBuilder) super.K0(path);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> V() {
    return (GlideRequestBuilder) super.V();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> W() {
    return (GlideRequestBuilder) super.W();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> X() {
    return (GlideRequestBuilder) super.X();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> Z() {
    return (GlideRequestBuilder) super.Z();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> c0(int width, int height) {
    return (GlideRequestBuilder) super.c0(width, height);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> d0(int resourceId) {
    return (GlideRequestBuilder) super.d0(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> e0(Drawable drawable) {
    return (GlideRequestBuilder) super.e0(drawable);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> f0(Priority priority) {
    return (GlideRequestBuilder) super.f0(priority);
  }

  @Override
  public <Y> GlideRequestBuilder<TranscodeType> k0(g_2<Y> option, Y value) {
    return (GlideRequestBuilder) super.k0(option, value);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> l0(e_2 key) {
    return (GlideRequestBuilder) super.l0(key);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> m0(float value) {
    return (GlideRequestBuilder) super.m0(value);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> n0(boolean flag) {
    return (GlideRequestBuilder) super.n0(flag);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> p0(g2.l_2<Bitmap> transformation) {
    return (GlideRequestBuilder) super.p0(transformation);
  }

  /**
   * Several bitmap transformations applied together, in the order given.
   */
  @Override
  public GlideRequestBuilder<TranscodeType> s0(g2.l_2<Bitmap>... transformations) {
    return (GlideRequestBuilder) super.s0(transformations);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> t0(boolean flag) {
    return (GlideRequestBuilder) super.t0(flag);
  }
}
