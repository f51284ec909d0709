package velvitro.reader.main.model.network;

import java.util.List;

import com.google.gson.JsonObject;

import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.main.model.network.response.MenuItem2;
import velvitro.reader.main.model.network.response.AccessTokenResponse;

import app.patrons.PatronsResponseTutors;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

/** The interface Library otk network service. */
public interface LibraryOTKNetworkService {

  /** Request to update the client access token */
  @FormUrlEncoded
  @POST("/opac/api/v2/token")
  Single<AccessTokenResponse> updateToken(
      @Header("Authorization") String authorization, @Field("grant_type") String grantType);

  /** Request to configuration. */
  @GET("/opac/api/v2/configuration")
  Single<AppConfig> getConfiguration(@Query("locale") String deviceLocale);

  /** Request to configuration with session. */
  @GET("/opac/api/v2/configuration")
  Single<AppConfig> getConfigurationWithSession(
      @Query("locale") String deviceLocale, @Query("patronId") String userId);

  /** Request to tutors list. */
  @GET("/opac/api/v2/patrons/{userId}/tutors")
  Single<List<PatronsResponseTutors>> getTutors(@Path("userId") String userId);

  /** Request to footer list. */
  @GET("/opac/api/v2/footer")
  Single<List<MenuItem2>> getFooter();

  /** Get translate assets to current user language. */
  @GET("/assets/i18n/{locale}.json")
  Single<JsonObject> getAssets(@Path("locale") String locale);
}
