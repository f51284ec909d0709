/*
 * Bundles a carousel's title with the record models it shows.
 */
package app.cyvotor

import app.records.model.RecordAdapterModel

data class BookClubCarouselUi(
    val title: String,
    val records: List<RecordAdapterModel>
)
