package io.audioengine.mobile;

import h9.a_2;
import h9.g_2;

import rx.Observable;

class PlayerEventBus {
  /**
   * Wrapped in g_2 so that send can be called from any thread. a_2.g0() starts the bus with no
   * initial value.
   */
  private final g_2<PlaybackEvent, PlaybackEvent> _bus =
      new g_2<>(a_2.g0());

  public boolean hasObservers() {
    return _bus.f0();
  }

  public void send(PlaybackEvent event) {
    _bus.call(event);
  }

  public Observable<PlaybackEvent> toObserverable() {
    return _bus;
  }
}
