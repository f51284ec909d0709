/*
 * Loads library data through a repository, a patron-info store and a media tracker that the
 * constructor creates. loadBook fetches patron info and the configuration for an id together,
 * stores a language code from the result, and then loads facets. load reports completion to its
 * LoadCallback, and fetchList hands tutors to a TutorsSubscriber. The remaining methods delegate
 * to the repository or to AppPreferences.
 */
package app.library;

import app.lastmedia.network.LastMediaServiceProvider;
import app.patron.PatronInfoRepository;
import app.patron2.PatronsResponse;
import app.search.facets.SearchFacets;
import app.util2.AppPreferences;

import repository.LibraryRepository;

import rx.Observable;
import rx.Single;

import subscribers.TutorsSubscriber;

import velvitro.reader.main.model.network.response.AppConfig;

public class LibraryLoader {
    private final LibraryRepository service;
    private final PatronInfoRepository store;
    private final LastMediaServiceProvider tracker;
    private final boolean closed = false;

    public LibraryLoader() {
        this.service = new LibraryRepository();
        this.store = new PatronInfoRepository();
        this.tracker = new LastMediaServiceProvider();
    }

    /**
     * Runs only once both sources have emitted. The language is the patron's locale when both the
     * response and its locale are non-null, otherwise the id string passed as loader. It then
     * starts the facet load with the same callback.
     */
    private Boolean onLoadSuccess(String loader, LoadCallback pids, PatronsResponse callback, AppConfig patron) {
        // Prefer the patron's locale, fall back to the requested one
        AppPreferences.getInstance().setLanguageCode(callback != null && callback.getLocale() != null ? callback.getLocale() : loader);
        this.load(pids);
        return true;
    }

    private static Boolean onLoadError(String loader, Throwable pids) {
        AppPreferences.getInstance().setLanguageCode(loader);
        return false;
    }

    public void load(LoadCallback callback) {
        // onDone fires whether the facets load or fail, so the callback cannot tell the two
        // outcomes apart.
        this.service.loadFacets().subscribe((facets) -> notifyDone(callback, facets), (error) -> callback.onDone());
    }

    public void fetchList(ListCallback callback) {
        this.service.loadTutors().subscribe(new TutorsSubscriber(callback));
    }

    public void loadBook(String id, LoadCallback callback) {
    	// zip pairs the patron-info result with the configuration result. onErrorReturn turns a
    	// failure in either source into false after setting the language to the id, so the bare
    	// subscribe() never receives an error.
    	Observable.zip(this.store.getPatronInfo(id).toObservable(), this.service.fetchConfiguration(id, callback).toObservable(), (callback1, patron) -> this.onLoadSuccess(id, callback, callback1, patron)).onErrorReturn((callback1) -> onLoadError(id, callback1)).subscribe();
    }

    private static void notifyDone(LoadCallback callback, SearchFacets result) {
        callback.onDone();
    }

    public Single<AppConfig> observeBooks() {
        return this.service.getConfiguration();
    }

    public boolean isReady() {
        return AppPreferences.getInstance().hasCredentials();
    }

    public void refresh() {
        this.service.sync().subscribe();
    }

    public void resetSession() {
        // Needs a stored configuration response, because its result is dereferenced directly to
        // copy the intro page settings back into preferences.
        AppPreferences.getInstance().setAppIntroPageConf(AppPreferences.getInstance().getConfigurationResponse().getAppIntroPageConf());
    }
}
