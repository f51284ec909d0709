/*
 * Creates the statistics service from the shared RetrofitClient singleton's default Retrofit; each
 * call asks for a Retrofit and generates the interface again.
 */
package app.statistics.network;

import velvitro.reader.statistics_new.framework.data.server.StatisticsService;

import app.core.http.RetrofitClient;

import retrofit2.Retrofit;

public class StatisticsServiceProvider {

    private final RetrofitClient retrofit = RetrofitClient.getInstance();

    public StatisticsService createStatisticsService() {
        Retrofit retrofit2 = retrofit.createDefaultRetrofit();
        return retrofit2.create(StatisticsService.class);
    }
}
