/*
 * Defines a Koin module that builds the SDK's shared dependencies: a Moshi instance with RFC 3339
 * date handling, an AudioEngineService created through Retrofit from an AudioEngineConfig
 * parameter, one default SharedPreferences, and MrCrypto from an EncryptionConfig parameter. Only
 * the SharedPreferences definition is a single; each of the others is a factory, so every
 * resolution builds new objects. The service factory resolves the Moshi factory itself, so each
 * service gets its own Moshi and OkHttp client.
 */
package io.audioengine.mobile

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.squareup.moshi.Moshi
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val commonModule: Module = module {
    factory {
        val builder = Moshi.Builder()
        val dateJsonAdapter = Rfc3339DateJsonAdapter()
        // Date fields are read and written through the RFC 3339 adapter.
        builder.add(Date::class.java, dateJsonAdapter)

        val build = builder.build()
        build
    }

    // Callers must pass an AudioEngineConfig as the factory parameter; params.get fails without
    // it.
    factory { params ->
        val config = params.get<AudioEngineConfig>()

        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        // INFO maps to BASIC, DEBUG to HEADERS and VERBOSE to BODY; any other level adds no
        // logging interceptor.
        if (config.logLevel() == LogLevel.INFO) {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
            builder.addInterceptor(logging)
        } else if (config.logLevel() == LogLevel.DEBUG) {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            builder.addInterceptor(logging)
        } else if (config.logLevel() == LogLevel.VERBOSE) {
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logging)
        }

        // Adds the session key and a unique request id to every call
        builder.interceptors().add(Interceptor { chain ->
            var original: Request = chain.request()

            // The logging interceptor runs before this one, so logged requests lack Session-Key
            // and X-Request-Id.
            var request: Request =
                original.newBuilder().addHeader("Session-Key", config.sessionId()).addHeader("X-Request-Id",
                    UUID.randomUUID().toString()).build()

            chain.proceed(request)
        })

        // Each service instance gets its own new cached thread pool as its callback executor.
        val build = Retrofit.Builder().client(builder.build()).baseUrl(config.endPoint()).addConverterFactory(
            MoshiConverterFactory.create(get<Moshi>())).addCallAdapterFactory(
            RxJavaCallAdapterFactory.create()).callbackExecutor(Executors.newCachedThreadPool()).build()

        build.create(AudioEngineService::class.java)
    }

    // All resolutions share this one instance, tied to the application context.
    single<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(androidContext())
    }

    // Requires an EncryptionConfig parameter; each resolution builds a new MrCrypto.
    factory { params ->
        MrCrypto(androidContext(), params.get<EncryptionConfig>())
    }
}
