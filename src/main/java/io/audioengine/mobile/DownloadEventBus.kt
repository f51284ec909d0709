/*
 * Broadcasts DownloadEvent values from any thread through a serialized publish relay; subscribers
 * receive only events sent after they subscribe.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable
import rx.schedulers.Schedulers

class DownloadEventBus {

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }

    private val _bus: SerializedRelay<DownloadEvent, DownloadEvent> = SerializedRelay(PublishRelay.create())

    fun send(o: DownloadEvent) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<DownloadEvent> {
        // Subscription work is moved onto the RxJava io scheduler.
        return _bus.subscribeOn(Schedulers.io())
    }
}
