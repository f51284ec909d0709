/*
 * Uploads and deletes the stored user's profile picture through the picture service, keyed by the
 * user id in AppPreferences. Each outcome is mirrored in the stored profile picture and its
 * pending flag. Deletion reports both outcomes through UploadCallback, while upload reports only
 * failures, so its success shows only in the updated preferences.
 */
package app.upload;

import java.io.File;

import app.patron2.PatronsResponse;
import app.patrons.PicturePatronResponse;
import app.util2.AppPreferences;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import torbetro.PictureServiceFactory;

import rx.SingleSubscriber;

public class ProfilePictureManager {
    private final PictureServiceFactory service =
            new PictureServiceFactory();

    public void deletePicture(final UploadCallback callback) {
        // The work happens in the doOn hooks. The empty subscribe handlers are there because an
        // RxJava 1 subscribe without an error handler throws when the request fails. No observeOn
        // is applied, so the callback runs on whatever thread the service emits on.
        service.getService().deletePatronUserPicture(AppPreferences.getInstance().getUserId())
                .doOnSuccess(patronsResponse -> onDeleteSuccess(callback, patronsResponse))
                .doOnError(throwable -> onDeleteError(callback, throwable))
                .subscribe(patronsResponse -> { }, throwable -> { });
    }

    private static void onDeleteError(UploadCallback callback, Throwable throwable) {
        callback.onError(throwable.getLocalizedMessage());
    }

    private static void onDeleteSuccess(UploadCallback callback, PatronsResponse patronsResponse) {
        // The stored picture is cleared before the callback runs, so the caller already sees it
        // removed.
        AppPreferences.getInstance().setProfileUser("");
        callback.onSuccess();
    }

    public void uploadPicture(final File file, final ErrorCallback callback) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("picture", file.getName(), fileBody);

        service.getService().postPatronUserPicture(AppPreferences.getInstance().getUserId(), bodyPart)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<PicturePatronResponse>() {
                    @Override
                    public void onSuccess(PicturePatronResponse response) {
                        AppPreferences.getInstance().setProfileUserPending(false);
                        AppPreferences.getInstance().setProfileUser(response.getProfilePicture());
                    }

                    @Override
                    public void onError(Throwable erro) {
                        // On failure the stored picture points at the local file, and the pending
                        // flag records that the server does not have it.
                        AppPreferences.getInstance().setProfileUser(file.getAbsolutePath());
                        AppPreferences.getInstance().setProfileUserPending(true);
                        callback.onError(erro.getLocalizedMessage());
                    }
                });
    }
}
