/*
 * Opens the book information screen for a product, either inside the main activity with drawer
 * navigation or as its own activity.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import app.model2.Product;

import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity;
import velvitro.reader.main.view.MainActivity;

public class LibraryLauncher {

    private final Context context;
    private final Intent intent;

    public LibraryLauncher(Context context, Product product, boolean withDrawerNavigation) {
        this.context = context;
        this.intent = new Intent(context, withDrawerNavigation ? MainActivity.class : LibraryInformationBookActivity.class);
        this.intent.setAction("velvitro.reader.libraryInformationBook.view.action");
        // Required to start an activity from a context that may not be an activity.
        this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The receiving screen reads the product under this key.
        this.intent.putExtra("bundler_record_id", product);
    }

    public void start() {
        context.startActivity(intent);
    }

}
