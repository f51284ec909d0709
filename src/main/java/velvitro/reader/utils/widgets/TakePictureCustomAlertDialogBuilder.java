/*
 * Builds and shows a list dialog of picture options, with an icon on each row: gallery, camera
 * and, when a profile user is stored, delete. The constructor binds the option labels from string
 * resources. show builds parallel label and icon lists, wraps them in an IconListAdapter and opens
 * the dialog. A tapped row's index goes to onOptionSelected, which records an analytics event for
 * gallery and camera and calls the matching listener method.
 */
package velvitro.reader.utils.widgets;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.StyledAlertDialogBuilder;

import butterknife.BindString;
import butterknife.ButterKnife;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import app.ui.IconListAdapter;

import app.util2.AppPreferences;

import app.di.ServiceLocator;

import java.util.ArrayList;

public class TakePictureCustomAlertDialogBuilder {

    @BindString(R.string.USER_DATA_PHOTO_GALLERY)
    String strGallery;

    @BindString(R.string.USER_DATA_PHOTO_CAMERA)
    String strPicture;

    @BindString(R.string.STRING_CHOOSE_PICTURE_MENU_DELETE)
    String strDelete;

    public interface OnPictureOptionListener {
        void onGallerySelected();

        void onCameraSelected();

        void onDeleteSelected();
    }

    private final AppCompatActivity context;
    private final OnPictureOptionListener listener;

    public TakePictureCustomAlertDialogBuilder(AppCompatActivity context, OnPictureOptionListener listener) {
        this.context = context;
        this.listener = listener;
        // Binding against the activity fills the three label fields, and show reads them, so it
        // must not run before this line.
        ButterKnife.bind(this, context);
    }

    /**
     * which is the tapped row's position in the list that show built, so each case number follows
     * that list's order.
     */
    private void onOptionSelected(final DialogInterface dialog, final int which) {
        AnalyticsTracker analyticsEvents = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);
        switch (which) {
            case 0:
                analyticsEvents.trackEvent("EVENT_EDIT_PHOTO_GALLERY");
                listener.onGallerySelected();
                break;
            case 1:
                analyticsEvents.trackEvent("EVENT_EDIT_PHOTO_CAMERA");
                listener.onCameraSelected();
                break;
            // Position 2 exists only when show added the delete row, and this option sends no
            // analytics event.
            case 2:
                listener.onDeleteSelected();
                break;
            default:
                break;
        }
    }

    public void show() {
        // Labels and icons are parallel lists, where index n of each describes the same row; any
        // new option must be added to both at the same position.
        ArrayList<String> itemsListString = new ArrayList<>();
        itemsListString.add(strGallery);
        itemsListString.add(strPicture);

        ArrayList<Integer> itemsListInteger = new ArrayList<>();
        itemsListInteger.add(R.drawable.i_camera_24);//strGallery
        itemsListInteger.add(R.drawable.i_format_image_24); //strPicture

        // Delete is offered only when the stored profile user string is not empty. If it is empty
        // the dialog has two rows, 0 for gallery and 1 for camera, so case 2 can never be reached.
        if (!AppPreferences.getInstance().getProfileUser().isEmpty()) {
            itemsListString.add(strDelete);
            itemsListInteger.add(R.drawable.i_delete_24);
        }

        IconListAdapter adapter = new IconListAdapter(context, itemsListString, itemsListInteger);

        // The rows come from the adapter, and its click callback passes the row index to
        // onOptionSelected.
        new StyledAlertDialogBuilder(context)
                .setTitle("")
                .setAdapter(adapter, (dialog, which) -> onOptionSelected(dialog, which))
                .show();
    }

}
