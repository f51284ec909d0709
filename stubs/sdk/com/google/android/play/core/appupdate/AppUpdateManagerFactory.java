// Stand-in for Play Core's AppUpdateManagerFactory (the in-app update library is not served): a manager that finds no update.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new NoUpdateManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class NoUpdateManager implements AppUpdateManager {
        private final Context context;
        private final Set<InstallStateUpdatedListener> listeners = new CopyOnWriteArraySet<>();

        NoUpdateManager(Context context) {
            this.context = context;
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            long installed = 0;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                installed = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // The info comes only from the installed package here, where Play Core asks Google
            // Play.
            return Tasks.forResult(new AppUpdateInfo(installed));
        }

        /** There is no update to start, as in Play Core for an info without one. */
        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
            return info.isUpdateTypeAllowed(appUpdateType);
        }

        @Override
        public void registerListener(InstallStateUpdatedListener listener) {
            // Listeners are only kept here and never called, while Play Core calls them as an
            // install's state changes.
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(InstallStateUpdatedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public Task<Void> completeUpdate() {
            return Tasks.forException(new IllegalStateException("No downloaded update to install"));
        }
    }
}
