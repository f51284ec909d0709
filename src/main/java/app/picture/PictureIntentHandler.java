/*
 * Turns an incoming Intent's action into a picture dialog on the PictureViewer: the camera action
 * opens the capture dialog and the gallery action opens the gallery dialog.
 */
package app.picture;

import android.content.Intent;

import app.upload.ErrorCallback;

import pictureview.PictureViewer;

public class PictureIntentHandler implements ErrorCallback {

    private final PictureViewer viewer;

    public PictureIntentHandler(PictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onError(String error) {
    }

    public void handleIntent(Intent intent) {
        // A null intent, a null action or any other action is ignored, and matching ignores case.
        if (intent != null && intent.getAction() != null) {
            //Taken from camera
            if (intent.getAction().equalsIgnoreCase("action.picture.view.from.camera")) {
                viewer.showCaptureDialog();
            } else if (intent.getAction().equalsIgnoreCase("action.picture.view.from.gallery")) {
                //Taken from gallery
                viewer.showGalleryDialog();
            }
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }
}
