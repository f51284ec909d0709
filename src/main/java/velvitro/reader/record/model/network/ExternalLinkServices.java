package velvitro.reader.record.model.network;

import statistics.GenericStatisticsBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.i_2;

/**
 * Retrofit endpoint for reporting a generic statistics event. The body is serialized as the
 * request payload.
 */
public interface ExternalLinkServices {

    @POST("/opac/api/v2/records/statistics/generic")
    i_2<Void> postGenericStatisticsExternalView(@Body GenericStatisticsBody genericStatisticsBody);
}
