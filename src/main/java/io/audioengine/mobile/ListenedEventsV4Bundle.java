package io.audioengine.mobile;

import java.util.ArrayList;

import n8.c_2;

class ListenedEventsV4Bundle {
  @c_2("udid") String mUuID;
  @c_2("audioengine") AudioEngineInfo mAudioEngineInfo;
  @c_2("system") SystemInfo mSystemInfo;
  @c_2("events") Object[] mEvents;

  ListenedEventsV4Bundle(String uuid, AudioEngineInfo audioEngineInfo,
      SystemInfo systemInfo, ArrayList<ListenedEventV4> events) {
    mUuID = uuid;
    mAudioEngineInfo = audioEngineInfo;
    mSystemInfo = systemInfo;
    // Copies the events into a new array here. An empty list gives an empty array and a null list
    // throws.
    mEvents = events.toArray();
  }
}
