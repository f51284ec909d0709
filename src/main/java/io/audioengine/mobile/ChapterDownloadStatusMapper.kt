/*
 * Reduces a cursor of rows, each with a "downloadStatus" column, to one overall DownloadStatus,
 * for use as an RxJava Func1. Every row is scanned to set flags, and the flags are then ranked.
 */
package io.audioengine.mobile

import android.database.Cursor
import rx.functions.Func1

class ChapterDownloadStatusMapper : Func1<Cursor, DownloadStatus> {
  override fun call(cursor: Cursor): DownloadStatus {
    cursor.let {
      // An empty cursor skips the loop and falls through to NOT_DOWNLOADED at the end.
      if (it.moveToFirst()) {
        var containsQueuedOrDownloading = false
        var containsPausedState = false
        var containsDownloaded = false
        var containsNotDownloaded = false

        while (!it.isAfterLast) {
          val status = Db.getString(it, "downloadStatus")

          // A null status counts as not downloaded, while unrecognised strings set no flag.
          if (status == null
                || status == DownloadStatus.NOT_DOWNLOADED.toString()
          ) {
            containsNotDownloaded = true
          } else if (status == DownloadStatus.DOWNLOADING.toString()
            || status == DownloadStatus.QUEUED.toString()
          ) {
            containsQueuedOrDownloading = true
          } else if (status == DownloadStatus.PAUSED.toString()) {
            containsPausedState = true
          } else if (status == DownloadStatus.DOWNLOADED.toString()) {
            containsDownloaded = true
          }

          it.moveToNext()
        }

        // Priority is - Downloading -> Paused (also a mix of Downloaded and Not Downloaded) -> Not Downloaded -> Downloaded
        return if (containsQueuedOrDownloading) {
          DownloadStatus.DOWNLOADING
        } else if (containsPausedState
          || (containsDownloaded && containsNotDownloaded)
        ) {
          // For example, one DOWNLOADED row and one NOT_DOWNLOADED row, with nothing queued, yield
          // PAUSED.
          DownloadStatus.PAUSED
        } else if (containsNotDownloaded) {
          DownloadStatus.NOT_DOWNLOADED
        } else if (containsDownloaded) {
          DownloadStatus.DOWNLOADED
        } else {
          // Reached when no row's status matched any of the compared values.
          DownloadStatus.NOT_DOWNLOADED
        }
      }
    }

    return DownloadStatus.NOT_DOWNLOADED
  }
}
