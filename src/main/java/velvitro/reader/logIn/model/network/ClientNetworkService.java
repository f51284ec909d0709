package velvitro.reader.logIn.model.network;

import java.util.List;

import velvitro.reader.logIn.model.models.ClientLibrary;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.i_2;

public interface ClientNetworkService {

  @GET("/ClientId")
  i_2<List<ClientLibrary>> getClientLibraries();

  /**
   * Same list as getClientLibraries, filtered by the app query parameter on the server.
   */
  @GET("/ClientId/byApp")
  i_2<List<ClientLibrary>> getClientLibrariesFilter(@Query("app") String app);
}
