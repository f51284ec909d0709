/*
 * Replays the reader events held by the handler: processAll walks them, sends each event whose
 * close time is after its open time to the api as an audio, video or ebook event, and saves the
 * rest straight back. For a sent event, the reply is observed on the Android main thread and the
 * event is saved again only on a non-null reply or when it has zero pages; request errors are
 * dropped by the empty error handler.
 */
package app.loader;

import statsrepo.ItemHandler;
import repository.EventApi;
import io.EventData;
import rx.android.schedulers.AndroidSchedulers;

public class ItemLoader {

	private final EventApi source;
	private final ItemHandler sink;

	public ItemLoader(EventApi requester, ItemHandler sink) {
		source = requester;
		this.sink = sink;
	}

	/**
	 * isAudio is tested before isVideo, so an item flagged both is sent as an audio event;
	 * anything else is sent as an ebook event.
	 */
	private void processRequest(EventData param) {
		if (param.isAudio()) {
			process1(param);
		} else if (param.isVideo()) {
			process2(param);
		} else {
			process3(param);
		}
	}


	private void process2(EventData param) {
		source.sendVideoEvents(param)
                .observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(image -> {
					// A null reply still leads to a save when the event has zero pages; any other
					// null reply leaves the event unsaved.
					if (image != null || param.getPages() == 0) {
						sink.saveReaderEvent(param);
					}
				}).subscribe(result -> {}, error -> {});
	}

	private void process1(EventData param) {
		source.sendAudioEvents(param)
                .observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(image -> {
					if (image != null || param.getPages() == 0) {
						sink.saveReaderEvent(param);
					}
				}).subscribe(result -> {}, error -> {});
	}

	private void process3(EventData param) {
		source.sendEBookEvents(param)
                .observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(image -> {
					if (image != null || param.getPages() == 0) {
						sink.saveReaderEvent(param);
					}
				}).subscribe(result -> {}, error -> {});
	}

	public void processAll() {
		for (EventData p1: sink.getReaderEvents()) {
			// The close time must be strictly greater than the open time; equal or earlier close
			// times skip the request and are saved as they are.
			if (p1.getDateClose() > p1.getDateOpen()) {
				processRequest(p1);
			}
			else {
				sink.saveReaderEvent(p1);
			}
		}
	}

}
