/*
 * Holds the user photo view and passes its clicks on. The binding routes each click to onClick,
 * which checks the id and then asks listener to show the picture options.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import es.velvitro.cra.R;

import velvitro.reader.main.view.MainView;
import velvitro.reader.utils.widgets.CircleUserPhoto;

public class EditUserPhotoView extends ConstraintLayout {

    @BindView(R.id.user_photo)
    CircleUserPhoto userPhoto;

    private MainView listener;

    @OnClick(R.id.user_photo)
    public void onClick(View view) {
        // Only a click whose view has the photo id passes; the binding registers this method for
        // that id alone.
        if (view.getId() == R.id.user_photo) {
            notifyPhotoClicked();
        }
    }

    private void notifyPhotoClicked() {
        // With no listener set, a click is ignored.
        if (listener != null) {
            listener.showPictureOptions();
        }
    }

    protected EditUserPhotoView() {
        super(null);
    }
}
