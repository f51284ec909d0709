/*
 * Each statisticsService call gets a default Retrofit from the shared client singleton and creates
 * a StatisticsService proxy from it.
 */
package app.statistics;

import velvitro.reader.statistics.model.network.StatisticsService;

import app.core.http.RetrofitClient;

public class StatisticsApi {

    private final RetrofitClient retrofit;

    public StatisticsApi() {
        this.retrofit = RetrofitClient.getInstance();
    }

    public StatisticsService statisticsService() {
        return retrofit.createDefaultRetrofit().create(StatisticsService.class);
    }
}
