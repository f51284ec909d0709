// Stand-in for the audio engine SDK's ContentDownloadStatusMapper (io.audioengine.mobile; the SDK is not served): a title's status from its chapters' statuses, by the same rule as ChapterDownloadStatusMapper.
package io.audioengine.mobile

import android.database.Cursor
import rx.functions.Func1

internal class ContentDownloadStatusMapper : Func1<Cursor, DownloadStatus> by ChapterDownloadStatusMapper()
