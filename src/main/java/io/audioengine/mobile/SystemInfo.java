package io.audioengine.mobile;

import n8.c_2;

/**
 * Gson field names come from the c_2 annotations. mOsName is always "Android" unless reassigned.
 */
public class SystemInfo {

    @c_2("name")
    public String mOsName = "Android";

    @c_2("device")
    public String mDevice;

    @c_2("os_version")
    public String mOsVersion;

    public SystemInfo(String mDevice, String mOsVersion) {
        this.mDevice = mDevice;
        this.mOsVersion = mOsVersion;
    }
}
