/*
 * Retrofit endpoint for a patron's catalog collections. The path fixes showExperiences=true, and
 * patronId is added as a second query parameter.
 */
package velvitro.reader.catalogue.model.network;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface CatalogServices {

    @GET("/opac/api/v2/records/collections?showExperiences=true")
    Single<List<Object>> getCarrousel(@Query("patronId") String patronID);
}
