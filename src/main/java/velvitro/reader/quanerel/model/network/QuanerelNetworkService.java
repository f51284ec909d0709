package velvitro.reader.quanerel.model.network;

import loan.model.Loan;
import loan.model.ExternalListener;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.i_2;

/**
 * The session call uses a fixed absolute path, while resources take a full URL supplied at call
 * time.
 */
public interface QuanerelNetworkService {

    @POST("/v4/sessions")
    i_2<ExternalListener> getQuanerelSession(@Body QuanerelSessionRequest request);

    @GET
    i_2<Loan> getQuanerelResources(@Url String url);
}
