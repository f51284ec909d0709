// Stand-in for the audio engine SDK's playback requests (io.audioengine.mobile; the SDK is not served): what PlaybackEngine sends to its request manager.
package io.audioengine.mobile

class PausePlaybackRequest

class ResumeRequest

class StopRequest

class SeekRequest(val position: Long)

class PlayNextRequest

class PlayPreviousRequest
