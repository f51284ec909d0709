/*
 * Broadcasts player state; the relay starts at IDLE and replays the latest state to each new
 * subscriber.
 */
package io.audioengine.mobile;

import com.jakewharton.rxrelay.BehaviorRelay;

import rx.Observable;

class PlayerStateBus {
    private final BehaviorRelay<PlayerState> _bus = BehaviorRelay.create(PlayerState.IDLE);

    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    public void send(PlayerState state) {
        _bus.call(state);
    }

    public Observable<PlayerState> toObserverable() {
        return _bus;
    }
}
