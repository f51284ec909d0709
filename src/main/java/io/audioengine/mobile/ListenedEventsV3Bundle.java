package io.audioengine.mobile;

import java.util.List;

import n8.c_2;

class ListenedEventsV3Bundle {
  @c_2("udid") String mUuID;
  @c_2("audioengine") AudioEngineInfo mAudioEngineInfo;
  @c_2("system") SystemInfo mSystemInfo;
  @c_2("events") Object[] mEvents;

  ListenedEventsV3Bundle(String uuid, AudioEngineInfo audioEngineInfo,
      SystemInfo systemInfo, List<ListenedEventV3> events) {
    mUuID = uuid;
    mAudioEngineInfo = audioEngineInfo;
    mSystemInfo = systemInfo;
    // Copies the events into a new array, so later changes to the list don't appear here. A null
    // list throws.
    mEvents = events.toArray();
  }
}
