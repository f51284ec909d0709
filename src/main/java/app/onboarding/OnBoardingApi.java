/*
 * Builds the onboarding network service: the shared RetrofitClient instance is taken once at
 * construction, and each createService call creates an OnBoardingService proxy from the client's
 * default Retrofit.
 */
package app.onboarding;

import velvitro.reader.onboarding.model.network.OnBoardingService;

import app.core.http.RetrofitClient;

public class OnBoardingApi {

    private final RetrofitClient retrofit;

    public OnBoardingApi() {
        retrofit = RetrofitClient.getInstance();
    }

    public OnBoardingService createService() {
        return retrofit.createDefaultRetrofit().create(OnBoardingService.class);
    }
}
