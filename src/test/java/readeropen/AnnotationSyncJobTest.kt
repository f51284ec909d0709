/*
 * Syncs annotations between the app and the test server. A note is posted straight to the server
 * as another device, the title is borrowed and opened, and a bookmark is made locally. Once the
 * local annotations table is empty, the app's list must match the server's list id for id, in the
 * same order. The server runs once for the class; each test signs in afresh and stops Koin
 * afterwards.
 */
package readeropen

import annotation.AnnotationManager
import annotations.AnnotationStore
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import velvitro.reader.base.view.App
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer

/** J11 sync: the patron's bookmark goes up to the partner service, a note made on another device comes down. */
@RunWith(RobolectricTestRunner::class)
class AnnotationSyncJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signInAfresh()
    @After fun tearDown() = stopKoin()

    /** Ana's other device, straight at the server: signs in and calls [path]. */
    private fun otherDevice(method: String, path: String, body: RequestBody? = null): String {
        // Each call sends the token as a bearer header and returns the response body as text. POST
        // is the default method, and GET is given a null body.
        fun call(path: String, token: String, b: RequestBody?, m: String = "POST") = OkHttpClient().newCall(Request.Builder().url(TestServer.url + path)
            .header("Authorization", "Bearer $token").method(m, b).build()).execute().body!!.string()
        // The token request itself carries the fixed bearer "app". The token it returns then
        // authorises both the login and the call to path.
        val token = JsonParser.parseString(call("/opac/api/v2/token", "app", FormBody.Builder().build())).asJsonObject["token"].asString
        call("/opac/api/v2/login", token, FormBody.Builder().add("userId", "ana").add("password", "ana123").build())
        return call(path, token, body, method)
    }

    @Test
    fun bookmarkGoesUpAndANoteFromAnotherDeviceComesDown() {
        otherDevice("POST", "/annotations/v2", """{"userId":"1001","libraryId":"demo","bookId":"101","isBookmark":false,"createDate":1,
            "notes":"Otra mirada","selectedText":"senderos","idRef":"chapter-1","locationCfi":"/4/2","color":"yellow","progress":10}"""
            .toRequestBody("application/json".toMediaType()))
        Patron.borrowAndOpen("101") // opening the title brings its annotations down
        AnnotationStore().createNote("101", "/4/8", "chapter-2") // the reader's bookmark (ReaderPresenter.addBookmark)
        val dao = App.getDatabase().annotationsDao()
        TestServer.await { dao.listAllEntries().isEmpty() } // none left to upload

        val listed = AnnotationManager().getAnnotationsByDocument("101")
        assertEquals(listOf("Otra mirada" to false, "" to true), listed.map { it.color to it.isFavorite }) // notes text, bookmark
        // The server is asked for library demo, user 1001, book 101, and its ids must equal the
        // local ones in the same order.
        val onServer = JsonParser.parseString(otherDevice("GET", "/annotations/v2/demo/1001/101", null)).asJsonArray.map { it.asJsonObject["id"].asString }
        assertEquals(listed.map { it.id }, onServer)
    }
}
