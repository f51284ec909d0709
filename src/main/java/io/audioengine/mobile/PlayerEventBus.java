package io.audioengine.mobile;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.SerializedRelay;

import rx.Observable;

public class PlayerEventBus {
  /**
   * Wrapped in SerializedRelay so that send can be called from any thread. BehaviorRelay.create() starts the bus with no
   * initial value.
   */
  private final SerializedRelay<PlaybackEvent, PlaybackEvent> _bus =
      new SerializedRelay<>(BehaviorRelay.create());

  public boolean hasObservers() {
    return _bus.hasObservers();
  }

  public void send(PlaybackEvent event) {
    _bus.call(event);
  }

  public Observable<PlaybackEvent> toObserverable() {
    return _bus;
  }
}
