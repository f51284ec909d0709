/*
 * Passes DownloadStatus values to current subscribers through a serialized publish relay, which
 * lets send be called from several threads; subscribers see only later statuses.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

internal class DownloadStatusBus {

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }

    private val _bus: SerializedRelay<DownloadStatus, DownloadStatus> = SerializedRelay(PublishRelay.create())

    fun send(o: DownloadStatus) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<DownloadStatus> {
        return _bus
    }
}
