package io.audioengine.mobile;

import n8.c_2;

/**
 * Both version strings are public, mutable and stored unchecked.
 */
public class AudioEngineInfo {
    @c_2("sdk_version")
    public String mSdkVersion;
    @c_2("api_version")
    public String mApiVersion;

    public AudioEngineInfo(String sdkVersion, String apiVersion) {
        this.mSdkVersion = sdkVersion;
        this.mApiVersion = apiVersion;
    }
}
