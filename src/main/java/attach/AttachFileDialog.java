/*
 * Starts a content picker through the given activity and returns at once; the picked file arrives
 * later in that activity, never in this object.
 */
package attach;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the patron pick a file to attach to a form. The chosen file comes back to the activity's
 * onActivityResult with request code 12.
 */
public class AttachFileDialog {

    public static final int REQUEST_ATTACH_FILE = 12;

    private final Activity activity;

    public AttachFileDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_ATTACH_FILE);
    }
}
