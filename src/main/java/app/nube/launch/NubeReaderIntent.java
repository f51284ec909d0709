/*
 * An Intent for NubePlayerActivity in reader mode, built from a URL-encoded link and started for a
 * result with request code 5.
 */
package app.nube.launch;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.cloud.product.CloudProduct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import velvitro.reader.nubePlayer.view.NubePlayerActivity;

public class NubeReaderIntent extends Intent {

    final AppCompatActivity activity;

    public NubeReaderIntent(AppCompatActivity activity, String url) {
        super(activity, NubePlayerActivity.class);
        this.activity = activity;

        try {
            // The link is decoded once, then client=app and app=android are appended to its query.
            Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
            uri = uri.buildUpon()
                    .appendQueryParameter("client", "app")
                    .appendQueryParameter("app", "android")
                    .build();

            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // setFlags(0) replaces every flag, so the flags added just above do not remain.
            setFlags(0);
            putExtra("bundle_nubereader_url", uri.toString());
            putExtra("bundle_nubereader_type", CloudProduct.NUBE_READER);
            // The title comes from the decoded link's title parameter and is null when that
            // parameter is absent.
            putExtra("bundle_nubereader_title", uri.getQueryParameter("title"));

        } catch (UnsupportedEncodingException e) {
        }
    }

    public void start() {
        activity.startActivityForResult(this, 5);
    }

}
