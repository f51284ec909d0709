/*
 * Declares one send call per resource kind, each taking a stored event and returning it in an rx
 * Single.
 */
package repository;

import io.EventData;

import rx.Single;

/**
 * Sends one stored usage event to the statistics server, by kind of resource; the Single emits
 * the event that was sent.
 */
public interface EventApi {

    Single<EventData> sendEBookEvents(EventData eventData);

    Single<EventData> sendVideoEvents(EventData eventData);

    Single<EventData> sendAudioEvents(EventData eventData);
}
