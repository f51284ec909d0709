// Stand-in for the audio engine SDK's ListeningSource (io.audioengine.mobile; the SDK is not served): what the listening tracker reads from the player.
package io.audioengine.mobile;

interface ListeningSource {
    String getPathToEar();

    String getScreenState();

    Float getSpeed();

    String getUuid();

    AudioEngineInfo getAudioEngineInfo();

    SystemInfo getSystemInfo();

    String getSessionId();
}
