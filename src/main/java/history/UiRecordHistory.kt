/*
 * Holds display data for one history record; as a data class, equality, hashCode and copy use
 * every constructor field, including the mutable statusButton, so changing it alters the hash.
 */
package history

import format.IconFormat
import app.model.Availability
import app.model.ContainerData
import velvitro.reader.utils.widgets.ButtonView

data class UiRecordHistory(
    val recordId: String,
    val title: String,
    val cover: String,
    val bookInfoFormat: IconFormat,
    val author: String,
    val start: Long,
    val end: Long,
    var statusButton: ButtonView.ButtonType? = null,
    val issueDate: String,
    val rssRhId: String,
    val type: String,
    val availability: Availability?,
    val urlCertificate: String,
    val consumptionTime: Long,
    val progress: Int?,
    val container: Boolean,
    val containerData: ContainerData?
)
