/*
 * Builds Retrofit service proxies for the app's server APIs, assembling a new Gson instance,
 * OkHttpClient and Retrofit for every getter call, so nothing is cached between calls. Base URLs
 * come from the constructor strings, the session preferences' library URL, a stored configuration
 * response, or string resources read through the application context. Most paths swap any URL that
 * AppUtils.isNetworkUrl rejects for libraryUrl; the NubePlayer path falls back to its own URL, and
 * the QuaneRel path uses its URL unchecked. Every client shares the same timeouts and carries the
 * injected AuthInterceptor.
 */
package app.auth

import app.core.http.NullOnEmptyConverterFactory
import app.core.http.Timeouts
import app.di.ServiceLocator
import app.session.SessionPreferences
import util.AppUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import es.velvitro.cra.R
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.data.NubePlayerService
import velvitro.reader_kotlin.data.server.DeactivateService
import velvitro.reader_kotlin.data.server.QuaneRelService
import velvitro.reader_kotlin.data.server.PartnerLibraryService
import velvitro.reader_kotlin.data.server.RetrofitService
import velvitro.reader_kotlin.data.server.bookclub.BookClubService
import velvitro.reader_kotlin.data.server.challenges.ChallengesService
import velvitro.reader_kotlin.data.server.follow.FollowService
import velvitro.reader_kotlin.data.server.history.HistoryService
import velvitro.reader_kotlin.data.server.hold.HoldService
import velvitro.reader_kotlin.data.server.notifications.NotificationsService
import velvitro.reader_kotlin.data.server.onboarding.OnboardingService
import velvitro.reader_kotlin.data.server.patrons.PatronsService
import velvitro.reader_kotlin.data.server.statistics.StatisticsService
import velvitro.reader_kotlin.data.server.user_groups.UserGroupsService
import velvitro.reader_kotlin.data.server.userlist.UserListService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceFactory(libraryDefault: String, partnerLibraryUrl: String, quaneRelUrl: String, nubePlayerService: String) {

    /**
     * Fallback base URL for the deactivate, partner library, RetrofitService and
     * getBuilderRetrofit2 paths whenever the requested URL fails AppUtils.isNetworkUrl.
     */
    private val libraryUrl: String = libraryDefault
    private val partnerLibraryUrl: String = partnerLibraryUrl
    private val quaneRelUrl: String = quaneRelUrl
    /**
     * Used only by the NubePlayer path, both when the stored configuration has no nubePlayerUrl
     * and when the chosen URL fails isNetworkUrl.
     */
    private val nubePlayerUrl: String = nubePlayerService
    /**
     * Obtained from ServiceLocator as a Lazy; its value is first read inside init through
     * buildOkHttpClient, so the interceptor must be obtainable when the factory is constructed.
     */
    private val headerInterceptor: Lazy<AuthInterceptor> = ServiceLocator.inject(AuthInterceptor::class.java)
    /**
     * Read only when a getter needs the library URL or configuration response, so each call uses
     * the values stored at that moment.
     */
    private val preferences: Lazy<SessionPreferences> = ServiceLocator.inject(SessionPreferences::class.java)

    init {
        // A client is built here and again for every service created below
        buildOkHttpClient()
    }

    /**
     * Timeouts values are read as milliseconds. Application interceptors run in the order added,
     * so the logging interceptor comes before the auth interceptor on each request.
     */
    private fun buildOkHttpClient(): OkHttpClient {

        val loggingInterceptor = HttpLoggingInterceptor()
        // At level NONE the logging interceptor passes requests through without writing anything.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // Connection failures are retried and redirects are followed for every client this builds.
        return OkHttpClient()
            .newBuilder()
            .connectTimeout(Timeouts.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(Timeouts.readTimeout.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(Timeouts.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(getHeaderInterceptor())
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .build()
    }

    /**
     * Points the DeactivateService at the given URL, or at libraryUrl when isNetworkUrl rejects
     * it.
     */
    private fun createDeactivateService(url: String): DeactivateService {

        // serializeNulls writes null properties as JSON null instead of dropping them; the
        // strategy skips any value whose class has the simple name SimpleDateFormat in both
        // directions and excludes no field by name. Every builder below repeats this same Gson
        // setup.
        val gson = GsonBuilder().serializeNulls()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.simpleName == "SimpleDateFormat"
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }
            })
            .create()

        // Retrofit consults converter factories in the order added, so NullOnEmptyConverterFactory
        // gets each body before Gson does.
        val service = Retrofit.Builder()
            .baseUrl(if (!AppUtils.isNetworkUrl(url)) libraryUrl else url) // Falls back to the default library URL
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildOkHttpClient())
            .build().create(DeactivateService::class.java)

        return service

    }

    /**
     * This getter and the ten after it, through getUserGroupsService, differ only in the interface
     * created; each reads the stored library URL at call time, so a changed preference takes
     * effect on the next call.
     */
    fun getBookClubService(): BookClubService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(BookClubService::class.java)
    }

    fun getHoldService(): HoldService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(HoldService::class.java)
    }

    fun getOnboardingService(): OnboardingService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(OnboardingService::class.java)
    }

    fun getPatronsService(): PatronsService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(PatronsService::class.java)
    }

    fun getUserListService(): UserListService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(UserListService::class.java)
    }

    fun getChallengesService(): ChallengesService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(ChallengesService::class.java)
    }

    fun getFollowService(): FollowService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(FollowService::class.java)
    }

    fun getHistoryService(): HistoryService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(HistoryService::class.java)
    }

    fun getNotificationsService(): NotificationsService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(NotificationsService::class.java)
    }

    fun getStatisticsService(): StatisticsService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(StatisticsService::class.java)
    }

    fun getUserGroupsService(): UserGroupsService {

        val retrofit: Retrofit = getBuilderRetrofit2(getPreferences().getLibraryUrl()).build()

        return retrofit.create(UserGroupsService::class.java)
    }

    /**
     * Returns the builder unbuilt so callers can add more before build(). Retrofit's baseUrl
     * throws IllegalArgumentException when the URL's path does not end in a slash, and this method
     * adds none.
     */
    fun getBuilderRetrofit2(baseUrl: String): Retrofit.Builder {

        val gson = GsonBuilder().serializeNulls()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.simpleName == "SimpleDateFormat"
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }
            })
            .create()
        return Retrofit.Builder()
            .baseUrl(if (!AppUtils.isNetworkUrl(baseUrl)) libraryUrl else baseUrl)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildOkHttpClient())
    }

    /**
     * Shared by getRetrofitService and getClientRetrofitService, which differ only in the URL they
     * pass.
     */
    fun createRetrofitService(baseUrl: String): RetrofitService {
        val gson = GsonBuilder().serializeNulls()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.simpleName == "SimpleDateFormat"
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }
            })
            .create()
        val service = Retrofit.Builder()
            .baseUrl(if (!AppUtils.isNetworkUrl(baseUrl)) libraryUrl else baseUrl)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildOkHttpClient())
            .build().create(RetrofitService::class.java)
        return service
    }

    /**
     * Unlike the other builders, this one hands url to Retrofit unchanged, with no isNetworkUrl
     * fallback and no trailing-slash handling.
     */
    private fun createQuaneRelService(url: String): QuaneRelService {
        val gson = GsonBuilder().serializeNulls()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.simpleName == "SimpleDateFormat"
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }
            })
            .create()
        val service = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildOkHttpClient())
            .build().create(QuaneRelService::class.java)
        return service
    }

    private fun createNubePlayerService(url: String): NubePlayerService {
        val gson = GsonBuilder().serializeNulls()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.simpleName == "SimpleDateFormat"
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }
            })
            .create()

        // A network URL gets a trailing slash so Retrofit accepts it; a URL ending in /player
        // becomes one ending in /player/. Any other value is replaced by nubePlayerUrl, which is
        // used as given.
        var urlBase = url
        if (AppUtils.isNetworkUrl(url)) {
            if (!urlBase.endsWith("/")) {
                urlBase += "/"
            }
        } else {
            urlBase = nubePlayerUrl
        }
        val service = Retrofit.Builder()
            .baseUrl(urlBase)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildOkHttpClient())
            .build().create(NubePlayerService::class.java)
        return service
    }

    /**
     * When url fails isNetworkUrl, the partner service is pointed at libraryUrl rather than at
     * partnerLibraryUrl.
     */
    private fun createPartnerLibraryService(url: String): PartnerLibraryService {
        val gson = GsonBuilder().serializeNulls()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.simpleName == "SimpleDateFormat"
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }
            })
            .create()
        val service = Retrofit.Builder()
            .baseUrl(if (!AppUtils.isNetworkUrl(url)) libraryUrl else url)

            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildOkHttpClient())
            .build().create(PartnerLibraryService::class.java)
        return service
    }

    /**
     * Reading value resolves the Lazy; this runs on every buildOkHttpClient call, starting from
     * init.
     */
    private fun getHeaderInterceptor(): AuthInterceptor {
        return headerInterceptor.value
    }

    private fun getPreferences(): SessionPreferences {
        return preferences.value
    }

    /**
     * Uses the constructor URL exactly, with no preference or configuration override.
     */
    fun getQuaneRelService(): QuaneRelService {
        return createQuaneRelService(quaneRelUrl)
    }

    /**
     * A configuration response stored in preferences takes precedence; if the response or its
     * nubePlayerUrl is null, the constructor URL is used, and createNubePlayerService then applies
     * its own fallback and slash handling.
     */
    fun getNubePlayerService(): NubePlayerService {
        val configurationResponse = getPreferences().getConfigurationResponse()
        val urlConfiguration = configurationResponse?.nubePlayerUrl ?: nubePlayerUrl
        return createNubePlayerService(urlConfiguration)
    }

    fun getPartnerLibraryService(): PartnerLibraryService {
        return createPartnerLibraryService(partnerLibraryUrl)
    }

    /**
     * The base URL comes from the LIBRARY_ACTIVATION_URL string resource, read through the
     * application context on each call.
     */
    fun getDeactivateService(): DeactivateService {
        return createDeactivateService(App.getAppContext().getString(R.string.LIBRARY_ACTIVATION_URL))
    }

    /**
     * Follows the session's stored library URL at call time.
     */
    fun getRetrofitService(): RetrofitService {
        return createRetrofitService(getPreferences().getLibraryUrl())
    }

    /**
     * Same interface as getRetrofitService, but based on the VELVITRO_CLIENT_URL string resource.
     */
    fun getClientRetrofitService(): RetrofitService {
        return createRetrofitService(App.getAppContext().getString(R.string.VELVITRO_CLIENT_URL))
    }

}
