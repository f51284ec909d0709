// Stand-in for the audio engine SDK's ListeningService (io.audioengine.mobile; the SDK is not served): uploads listened events under the session key.
package io.audioengine.mobile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

interface ListeningService {
    @POST("listened")
    Call<ListeningUploadResponse> uploadEvents(@Header("Session-Key") String sessionId, @Body ListenedEventsV4Bundle bundle);

    @POST("listened/migrated")
    Call<ListeningUploadResponse> uploadMigratedEvents(@Header("Session-Key") String sessionId, @Body ListenedEventsV3Bundle bundle);
}
