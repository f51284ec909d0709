package app.core.http;

import app.auth.AuthInterceptor;

import app.util2.AppPreferences;
import app.util2.AppUtils;

import ui.callbacks.ServiceLocator;

import es.velvitro.cra.R;

import httplogging.HttpLogger;

import java.util.concurrent.TimeUnit;

import json.ExclusionRule;
import json.FieldInfo;
import json.JsonParser;
import json.JsonParserBuilder;

import lazy.Lazy;

import velvitro.reader.base.view.App;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import scheduler.IoScheduler;

/**
 * Singleton that builds Retrofit instances sharing the auth interceptor and the timeouts in
 * Timeouts.
 */
public class RetrofitClient {

    private final Lazy<AuthInterceptor> service;
    private static RetrofitClient instance;

    private RetrofitClient() {
        this.service = ServiceLocator.inject(AuthInterceptor.class);

        // The result is dropped; createRetrofit builds a fresh client for every instance.
        buildClient();
    }

    private OkHttpClient buildClient() {
        HttpLogger logging = new HttpLogger();
        logging.setLevel(HttpLogger.Level.NONE);

        // Timeouts are read when this runs, so they must be set before a Retrofit is created.
        return new OkHttpClient()
                .newBuilder()
                .e(Timeouts.connectTimeout, TimeUnit.MILLISECONDS)
                .q(Timeouts.writeTimeout, TimeUnit.MILLISECONDS)
                .o(Timeouts.readTimeout, TimeUnit.MILLISECONDS)
                .a(logging)
                .a(service.getValue())
                .k(true)
                .j(true)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit createRetrofit(String baseUrlToUse) {
        JsonParser jsonParser = new JsonParserBuilder()
                .configure()
                .exclude(new ExclusionRule() {
                    @Override
                    public boolean skipClass(Class<?> aClass) {
                        // Keeps SimpleDateFormat out of JSON conversion.
                        return aClass.getSimpleName().equals("SimpleDateFormat");
                    }

                    @Override
                    public boolean skipField(FieldInfo fieldInfo) {
                        return false;
                    }
                })
                .build();

        // A non-network URL falls back to the resource library URL, or to the stored one when that
        // resource is empty.
        String baseUrl = AppUtils.isNetworkUrl(baseUrlToUse) ? baseUrlToUse : getBaseUrl();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(IoScheduler.io()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(jsonParser))
                .client(buildClient())
                .build();
    }

    private String getBaseUrl() {
        if (App.getResourceString(R.string.libraryUrl).equals("")) {
            return AppPreferences.getInstance().getLibraryUrl();
        }
        return App.getResourceString(R.string.libraryUrl);
    }

    public Retrofit createDefaultRetrofit() {
        return createRetrofit(AppPreferences.getInstance().getLibraryUrl());
    }
}
