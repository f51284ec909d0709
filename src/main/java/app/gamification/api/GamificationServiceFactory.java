/*
 * Builds the GamificationService API proxy from the Retrofit setup held by the shared
 * RetrofitClient.
 */
package app.gamification.api;

import app.core.http.RetrofitClient;

import velvitro.reader.gamification.model.network.GamificationService;

/**
 * Factory for obtaining the {@link GamificationService} instance.
 */
public class GamificationServiceFactory {

    final RetrofitClient apiClient = RetrofitClient.getInstance();

    public GamificationService getGamificationService() {
        // Calls createDefaultRetrofit and create on every call, and this class caches neither
        // result.
        return apiClient.createDefaultRetrofit().create(GamificationService.class);
    }
}
