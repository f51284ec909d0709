package velvitro.reader.deactivateDevice.model.network;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.i_2;

import app.session.model.DeviceSession;
import app.session.model.DeviceRegistration;

/**
 * Device activation endpoints; each call returns a lazy rx stream, so nothing is sent until it is
 * subscribed.
 */
public interface DeactivateService {

    @GET("activations")
    i_2<List<DeviceSession>> getRegistrationDevice(@Query("clientCode") String clientCode,
                                                  @Query("userId") String userId);

    @POST("activations")
    i_2<DeviceSession> postRegistrationDevice(@Body DeviceRegistration body);

    /**
     * The device id goes into the path, and the same registration type is used for the body and
     * the reply.
     */
    @PUT("activations/devices/{deviceId}")
    i_2<DeviceRegistration> putRegistrationDevice(@Path("deviceId") String deviceId,
                                                      @Body DeviceRegistration body);
}
