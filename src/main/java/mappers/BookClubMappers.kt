/*
 * Turns one book-club carousel into its UI model, with each learning experience becoming a cover
 * that has no title, its first format as the special format, and its ISBN.
 */
package mappers

import app.cyvotor.BookClubCarouselUi
import app.records.model.RecordAdapterModel
import app.records.model.RecordAdapterType
import bookclub.BookClubCarousel

/**
 * One book-club carousel (patrons/{id}/experiences) as the screen shows it: its title and one
 * cover per learning experience. A cover path without a scheme is taken from the library's URL.
 */
fun BookClubCarousel.toTopTenModel(libraryUrl: String): BookClubCarouselUi =
    BookClubCarouselUi(
        title = title,
        records = items.map { item ->
            val cover = item.coverImageUrl.orEmpty()
            // A cover "/c.jpg" with libraryUrl "L/" becomes "L/c.jpg", with exactly one slash
            // between them however the ends are written, while an empty cover or one containing
            // "://" is kept as it is.
            RecordAdapterModel(
                id = item.id.orEmpty(),
                title = "",
                description = "",
                cover = if (cover.isEmpty() || cover.contains("://")) cover else libraryUrl.trimEnd('/') + "/" + cover.trimStart('/'),
                cover2 = "",
                cover3 = "",
                records = emptyList(),
                type = RecordAdapterType.RECORDS,
                specialFormat = item.formats?.firstOrNull(),
                iconId = null,
                isbn = item.isbn
            )
        }
    )
