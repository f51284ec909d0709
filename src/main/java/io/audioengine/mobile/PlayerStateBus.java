package io.audioengine.mobile;

import h9.a_2;

import rx.Observable;

class PlayerStateBus {
    /**
     * Starts with IDLE, which new subscribers receive until a state is sent.
     */
    private final a_2<PlayerState> _bus = a_2.h0(PlayerState.IDLE);

    public boolean hasObservers() {
        return _bus.f0();
    }

    public void send(PlayerState state) {
        _bus.call(state);
    }

    public Observable<PlayerState> toObserverable() {
        return _bus;
    }
}
