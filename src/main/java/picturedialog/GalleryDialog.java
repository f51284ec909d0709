/*
 * Opens a system chooser listing the apps that can return an image.
 */
package picturedialog;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the patron pick an image from the gallery; the activity gets its Uri back in
 * onActivityResult with request code 2.
 */
public class GalleryDialog {

    private final Activity activity;

    public GalleryDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null chooser title leaves the system's default title in place.
        activity.startActivityForResult(Intent.createChooser(intent, null), 2);
    }
}
