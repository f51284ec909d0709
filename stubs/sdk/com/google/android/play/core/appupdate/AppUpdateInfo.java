// Stand-in for Play Core's AppUpdateInfo (the in-app update library is not served): the state of the installed app, with no update.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final long availableVersionCode;

    AppUpdateInfo(long availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    public int updateAvailability() {
        // Always UPDATE_NOT_AVAILABLE in this stub, unlike Play Core, which reports what Google
        // Play finds.
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }

    /** With no update this is the version code installed now. */
    public int availableVersionCode() {
        return (int) availableVersionCode;
    }

    public Integer clientVersionStalenessDays() {
        return null;
    }
}
