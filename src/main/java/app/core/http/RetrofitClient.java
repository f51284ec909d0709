/*
 * Builds Retrofit instances that share one setup: OkHttp timeouts from Timeouts, an auth
 * interceptor from the service locator, Rx calls on the IO scheduler, and Gson behind the
 * null-on-empty converter. getInstance lazily creates the single client. createRetrofit picks a
 * base URL and builds a fresh OkHttp client on each call, so Timeouts changes apply to later
 * Retrofits.
 */
package app.core.http;

import app.auth.AuthInterceptor;

import app.util2.AppPreferences;
import util.AppUtils;

import app.di.ServiceLocator;

import es.velvitro.cra.R;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Lazy;

import velvitro.reader.base.view.App;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class RetrofitClient {

    private final Lazy<AuthInterceptor> service;
    private static RetrofitClient instance;

    private RetrofitClient() {
        this.service = ServiceLocator.inject(AuthInterceptor.class);

        buildClient();
    }

    /**
     * Timeouts are read at build time; unset values stay 0, which OkHttp treats as no timeout.
     */
    private OkHttpClient buildClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(Timeouts.connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(Timeouts.writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(Timeouts.readTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .addInterceptor(service.getValue())
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit createRetrofit(String baseUrlToUse) {
        Gson jsonParser = new GsonBuilder()
                .serializeNulls()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        // Any class whose simple name is SimpleDateFormat is skipped, so such
                        // fields are neither serialized nor parsed.
                        return aClass.getSimpleName().equals("SimpleDateFormat");
                    }

                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldInfo) {
                        return false;
                    }
                })
                .create();

        // A string that isn't a network URL falls back to getBaseUrl.
        String baseUrl = AppUtils.isNetworkUrl(baseUrlToUse) ? baseUrlToUse : getBaseUrl();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(jsonParser))
                .client(buildClient())
                .build();
    }

    private String getBaseUrl() {
        // A non-empty libraryUrl resource takes priority over the stored preference.
        if (App.getStringResource(R.string.libraryUrl).equals("")) {
            return AppPreferences.getInstance().getLibraryUrl();
        }
        return App.getStringResource(R.string.libraryUrl);
    }

    public Retrofit createDefaultRetrofit() {
        return createRetrofit(AppPreferences.getInstance().getLibraryUrl());
    }
}
