/*
 * Opens the add-review screen for a product. The constructor builds the intent with the product
 * under "RECORD_REVIEW", and openReview starts it for a result and applies a slide transition.
 */
package app.review2;

import android.app.Activity;
import android.content.Intent;

import es.velvitro.cra.R;

import app.model2.Product;

import velvitro.reader.review.view.AddReviewActivity;

public class ReviewLauncher {

    private final Activity activity;
    private final Intent intent;

    public ReviewLauncher(final Activity activity, final Product product) {
        this.activity = activity;
        this.intent = new Intent(activity, AddReviewActivity.class);
        intent.putExtra("RECORD_REVIEW", product);
    }

    public void openReview() {
        // Request code 14 identifies this result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 14);
        activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_top);
    }

}
