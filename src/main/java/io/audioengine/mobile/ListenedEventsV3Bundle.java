/*
 * Gson payload pairing a device id, version info and system info with V3 events; the list is
 * copied to a new Object[] at construction, so later list changes are not sent.
 */
package io.audioengine.mobile;

import java.util.List;

import com.google.gson.annotations.SerializedName;

class ListenedEventsV3Bundle {
  @SerializedName("udid") String mUuID;
  @SerializedName("audioengine") AudioEngineInfo mAudioEngineInfo;
  @SerializedName("system") SystemInfo mSystemInfo;
  @SerializedName("events") Object[] mEvents;

  ListenedEventsV3Bundle(String uuid, AudioEngineInfo audioEngineInfo,
      SystemInfo systemInfo, List<ListenedEventV3> events) {
    mUuID = uuid;
    mAudioEngineInfo = audioEngineInfo;
    mSystemInfo = systemInfo;
    mEvents = events.toArray();
  }
}
