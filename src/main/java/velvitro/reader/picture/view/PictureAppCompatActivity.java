/*
 * Runs a pick-then-crop flow: the user takes or chooses a picture, UCrop crops it to a temporary
 * file, and the crop is copied over the capture file before the activity finishes with RESULT_OK.
 * onCreate builds the shared crop options and both file paths, then hands the launching intent to
 * PictureIntentHandler. Results of request 1 or 2 start the crop, and the crop's result drives the
 * copy, an error dialog or a cancel. captureFile and croppedFile share one directory, and
 * croppedFile is removed after every successful crop result.
 */
package velvitro.reader.picture.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import es.velvitro.cra.R;

import java.io.File;
import java.io.IOException;

import app.util2.AppDirectories;

import app.reader.panel.BaseActivity;

import app.picture.PictureIntentHandler;

import fileio.FileCopier;

import velvitro.reader.base.view.App;

import pictureview.PictureViewer;

import picturedialog.CaptureDialog;

import picturedialog.GalleryDialog;

import androidx.core.content.ContextCompat;
public class PictureAppCompatActivity extends BaseActivity implements PictureViewer {

    /**
     * Created in onCreate and told about resume and stop, so the lifecycle methods need onCreate
     * to have run first.
     */
    private PictureIntentHandler lifecycleHelper;
    /**
     * Final output: the capture lands here, and a successful crop is copied back over it.
     */
    private File captureFile;
    /**
     * Temporary crop target, placed next to captureFile and deleted once the crop result has been
     * handled.
     */
    private File croppedFile;
    private UCrop.Options cropOptions;

    /**
     * Creates missing parent folders and empty files for both paths, so UCrop has a destination.
     * An IOException is ignored, and the crop is started anyway.
     */
    private void ensureFiles() {
        if (!captureFile.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                new File(captureFile.getParent()).mkdirs();
                //noinspection ResultOfMethodCallIgnored
                captureFile.createNewFile();
            } catch (IOException ignored) {
            }
        }

        if (!croppedFile.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                new File(croppedFile.getParent()).mkdirs();
                //noinspection ResultOfMethodCallIgnored
                croppedFile.createNewFile();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The source goes through AppDirectories.getFileUri, while the destination uses a plain file
     * Uri. An IllegalStateException from building or starting the crop is ignored, and the
     * activity then stays open with no result set.
     */
    private void startCropFromCapture() {
        ensureFiles();
        try {
            UCrop.of(AppDirectories.getFileUri(captureFile), Uri.fromFile(croppedFile))
                    .withAspectRatio(16, 9)
                    .withMaxResultSize(App.getScreenWidth(), App.getScreenHeight())
                    .withOptions(cropOptions)
                    .start(PictureAppCompatActivity.this);
        } catch (IllegalStateException ignored) { }
    }

    /**
     * The input Uri comes from the gallery result intent. Unlike the capture path, nothing here
     * catches exceptions.
     */
    private void startCropFromUri(Uri input) {
        ensureFiles();
        UCrop.of(input, Uri.fromFile(croppedFile))
                .withAspectRatio(16, 9)
                .withMaxResultSize(App.getScreenWidth(), App.getScreenHeight())
                .withOptions(cropOptions)
                .start(PictureAppCompatActivity.this);
    }

    /**
     * Any button on the crop error dialog cancels and closes the activity.
     */
    private void onErrorDialogClick(DialogInterface dialog, int which) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: picture taken into captureFile, 2: picture picked from the gallery
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startCropFromCapture();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            startCropFromUri(data.getData());
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The copy must come first, because croppedFile is deleted right after it. The finally
            // block deletes it again, so the temporary file also goes away when the copy throws.
            try {
                FileCopier.copy(croppedFile, captureFile);
                //noinspection ResultOfMethodCallIgnored
                croppedFile.delete();
                setResult(RESULT_OK);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            } finally {
                //noinspection ResultOfMethodCallIgnored
                croppedFile.delete();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            // The activity stays open until the user clicks the dialog; onErrorDialogClick then
            // sets RESULT_CANCELED and finishes.
            showErrorDialogWithListener(
                    R.string.ALERT_TITLE_ERROR, R.string.REUSABLE_KEY_GENERIC_ERROR,
                    this::onErrorDialogClick
            );
        } else {
            // Every other outcome ends with a cancel, including a capture, gallery pick or crop
            // that did not return RESULT_OK.
            setResult(RESULT_CANCELED);
            finish();
        }
        // The superclass is called after the branches, including the ones that already called
        // finish().
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One app color is used for the status bar, the active controls and the toolbar.
        int color = ContextCompat.getColor(this, R.color.app_color);
        cropOptions = new UCrop.Options();
        cropOptions.setStatusBarColor(color);
        cropOptions.setActiveControlsWidgetColor(color);
        cropOptions.setToolbarColor(color);
        cropOptions.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_02));
        cropOptions.setToolbarTitle(getString(R.string.STRING_PICTURE_CROP_PICTURE_TITLE));
        cropOptions.setHideBottomControls(true);
        cropOptions.withAspectRatio(1, 1);

        captureFile = AppDirectories.selfPhotoFile();
        // Built from a second selfPhotoFile() call, so the cropped file sits in the same folder as
        // the capture.
        croppedFile = new File(AppDirectories.selfPhotoFile().getParent(), "cropped.jpeg");
        lifecycleHelper = new PictureIntentHandler(this);

        // Runs last, so the files, the crop options and the helper all exist before the intent is
        // handled.
        lifecycleHelper.handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    protected void onStop() {
        // The helper is paused before the superclass stop runs, the reverse of onResume's order.
        lifecycleHelper.onPause();
        super.onStop();
    }

    @Override
    public void showCaptureDialog() {
        // A new dialog is built on each call.
        new CaptureDialog(this).show();
    }

    @Override
    public void showGalleryDialog() {
        new GalleryDialog(this).show();
    }
}
