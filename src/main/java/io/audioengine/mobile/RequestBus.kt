/*
 * Event bus built on a PublishRelay wrapped in a SerializedRelay, so calls to send are serialized.
 * Each item goes only to the subscribers present at that moment, and later subscribers get no
 * replay.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

internal class RequestBus {

    private val _bus = SerializedRelay<Any, Any>(PublishRelay.create())

    fun hasObservers() = _bus.hasObservers()

    fun send(o: Any) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<Any> = _bus
}
