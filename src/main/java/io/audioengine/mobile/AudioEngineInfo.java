/*
 * Pair of SDK and API version strings that Gson writes under sdk_version and api_version inside
 * each event bundle's audioengine object.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

public class AudioEngineInfo {
    @SerializedName("sdk_version")
    public String mSdkVersion;
    @SerializedName("api_version")
    public String mApiVersion;

    public AudioEngineInfo(String sdkVersion, String apiVersion) {
        this.mSdkVersion = sdkVersion;
        this.mApiVersion = apiVersion;
    }
}
