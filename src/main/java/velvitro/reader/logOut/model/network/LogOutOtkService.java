/*
 * Retrofit call that requests logout from the OTK API.
 */
package velvitro.reader.logOut.model.network;

import retrofit2.http.GET;

import rx.Single;

public interface LogOutOtkService {
  /** Request to logout OTK . */
  @GET("/opac/api/v2/logout")
  Single<Void> logOutOtk();
}
