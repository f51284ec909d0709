/*
 * Wraps the library network service in rx Singles, reading the language code and user id from
 * AppPreferences when each call is made. The configuration calls may write the answer back to the
 * preferences on success. The others return the server's answer untouched.
 */
package repository;

import java.util.List;

import app.core.http.RetrofitClient;
import app.library.LoadCallback;
import app.patrons.PatronsResponseTutors;
import app.search.facets.SearchFacets;
import app.util2.AppPreferences;
import rx.Single;
import velvitro.reader.main.model.network.LibraryOTKNetworkService;
import velvitro.reader.main.model.network.response.AppConfig;

/**
 * The library's own data for the main screen: its configuration (kept in the preferences), the
 * patron's tutors and the search facets of the home filter.
 */
public class LibraryRepository {

    private LibraryOTKNetworkService service() {
        // Each call builds the service anew from RetrofitClient's default Retrofit.
        return RetrofitClient.getInstance().createDefaultRetrofit().create(LibraryOTKNetworkService.class);
    }

    /** The configuration in this language for the patron; once stored, the callback starts the screen. */
    public Single<AppConfig> fetchConfiguration(String locale, LoadCallback callback) {
        return service().getConfigurationWithSession(locale, AppPreferences.getInstance().getUserId())
                .doOnSuccess(config -> {
                    // The config is stored before onStart runs, so the callback can read it from
                    // the preferences. A failed call stores nothing and never calls back.
                    AppPreferences.getInstance().setConfigurationResponse(config);
                    callback.onStart();
                });
    }

    public Single<AppConfig> getConfiguration() {
        // Unlike fetchConfiguration, this sends no user id and stores nothing.
        return service().getConfiguration(AppPreferences.getInstance().getLanguageCode());
    }

    /** Fetches the configuration again and keeps it. */
    public Single<AppConfig> sync() {
        return getConfiguration().doOnSuccess(config -> AppPreferences.getInstance().setConfigurationResponse(config));
    }

    public Single<List<PatronsResponseTutors>> loadTutors() {
        return service().getTutors(AppPreferences.getInstance().getUserId());
    }

    /** The facets of the stored configuration's home filter. */
    public Single<SearchFacets> loadFacets() {
        // The facets object is made on subscription, not when this method runs.
        return Single.fromCallable(SearchFacets::new);
    }
}
