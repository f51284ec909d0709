/*
 * Retrofit interface for the device activation endpoints, each call returning an RxJava Single.
 * One call lists activations filtered by client code and user id, one creates an activation from a
 * registration body, and one updates a single device's registration, with the device id filled
 * into the path.
 */
package velvitro.reader.deactivateDevice.model.network;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

import app.session.model.DeviceSession;
import app.session.model.DeviceRegistration;

public interface DeactivateService {

    @GET("activations")
    Single<List<DeviceSession>> getRegistrationDevice(@Query("clientCode") String clientCode,
                                                  @Query("userId") String userId);

    @POST("activations")
    Single<DeviceSession> postRegistrationDevice(@Body DeviceRegistration body);

    @PUT("activations/devices/{deviceId}")
    Single<DeviceRegistration> putRegistrationDevice(@Path("deviceId") String deviceId,
                                                      @Body DeviceRegistration body);
}
