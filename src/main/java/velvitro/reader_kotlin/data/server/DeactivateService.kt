/*
 * Declares the device activation calls: one lists activations for a client code and user, and two
 * send a DeviceRegistration body to a device path, by POST or PUT. The leading slash makes each
 * path resolve from the base URL's host root.
 */
package velvitro.reader_kotlin.data.server

import device.ActivationDeviceResponse
import app.session.model.DeviceRegistration as DeviceRegistrationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DeactivateService {

    @GET("/activations")
    suspend fun getRegistrationDevice(
        @Query("clientCode") clientCode: String,
        @Query("userId") userId: String
    ): List<ActivationDeviceResponse>

    @POST("/activations/devices/{deviceId}")
    suspend fun postRegistrationDevice(
        @Path("deviceId") deviceId: String,
        @Body activationResponse: DeviceRegistrationRequest
    ): DeviceRegistrationRequest

    /**
     * Same path and body type as the POST; only the HTTP method differs.
     */
    @PUT("/activations/devices/{deviceId}")
    suspend fun putRegistrationDevice(
        @Path("deviceId") deviceId: String,
        @Body deviceResponse: DeviceRegistrationRequest
    ): DeviceRegistrationRequest
}
