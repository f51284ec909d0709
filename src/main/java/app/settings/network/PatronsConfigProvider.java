/*
 * Creates the patrons configuration service by taking the default Retrofit from the shared
 * RetrofitClient singleton and generating the service interface from it.
 */
package app.settings.network;

import velvitro.reader.settings.model.network.PatronsConfigService;

import app.core.http.RetrofitClient;

import retrofit2.Retrofit;

public class PatronsConfigProvider {

    private final RetrofitClient retrofit = RetrofitClient.getInstance();

    public PatronsConfigService createPatronsConfigService() {
        Retrofit retrofit2 = retrofit.createDefaultRetrofit();
        return retrofit2.create(PatronsConfigService.class);
    }
}
