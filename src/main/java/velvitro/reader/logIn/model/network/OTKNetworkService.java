/*
 * Retrofit endpoints for the OTK login flows under /opac/api/v2/login; apart from
 * getExternalLoginUrl, each resolves to a UserProfile through an RxJava Single. Three methods post
 * to the same form endpoint and differ only in whether a library id or a user type is sent
 * alongside userId and password. getExternalLoginUrl instead returns a raw Call with the response
 * body, which the caller must execute and read itself.
 */
package velvitro.reader.logIn.model.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

import app.session.model.UserProfile;

public interface OTKNetworkService {

  @GET("/opac/api/v2/login/external")
  Call<ResponseBody> getExternalLoginUrl(@Query("type") String type,
      @Query("client") String client,
      @Query("callback") String callback);

  /**
   * Custom labels are sent as a JSON body, while type and client go in the query string.
   */
  @POST("/opac/api/v2/login/external")
  Single<UserProfile> postExternalLogin(@Query("type") String type,
      @Query("client") String client,
      @Body JsonObject customLabels);

  @POST("/opac/api/v2/login/remote")
  Single<UserProfile> loginRemoteOtkWithoutLibrary(@Query("uid") String uid,
      @Query("date") String date,
      @Query("hash") String hash,
      @Query("pw") String pw);

  @POST("/opac/api/v2/login/external/refresh")
  Single<UserProfile> postExternalLoginWithToken(@Query("client") String client,
      @Query("access_token") String accessToken);

  @FormUrlEncoded
  @POST("/opac/api/v2/login")
  Single<UserProfile> loginOtk(@Field("userId") String userId, @Field("password") String password,
      @Field("library") String libraryId);

  @FormUrlEncoded
  @POST("/opac/api/v2/login")
  Single<UserProfile> loginOtkWithoutLibrary(@Field("userId") String userId,
      @Field("password") String password);

  @FormUrlEncoded
  @POST("/opac/api/v2/login")
  Single<UserProfile> loginOtkWithUserType(@Field("userId") String userId,
      @Field("password") String password, @Field("userType") int userType);

}
