// Stand-in for the audio engine SDK's Dagger ListeningComponent (io.audioengine.mobile; the SDK is not served), implemented by DaggerListeningComponent.
package io.audioengine.mobile;

interface ListeningComponent {
    void inject(ListeningTracker listeningTracker);
}
