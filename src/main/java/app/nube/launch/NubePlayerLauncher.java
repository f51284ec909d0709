/*
 * Builds an intent for NubePlayerActivity carrying a URL, a title and a product type, then starts
 * it for a result with request code 5. Construct it first, then call start.
 */
package app.nube.launch;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.cloud.product.CloudProduct;
import data.mediainfo.Book;

import velvitro.reader.nubePlayer.view.NubePlayerActivity;

public class NubePlayerLauncher {

    final AppCompatActivity activity;
    final Intent intent;

    /**
     * The title is the book's category. The type is the course value when the format info marks a
     * learning experience, and the player value otherwise.
     */
    public NubePlayerLauncher(AppCompatActivity activity, Book book, String url) {
        this.activity = activity;
        this.intent = new Intent(activity, NubePlayerActivity.class);
        intent.putExtra("bundle_nubereader_url", url);
        intent.putExtra("bundle_nubereader_title", book.getCategory());
        boolean isCourse = book.getFormatInfo().isLearningExperience();
        intent.putExtra("bundle_nubereader_type", isCourse ? CloudProduct.NUBE_COURSE :CloudProduct.NUBE_PLAYER );
    }

    /**
     * Takes the title as given and sends the player type.
     */
    public NubePlayerLauncher(AppCompatActivity activity, String title, String url) {
        this.activity = activity;
        this.intent = new Intent(activity, NubePlayerActivity.class);
        intent.putExtra("bundle_nubereader_url", url);
        intent.putExtra("bundle_nubereader_title", title);
        intent.putExtra("bundle_nubereader_type", CloudProduct.NUBE_PLAYER);
    }

    public void start() {
        activity.startActivityForResult(intent, 5);
    }


}
