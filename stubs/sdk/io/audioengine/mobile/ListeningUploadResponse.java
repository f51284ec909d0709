// Stand-in for the audio engine SDK's ListeningUploadResponse (io.audioengine.mobile; the SDK is not served): the reply to an upload of listened events.
package io.audioengine.mobile;

class ListeningUploadResponse {
}
