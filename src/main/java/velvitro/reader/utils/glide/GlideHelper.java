/*
 * Wraps Glide requests: most methods load a URL into an ImageView or a bitmap, each with its own
 * cache, priority, sizing and fallback choices, and most use the application context as the
 * request scope. A lazily created singleton holds a CookieHelper, which buildGlideUrl uses to add
 * a cookie header and a bearer token from AppPreferences to authenticated loads. Most methods skip
 * a null or empty URL, often by showing a fallback resource instead. downloadBitmap ends in
 * saveBitmap, which writes the fetched image into the covers directory under a name whose
 * extension is taken from the URL.
 */
package velvitro.reader.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util2.AppDirectories;
import app.util2.AppPreferences;
import util.AppUtils;

import es.velvitro.cra.R;

import java.io.File;
import java.io.FileOutputStream;

import app.core.http.CookieHelper;

import velvitro.reader.base.view.App;

/**
 * Helper for loading images with Glide.
 */
public class GlideHelper extends AppGlideModule {

    /**
     * Set on the first getInstance call and reused after that.
     */
    private static GlideHelper instance;
    /**
     * Static and created lazily by getRequestManager; the load methods call Glide.with directly
     * instead of using it.
     */
    private static RequestManager requestManager;
    /**
     * Created on the first authenticated load and reused for its cookie value.
     */
    private CookieHelper httpClient;

    /**
     * Reads the current cookie and token on each call, so a changed login takes effect on the next
     * load. The token goes after "Bearer ", so token abc gives "Bearer abc". The headers travel
     * with the request while the URL string stays the same.
     */
    private GlideUrl buildGlideUrl(String url) {

        if (httpClient == null) {
            httpClient = new CookieHelper();
        }

        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("cookie", httpClient.getCookieValue())
                .addHeader("Authorization", "Bearer ".concat(AppPreferences.getInstance().getOtkToken()))
                .build());
    }

    /**
     * Creates the instance on first use and returns the same one on every later call.
     */
    public static GlideHelper getInstance() {
        if (instance == null) {
            instance = new GlideHelper();
        }

        return instance;
    }

    private GlideHelper() {}

    public void logUrl(String urlString) {
    }

    /**
     * Fetches the image into Glide's caches with the auth headers and no target; a null or empty
     * URL does nothing.
     */
    public void preloadImage(String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext()).load(buildGlideUrl(url)).preload();
        }
    }

    /**
     * Created from the application context on first use and handed to every later caller.
     */
    public RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = Glide.with(App.getAppContext());
        }
        return requestManager;
    }

    /**
     * Loads without headers, center-cropped; a null or empty URL leaves the view unchanged.
     */
    public void loadImage(String url, ImageView imageView) {
        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext()).load(url).centerCrop().into(imageView);
        }
    }

    /**
     * Loads with no disk cache, shows the grey cover while loading and resourceId on failure; a
     * null or empty URL shows resourceId at once. The size override takes the view's width and
     * height at call time.
     */
    public void loadImageWithPlaceholder(String url, ImageView imageView, int resourceId) {

        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext()).load(url)
                    .error(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .placeholder(R.drawable.cover_grey)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            // When Glide clears the target, the view goes back to the grey cover
                            // rather than to empty.
                            imageView.setImageResource(R.drawable.cover_grey);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure resourceId is set directly, and the drawable Glide passes
                            // is not used.
                            imageView.setImageResource(resourceId);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                            // The loaded drawable replaces the placeholder; the transition
                            // argument is not used.
                            imageView.setImageDrawable(bitmap);
                        }
                    });
        } else {
            imageView.setImageResource(resourceId);
        }
    }

    /**
     * Follows the same chain as loadImageWithPlaceholder but without a loading placeholder; auth
     * chooses a header-bearing GlideUrl over the plain URL string. On failure the view gets the
     * error drawable Glide passes, which comes from error(resourceId).
     */
    public void loadImageWithHeaders(String url, ImageView imageView, int resourceId, boolean auth) {

        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext())
                    .load(auth ? buildGlideUrl(url) : url)
                    .error(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                        // Clearing leaves the last image in place.
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(bitmap);
                        }
                    });
        } else {
            imageView.setImageResource(resourceId);
        }
    }

    /**
     * When AppUtils.isNetworkUrl accepts url, it is loaded as given. Any other non-empty value
     * only picks the second branch, which decodes the self photo file instead. The view's current
     * drawable is the placeholder, so the old image stays while the new one loads. A null or empty
     * URL clears the view.
     */
    public void loadImageWithTransform(String url, Transformation<Bitmap> transformation, ImageView imageView) {

        if (url != null && !url.isEmpty()) {
            if (AppUtils.isNetworkUrl(url)) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .placeholder(imageView. getDrawable())
                        .transform(transformation)
                        .into(imageView);
            } else {
                // decodeFile runs on the calling thread before Glide starts, and returns null if
                // the file cannot be decoded.
                Glide.with(imageView.getContext())
                        .load(BitmapFactory.decodeFile(AppDirectories.selfPhotoFile().getAbsolutePath()))
                        .placeholder(imageView. getDrawable())
                        .transform(transformation)
                        .into(imageView);
            }
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Starts a bitmap fetch with no target. The future returned by submit is dropped, so the
     * listener is the only place the bitmap or the failure arrives.
     */
    public void loadBitmap(String url, com.bumptech.glide.request.RequestListener<Bitmap> target) {
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(url)
                .addListener(target)
                .submit();
    }

    /**
     * Works as loadBitmap but adds the cookie and bearer headers; url is not checked for null or
     * empty here.
     */
    public void loadBitmapWithAuth(String url, com.bumptech.glide.request.RequestListener<Bitmap> target) {
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(buildGlideUrl(url))
                .addListener(target)
                .submit();
    }

    /**
     * Caches both source and transformed data on disk and runs ahead of normal-priority loads; a
     * null or empty URL shows resourceId.
     */
    public void loadPriorityImage(String url, ImageView imageView, int resourceId) {
        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext())
                    .load(url)
                    .error(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            imageView.setImageResource(resourceId);
        }
    }

    /**
     * Failure shows a fixed thumbnail drawable, and resourceId is used only for a null or empty
     * URL. placeholder(null) means no loading image is set, so the view keeps whatever it showed
     * before.
     */
    public void loadThumbnail(String url, ImageView imageView, int resourceId) {

        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext())
                    .load(url)
                    .error(R.drawable.acsm_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.IMMEDIATE)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .placeholder(null)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Shows the fixed thumbnail that error() supplied.
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(bitmap);
                        }
                    });
        } else {
            imageView.setImageResource(resourceId);
        }
    }

    /**
     * Loads a drawable resource with corners rounded by radius pixels, with no size override, so
     * the target takes its size from the view; failure empties the view.
     */
    public void loadResourceImage(int resourceId, ImageView imageView, int radius) {
        Glide.with(App.getAppContext())
                .load(resourceId)
                .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)))
                .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        imageView.setImageDrawable(null);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(bitmap);
                    }
                });
    }

    /**
     * Crops to a circle at the view's current size; failure empties the view, and a null or empty
     * URL leaves it unchanged.
     */
    public void loadCircleImage(String url, ImageView imageView) {
       if (url != null && !url.isEmpty()) {
           Glide.with(App.getAppContext())
                   .load(url)
                   .override(imageView.getWidth(), imageView.getHeight())
                   .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                   .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                       @Override
                       protected void onResourceCleared(@Nullable Drawable placeholder) {
                       }

                       @Override
                       public void onLoadFailed(@Nullable Drawable errorDrawable) {
                           imageView.setImageDrawable(null);
                       }

                       @Override
                       public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                           imageView.setImageDrawable(bitmap);
                       }
                   });
       }
    }

    /**
     * Fetches url as a bitmap with full disk caching and, when it is ready, passes it to
     * saveBitmap with fileName and url; on failure nothing is written. The target has no view, so
     * the load runs at the image's own size.
     */
    public void downloadBitmap(final String fileName, final String url) {
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveBitmap(fileName, resource, url);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void saveBitmap(String fileName, Bitmap bm, String url) {
        // The extension comes from the last dot in the URL path, e.g. name "a" and ".../c.png" gives
        // "a.png"; a path without an extension gets ".jpg", the name the cover is later deleted by.
        String filePath = AppDirectories.coversDir() + File.separator + fileName + urlExtension(url);

        // The data is always JPEG at quality 100, whatever extension the name got. An error is
        // printed and not passed to the caller.
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the text from the last dot only when that dot comes after the last slash and that
     * slash lies past the scheme's "//"; otherwise the result is ".jpg".
     */
    private static String urlExtension(String url) {
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        int scheme = url.indexOf("//");
        if (dot <= slash || (scheme >= 0 && slash <= scheme + 1)) {
            return ".jpg";
        }
        return url.substring(dot);
    }
}
