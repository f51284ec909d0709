/*
 * Fills in the picture-option builder's bound members for ButterKnife. The builder has only string
 * bindings, so the Context constructor reads the gallery, camera and delete labels from resources
 * into the target. The View constructor passes on the view's context, and unbind has nothing to
 * release.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class TakePictureCustomAlertDialogBuilder_ViewBinding implements Unbinder {

    /**
     * @deprecated Use {@link #TakePictureCustomAlertDialogBuilder_ViewBinding(TakePictureCustomAlertDialogBuilder, Context)}
     * for a {@link Context}-use variant directly.
     */
    @UiThread
    @Deprecated
    public TakePictureCustomAlertDialogBuilder_ViewBinding(TakePictureCustomAlertDialogBuilder target, View source) {
        // Passing on the view's context makes both constructors fill the target in the same way.
        this(target, source.getContext());
    }

    @UiThread
    public TakePictureCustomAlertDialogBuilder_ViewBinding(TakePictureCustomAlertDialogBuilder target, Context context) {
        // No views are looked up, so only a Context is needed to resolve the three strings.
        Resources res = context.getResources();
        target.strGallery = res.getString(R.string.USER_DATA_PHOTO_GALLERY);
        target.strPicture = res.getString(R.string.USER_DATA_PHOTO_CAMERA);
        target.strDelete = res.getString(R.string.STRING_CHOOSE_PICTURE_MENU_DELETE);
    }

    /**
     * The body is empty because only strings were bound: there are no views or listeners to clear,
     * and repeated calls do not throw.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
