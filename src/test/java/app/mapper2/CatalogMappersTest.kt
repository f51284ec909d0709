/*
 * Checks three catalogue mappings: a client library list becomes a LISTS row keyed by its numeric
 * id, with covers from its first items and a count of all of them; book club covers with a
 * relative path are joined onto the base given to toTopTenModel; and the generic catalogue type
 * string maps to the catalogue title.
 */
package app.mapper2

import app.records.model.RecordAdapterType
import bookclub.BookClubCarousel
import catalogue.CatalogueType
import es.velvitro.cra.R
import app.data.response.RecordBookResponse
import lists.ClientLibraryItem
import lists.UserListItem
import mapper.toRecordModelFromList
import mappers.toTopTenModel
import org.junit.Assert.assertEquals
import org.junit.Test

class CatalogMappersTest {

    @Test
    fun aUserListRowOpensTheListAndShowsItsFirstThreeCovers() {
        // Four items carry c1 to c4, so the row must stop at three covers while totalItems still
        // counts all four.
        val items = (1..4).map { UserListItem(it, 7, "10$it", "t$it", "c$it", null, null, "") }
        val row = ClientLibraryItem(7, "1001", "Mi lista", null, false, 0, null, null, items, true, 0, false)
            .toRecordModelFromList()

        assertEquals(RecordAdapterType.LISTS, row.type)
        assertEquals("7", row.id)
        assertEquals(listOf("c1", "c2", "c3"), listOf(row.cover, row.cover2, row.cover3))
        assertEquals(4, row.totalItems)
    }

    @Test
    fun aRelativeBookClubCoverIsTakenFromTheLibrary() {
        val carousel = BookClubCarousel("Club", listOf(
            RecordBookResponse(id = "1", coverImageUrl = "/files/covers/1.png"),
            RecordBookResponse(id = "2", coverImageUrl = "http://cdn/2.png")))
            .toTopTenModel("http://127.0.0.1:8089/")

        // Only the relative path gets the base prepended; the absolute cover URL comes back
        // unchanged.
        assertEquals(listOf("http://127.0.0.1:8089/files/covers/1.png", "http://cdn/2.png"), carousel.records.map { it.cover })
    }

    @Test
    fun aGenericCatalogueIsTitledAsACatalogue() {
        assertEquals(R.string.CATALOG_TITLE, CatalogueType.fromTypeCatalog("genericByListSelection").titleResId)
    }
}
