package app.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import g2.e_2;
import g2.g_2;

import x2.i_2;

/**
 * Overrides each chained option method only to narrow its return type, so calls chain without
 * casts.
 */
public final class GlideRequestOptions extends i_2 {
  @Override
  public GlideRequestOptions e() {
    // Each cast holds because the parent methods return the same instance, which is a
    // GlideRequestOptions.
    return (GlideRequestOptions) super.e();
  }

  @Override
  public GlideRequestOptions clone() {
    // The clone keeps the runtime class, so the cast is valid for copies too.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions g(Class<?> resourceClass) {
    return (GlideRequestOptions) super.g(resourceClass);
  }

  @Override
  public GlideRequestOptions h(i2.a_2 strategy) {
    return (GlideRequestOptions) super.h(strategy);
  }

  @Override
  public GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @Override
  public GlideRequestOptions k(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.k(downsampleStrategy);
  }

  @Override
  public GlideRequestOptions l(int resourceId) {
    return (GlideRequestOptions) super.l(resourceId);
  }

  @Override
  public GlideRequestOptions V() {
    return (GlideRequestOptions) super.V();
  }

  @Override
  public GlideRequestOptions W() {
    return (GlideRequestOptions) super.W();
  }

  @Override
  public GlideRequestOptions X() {
    return (GlideRequestOptions) super.X();
  }

  @Override
  public GlideRequestOptions Z() {
    return (GlideRequestOptions) super.Z();
  }

  @Override
  public GlideRequestOptions c0(int width, int height) {
    return (GlideRequestOptions) super.c0(width, height);
  }

  @Override
  public GlideRequestOptions d0(int resourceId) {
    return (GlideRequestOptions) super.d0(resourceId);
  }

  @Override
  public GlideRequestOptions e0(Drawable drawable) {
    return (GlideRequestOptions) super.e0(drawable);
  }

  @Override
  public GlideRequestOptions f0(Priority priority) {
    return (GlideRequestOptions) super.f0(priority);
  }

  @Override
  public <Y> GlideRequestOptions k0(g_2<Y> option, Y value) {
    return (GlideRequestOptions) super.k0(option, value);
  }

  @Override
  public GlideRequestOptions l0(e_2 key) {
    return (GlideRequestOptions) super.l0(key);
  }

  @Override
  public GlideRequestOptions m0(float value) {
    return (GlideRequestOptions) super.m0(value);
  }

  @Override
  public GlideRequestOptions n0(boolean flag) {
    return (GlideRequestOptions) super.n0(flag);
  }

  @Override
  public GlideRequestOptions p0(g2.l_2<Bitmap> transformation) {
    return (GlideRequestOptions) super.p0(transformation);
  }

  @Override
  public GlideRequestOptions t0(boolean flag) {
    return (GlideRequestOptions) super.t0(flag);
  }

  /**
   * Merging other options keeps this instance and its type.
   */
  @Override
  public GlideRequestOptions a(x2.a_2<?> options) {
    return (GlideRequestOptions) super.a(options);
  }

  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }
}
