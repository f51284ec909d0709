// Stand-in for Play Core's AppUpdateType (the in-app update library is not served).
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
