package velvitro.reader.logIn.model.network;

import payload.CustomLabels;

import okhttp3.d0_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.i_2;

import app.session.model.UserProfile;

public interface OTKNetworkService {

  /**
   * Returns the raw response body, without conversion to a model, for the caller to read.
   */
  @GET("/opac/api/v2/login/external")
  Call<d0_2> getExternalLoginUrl(@Query("type") String type,
      @Query("client") String client,
      @Query("callback") String callback);

  @POST("/opac/api/v2/login/external")
  i_2<UserProfile> postExternalLogin(@Query("type") String type,
      @Query("client") String client,
      @Body CustomLabels customLabels);

  /**
   * Sends credentials as query parameters instead of a form body, unlike the form-encoded login
   * calls below.
   */
  @POST("/opac/api/v2/login/remote")
  i_2<UserProfile> loginRemoteOtkWithoutLibrary(@Query("uid") String uid,
      @Query("date") String date,
      @Query("hash") String hash,
      @Query("pw") String pw);

  /**
   * Logs in again with an existing access token for the given client instead of the user's
   * credentials.
   */
  @POST("/opac/api/v2/login/external/refresh")
  i_2<UserProfile> postExternalLoginWithToken(@Query("client") String client,
      @Query("access_token") String accessToken);

  /**
   * The three login variants share one endpoint and differ only in the extra form field, library
   * id or userType; omit it to send neither.
   */
  @FormUrlEncoded
  @POST("/opac/api/v2/login")
  i_2<UserProfile> loginOtk(@Field("userId") String userId, @Field("password") String password,
      @Field("library") String libraryId);

  @FormUrlEncoded
  @POST("/opac/api/v2/login")
  i_2<UserProfile> loginOtkWithoutLibrary(@Field("userId") String userId,
      @Field("password") String password);

  @FormUrlEncoded
  @POST("/opac/api/v2/login")
  i_2<UserProfile> loginOtkWithUserType(@Field("userId") String userId,
      @Field("password") String password, @Field("userType") int userType);

}
