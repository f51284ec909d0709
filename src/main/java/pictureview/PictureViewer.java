/*
 * The caller picks which of the two ways to show, and the interface keeps no state.
 */
package pictureview;

/**
 * The patron-picture screen: shows the way to get a new picture that its launch asked for.
 */
public interface PictureViewer {
    void showCaptureDialog();

    void showGalleryDialog();
}
