/*
 * Registers or removes a device with POST and DELETE on /registrations, each sending a
 * RegistrationPayload body and yielding the response as a String Single.
 */
package velvitro.reader.logIn.model.network;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

import rx.Single;

import app.session.model.RegistrationPayload;

public interface RegistrationNetworkService {

  @POST("/registrations")
  Single<String> postRegistrationDevice(@Body RegistrationPayload body);

  @HTTP(method = "DELETE", path = "/registrations", hasBody = true)
  Single<String> deleteRegistrationDevice(@Body RegistrationPayload body);

}
