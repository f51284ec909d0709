/*
 * Retrofit interface with one POST that sends a GenericStatisticsBody as the request body; the
 * Single carries no response value.
 */
package velvitro.reader.record.model.network;

import app.analytics3.GenericStatisticsBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface ExternalLinkServices {

    @POST("/opac/api/v2/records/statistics/generic")
    Single<Void> postGenericStatisticsExternalView(@Body GenericStatisticsBody genericStatisticsBody);
}
