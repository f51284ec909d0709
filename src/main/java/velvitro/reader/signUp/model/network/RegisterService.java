/*
 * Declares the Retrofit calls used in sign-up: looking up registration options for a RUT,
 * validating a code and a postal code, and posting the filled fields. Each call returns an RxJava
 * Single.
 */
package velvitro.reader.signUp.model.network;

import java.util.List;

import velvitro.reader.main.model.network.response.AppConfig;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Single;

import app.model5.AddressInfo;

import app.model5.UserStatus;

import velvitro.reader.signUp.model.network.request.RegisterField;

public interface RegisterService {

    @GET("/opac/api/v2/login/get-info-rut")
    Single<List<AppConfig.RegisterOption>> getInfoRUT(
            @Query("rut") String rut,
            @Query("multipleId") int multipleId
    );

    /**
     * The result type is Void, so only the success or error of the call matters.
     */
    @GET("/opac/api/v2/code/validate")
    Single<Void> getValidateCode(@Query("code") String code);

    @GET
    Single<AddressInfo> getValidateCodePostal(@Url String url);

    //Sign Up
    @POST("opac/api/v2/register")
    Single<UserStatus> postRegister(
            @Query("code") String code,
            @Query("multipleId") String multipleId,
            @Body List<RegisterField> listFields
    );
}
