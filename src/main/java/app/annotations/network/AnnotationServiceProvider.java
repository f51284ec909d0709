/*
 * Builds the annotation REST service from the shared Retrofit client. The base URL is read from
 * the app string resource on every call, so the constructor's argument does not affect it.
 */
package app.annotations.network;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.annotations.model.network.AnnotationReaderService;

import app.core.http.RetrofitClient;

public class AnnotationServiceProvider {
    private final RetrofitClient factory;

    public AnnotationServiceProvider(String url) {
        this.factory = RetrofitClient.getInstance();
    }

    public AnnotationReaderService createAnnotationService() {
        return factory.createRetrofit(App.getAppContext().getString(R.string.BASE_URL)).create(AnnotationReaderService.class);
    }
}
