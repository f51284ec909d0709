/*
 * Runs the search service's Retrofit interface over real HTTP against a stub library server
 * started as a separate Java process. Each test first fetches a bearer token, which one shared
 * interceptor then attaches to every request. The tests check word search, a format filter, an
 * empty filter and suggestions delivered through ListsSubscriber.
 */
package subscribers

import app.search.ListsResultListener
import app.search2.SearchFacetInfo
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import velvitro.reader.search.model.network.SearchService
import java.net.ServerSocket

/** J07: a search lists the matching titles, a format filter narrows them, an empty search lists every title. */
class SearchJobTest {

    companion object {
        private lateinit var server: Process
        private lateinit var url: String
        private var token = "client"

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port; the socket is closed again so the stub
            // server can bind it.
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("java", "stubs/server/LibraryServer.java", port.toString()).redirectErrorStream(true).start()
            val out = server.inputStream.bufferedReader()
            // Blocks until the server prints its listening line; if the process ends first,
            // readLine gives null, the comparison is false and the loop stops.
            while (out.readLine()?.contains("listening") == false) { }
            // Keeps draining the rest of the output so the server never stalls on a full pipe.
            Thread { out.readLines() }.start()
            url = "http://127.0.0.1:$port"
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.destroy()
    }

    private val http = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()

    private fun service(): SearchService {
        val body = http.newCall(Request.Builder().url("$url/opac/api/v2/token")
            .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()).execute().body!!.string()
        token = JsonParser.parseString(body).asJsonObject.get("token").asString
        return Retrofit.Builder().baseUrl(url).client(http).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(SearchService::class.java)
    }

    @Test
    fun searchListsMatchingTitlesAndFiltersNarrowThem() {
        val search = service()
        val found = search.getSearchByWord(20, 0, "relevance:desc", "jardin", true, true, "1001").toBlocking().value()
        assertEquals(listOf("101", "106"), found.records.map { it.recordId })

        val pdfOnly = search.getSearchByQuery(20, 0, "relevance:desc", "format:PDF", "jardin", null, true, true, "1001", false)
            .toBlocking().value()
        assertEquals(listOf("Manual de jardinería"), pdfOnly.records.map { it.title })

        val all = search.getSearchByFilter(20, 0, "relevance:desc", "", true, true, "1001").toBlocking().value()
        assertEquals(15, all.total)
    }

    @Test
    fun suggestionsReachTheListenerAsFacetInfos() {
        var labels = listOf<String>()
        // RxJavaCallAdapterFactory.create() runs the call on the subscribing thread, so labels is
        // already set when the assertion runs.
        service().getSearchSuggest("cuentos").subscribe(ListsSubscriber(object : ListsResultListener {
            override fun onLists(infos: List<SearchFacetInfo>) { labels = infos.map { it.label } }
            override fun onError(error: String) = throw AssertionError(error)
        }))
        assertEquals(listOf("Cuentos para dormir"), labels)
    }
}
