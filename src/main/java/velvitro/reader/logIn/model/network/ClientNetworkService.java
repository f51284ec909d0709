/*
 * Retrofit endpoints that return the library list as an RxJava Single, either every library or
 * only those matching the app query value.
 */
package velvitro.reader.logIn.model.network;

import java.util.List;

import velvitro.reader.logIn.model.models.ClientLibrary;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface ClientNetworkService {

  @GET("/ClientId")
  Single<List<ClientLibrary>> getClientLibraries();

  @GET("/ClientId/byApp")
  Single<List<ClientLibrary>> getClientLibrariesFilter(@Query("app") String app);
}
