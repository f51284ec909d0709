/*
 * Checks two record mappers under Robolectric, which supplies a working Parcel. A SearchResult's
 * model must read back through SearchItem's CREATOR, and an RssItem without its own cover must
 * take the parent's.
 */
package mapper

import android.os.Parcel
import app.loan.RecordBook
import app.rss.RssItem
import app.search.SearchResult
import app.userlists.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecordSetMappersTest {

    @Test
    fun emptySearchGoesToTheResultsScreenThroughAParcel() {
        val result = SearchResult(
            total = 2,
            items = listOf(RecordBook("101", "http://c/101.jpg", "1", "es", "978", listOf("EPUB"))),
            recordIds = listOf(101, 102)
        )
        val parcel = Parcel.obtain()
        result.toRecordSetModel().writeToParcel(parcel, 0)
        // Reading starts where writing stopped, so the parcel is rewound before SearchItem reads
        // it.
        parcel.setDataPosition(0)
        val item = SearchItem.CREATOR.createFromParcel(parcel)

        assertEquals(2, item.totalCount)
        // counts carries recordIds across, and filters stays null because none was given.
        assertEquals(listOf(101, 102), item.counts)
        assertEquals("101", item.documents!![0].recordId)
        assertEquals("http://c/101.jpg", item.documents!![0].coverUrl)
        assertNull(item.filters)
    }

    @Test
    fun rssItemWithoutCoverTakesTheParentCover() {
        val own = RssItem("7", "101", "T", "http://c/own.jpg", null, "").toCoverRecord("http://c/parent.jpg")
        // An empty cover string counts as no cover, so the parent's URL is used, while rssRhId
        // keeps the item's own id "8".
        val none = RssItem("8", "102", "T", "", null, "").toCoverRecord("http://c/parent.jpg")

        assertEquals("http://c/own.jpg", own.toRecordModel().cover)
        assertEquals("http://c/parent.jpg", none.toRecordModel().cover)
        assertEquals("8", none.toRecordModel().rssRhId)
    }
}
