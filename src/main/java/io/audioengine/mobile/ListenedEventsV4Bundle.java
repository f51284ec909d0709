/*
 * Same payload shape as the V3 bundle but for V4 events taken from an ArrayList; toArray copies
 * them at construction, so events added afterwards are not included.
 */
package io.audioengine.mobile;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

class ListenedEventsV4Bundle {
  @SerializedName("udid") String mUuID;
  @SerializedName("audioengine") AudioEngineInfo mAudioEngineInfo;
  @SerializedName("system") SystemInfo mSystemInfo;
  @SerializedName("events") Object[] mEvents;

  ListenedEventsV4Bundle(String uuid, AudioEngineInfo audioEngineInfo,
      SystemInfo systemInfo, ArrayList<ListenedEventV4> events) {
    mUuID = uuid;
    mAudioEngineInfo = audioEngineInfo;
    mSystemInfo = systemInfo;
    mEvents = events.toArray();
  }
}
