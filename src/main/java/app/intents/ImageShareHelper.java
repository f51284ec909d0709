/*
 * Writes a bitmap to a JPEG named by the current time in the app's external pictures folder, then
 * shares that file with a caption through the system chooser. The bitmap is recycled in the
 * constructor on every path, so callers must not draw it afterwards; share sends the file written
 * there.
 */
package app.intents;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import app.util2.AppDirectories;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageShareHelper {

    private final AppCompatActivity activity;
    private final String text;
    private File imageFile;

    public ImageShareHelper(final AppCompatActivity activity, final String text, Bitmap bitmap) {
        this.activity = activity;
        this.text = text;
        try {
            // Two helpers built in the same millisecond get the same file name.
            this.imageFile = new File(AppDirectories.externalPicturesDir(), System.currentTimeMillis() + ".jpeg");
            this.imageFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            // A write failure is only printed, and share still points at the file path.
            e.printStackTrace();
        } finally {
            if (bitmap != null) bitmap.recycle();
        }
    }

    public void share() {
        try {
            ShareCompat.IntentBuilder.from(activity)
                    .setType("image/jpeg")
                    .setText(text)
                    .setStream(AppDirectories.getFileUri(imageFile))
                    .startChooser();
        } catch (IllegalStateException ignored) {}
    }
}
