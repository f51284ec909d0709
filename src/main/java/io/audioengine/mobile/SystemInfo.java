package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson field names come from the SerializedName annotations. mOsName is always "Android" unless reassigned.
 */
public class SystemInfo {

    @SerializedName("name")
    public String mOsName = "Android";

    @SerializedName("device")
    public String mDevice;

    @SerializedName("os_version")
    public String mOsVersion;

    public SystemInfo(String mDevice, String mOsVersion) {
        this.mDevice = mDevice;
        this.mOsVersion = mOsVersion;
    }
}
