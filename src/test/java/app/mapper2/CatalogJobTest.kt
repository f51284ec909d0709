/*
 * Runs the catalogue path end to end against a stub library server started as a separate java
 * process. It fetches a token, builds the app's Retrofit service over an OkHttp client that sends
 * that token as a bearer header, and checks the carousel names, the first carousel's record ids
 * and titles, and the cover paths. One server serves the whole class and is destroyed after it.
 */
package app.mapper2

import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import mapper.toRecordModelFromDetail
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import velvitro.reader_kotlin.data.server.RetrofitService
import java.net.ServerSocket

/** J06: the catalogue tab shows the library's collections (records/collections) as carousels of covers with their titles. */
class CatalogJobTest {

    companion object {
        private lateinit var server: Process
        private lateinit var url: String
        /**
         * The interceptor reads this on every request, so replacing it after the token call
         * changes the header of every later call.
         */
        private var token = "client"

        @BeforeClass @JvmStatic
        fun startServer() {
            // Binding port 0 picks a free port, which is released again before the server takes
            // it.
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("java", "stubs/server/LibraryServer.java", port.toString()).redirectErrorStream(true).start()
            val out = server.inputStream.bufferedReader()
            // Blocks until the server prints a line containing listening. A null line at the end
            // of output also ends the loop, because null is not equal to false.
            while (out.readLine()?.contains("listening") == false) { }
            // Drains the rest of the output on another thread, so the server never stalls on a
            // full pipe.
            Thread { out.readLines() }.start()
            url = "http://127.0.0.1:$port"
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.destroy()
    }

    private val http = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()

    @Test
    fun catalogueShowsCollections() = runBlocking {
        val body = http.newCall(Request.Builder().url("$url/opac/api/v2/token")
            .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()).execute().body!!.string()
        token = JsonParser.parseString(body).asJsonObject.get("token").asString
        val service = Retrofit.Builder().baseUrl(url).client(http).addConverterFactory(GsonConverterFactory.create())
            .build().create(RetrofitService::class.java)

        // Asks for the carousels of 1001 in es and maps each one through toRequest and then
        // toEvent.
        val carousels = service.getCarrousel("1001", "es").map { it.toRequest().toEvent() }

        assertEquals(listOf("Novedades", "Libros electrónicos", "Audiolibros y vídeo", "Recursos en línea", "Listas de lectores"), carousels.map { it.name })
        val novelties = carousels.first().records.map { it.toRecordModelFromDetail() }
        assertEquals(listOf("109", "107", "105", "102", "110"), novelties.map { it.id })
        assertEquals(listOf("Documental: los ríos", "La voz del bosque", "Guía de astronomía", "Cocina de temporada", "Curso de dibujo"), novelties.map { it.title })
        // Covers are checked by suffix only, so the host part of each URL is not asserted.
        assertTrue(novelties.all { it.cover.endsWith("/files/covers/${it.id}.png") })
    }
}
