// Stand-in for the audio engine SDK's AudioEngineException (io.audioengine.mobile; the SDK is not served); an API error body is read into it.
package io.audioengine.mobile;

public class AudioEngineException extends Exception {
    private String message;

    public AudioEngineException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
