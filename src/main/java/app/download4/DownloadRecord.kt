/*
 * Bundles an unsent HTTP call with its target file, sizes and the caller's progress callback.
 */
package app.download4

import app.loan.DownloadState
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call

data class DownloadRecord(
    val call: Call<ResponseBody>,
    val fullRecordId: String,
    val totalResourceSize: Long,
    val checkoutId: Int,
    val file: File,
    val state: (DownloadState) -> Unit
)
