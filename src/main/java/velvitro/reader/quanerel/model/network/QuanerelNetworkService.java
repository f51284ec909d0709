/*
 * Retrofit interface with two calls: one posts a session request as the request body, the other
 * fetches a loan from a full URL given at call time through @Url.
 */
package velvitro.reader.quanerel.model.network;

import loan.model.QuanerelLoan;
import loan.model.ExternalListener;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Single;

public interface QuanerelNetworkService {

    @POST("/v4/sessions")
    Single<ExternalListener> getQuanerelSession(@Body QuanerelSessionRequest request);

    @GET
    Single<QuanerelLoan> getQuanerelResources(@Url String url);
}
