/*
 * Glide bitmap transformation that crops each loaded image to a circle sized to the requested
 * output. Every instance equals every other and writes the same fixed key into the cache digest,
 * so Glide treats all instances as one transformation in its memory and disk caches.
 */
package app.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Transform the image into a circle.
 */
public class CropCircleTransformation extends BitmapTransformation {
    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        String ID = "jp.wasabeef.glide.transformations.CropCircleTransformation.1";
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof CropCircleTransformation;
    }

    @Override
    public int hashCode() {
        // Same constant for every instance, matching equals, which ignores instance state.
        return 1288474723;
    }

    @Override
    public String toString() {
        return "CropCircleTransformation()";
    }

}
