package app.util2;

import util.AppUtils;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import es.velvitro.cra.R;

import java.io.File;
import java.io.IOException;

import velvitro.reader.base.view.App;

/**
 * Static helpers for the app's file layout; every path is derived from the application context's
 * internal files directory, except the external pictures directory.
 */
public class AppDirectories {
    private static final Context appContext = App.getAppContext();

    static {
        // Runs once when the class first loads, so any caller of these helpers finds the folders
        // already created.
        createDirectories();
    }

    // region PUBLIC
    public static void createDirectories() {
        try {
            appContext.getFilesDir().mkdirs();
            responseDir().mkdirs();
            fullBookDir().mkdirs();
            audioDir().mkdirs();
            videoDir().mkdirs();
            coversDir().mkdirs();

            // create internal pictures directory.
            new File(appContext.getFilesDir(), Environment.DIRECTORY_PICTURES).mkdirs();
            // Creates the empty self photo file inside the internal pictures folder, so it has to
            // come after that folder's mkdirs.
            selfPhotoFile().createNewFile();


            // create external pictures directory.
            if (externalPicturesDir().exists() && !externalPicturesDir().equals(picturesDir())) {
                // wipe any existing pictures.
                AppUtils.deleteFile(externalPicturesDir());
            }
            // A separate external pictures directory is emptied and recreated on every call, so
            // pictures stored there never outlive the next call.
            externalPicturesDir().mkdirs();
        } catch (IOException e) {
            // can not create internal file
        }
    }

    /**
     * The files directory is removed last; the subfolders are deleted explicitly first, and the
     * video and internal pictures folders only go when their parent does.
     */
    public static void deleteDirectories() {
        AppUtils.deleteFile(audioDir());
        AppUtils.deleteFile(responseDir());
        AppUtils.deleteFile(fullBookDir());
        AppUtils.deleteFile(coversDir());
        AppUtils.deleteFile(appContext.getFilesDir());
    }
    //endregion

    // region DIRECTORIES
    /** The root of the app's own files: every other directory here lies under it (but the external pictures one). */
    public static File getRootDir() {
        return appContext.getFilesDir();
    }

    public static File externalPicturesDir() {
        File picturesDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to the internal pictures directory when external storage is unavailable; in
        // that case createDirectories leaves the internal pictures folder in place.
        return (picturesDir == null) ? picturesDir() : picturesDir;
    }

    public static File audioDir() {
        // The leading separator has no effect on the resolved path; the result is still "audio"
        // under the files directory.
        return new File(appContext.getFilesDir(), File.separator + "audio");
    }

    public static File responseDir() {
        return new File(appContext.getFilesDir(), ".response");
    }

    public static File coversDir() {
        return new File(appContext.getFilesDir(), ".covers");
    }

    public static File fullBookDir() {
        return new File(appContext.getFilesDir(), "." + "full_book");
    }

    public static File picturesDir() {
        return new File(appContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
    }

    public static File thumbnailDir() {
        return new File(appContext.getFilesDir(), ".thumbnail");
    }

    public static File selfPhotoFile() {
        return new File(picturesDir(), "my_self.jpeg");
    }

    public static File videoDir() {
        return new File(appContext.getFilesDir(), File.separator + "video");
    }
    //endregion

    // region UTILS

    public static Uri getFileUri(File file) {
        // The authority comes from a string resource and has to match the provider declared in the
        // manifest, or this call throws.
        return FileProvider.getUriForFile(appContext, appContext.getString(R.string.app_file_provider), file);
    }
    //endregion



}
