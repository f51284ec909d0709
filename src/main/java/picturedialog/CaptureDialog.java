/*
 * Starts the system camera with an output uri, so the full image is written into the self-photo
 * file and the result intent does not have to carry it.
 */
package picturedialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import app.util2.AppDirectories;

/**
 * Asks the camera for a picture written into the patron's self-photo file; the activity gets it
 * back in onActivityResult with request code 1.
 */
public class CaptureDialog {

    private final Activity activity;

    public CaptureDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppDirectories.getFileUri(AppDirectories.selfPhotoFile()));
        // The grant flags let the camera app write to, and read, a content uri that it does not
        // own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }
}
