package app.loader;

import data.ItemHandler;
import data.EventApi;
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
	 * isPrimary is tested before isSecondary, so an item reporting both takes the primary request;
	 * anything matching neither uses the default request.
	 */
	private void processRequest(EventData param) {
		if (param.isPrimary()) {
			process1(param);
		} else if (param.isSecondary()) {
			process2(param);
		} else {
			process3(param);
		}
	}


	private void process2(EventData param) {
		source.requestSecondary(param)
                .observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(image -> {
					// A null result still counts as handled when the amount is zero; with a
					// nonzero amount and a null result the item is left unhandled.
					if (image != null || param.getAmount() == 0) {
						sink.handle(param);
					}
				}).subscribe();
	}

	private void process1(EventData param) {
		source.requestPrimary(param)
                .observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(image -> {
					if (image != null || param.getAmount() == 0) {
						sink.handle(param);
					}
				}).subscribe();
	}

	private void process3(EventData param) {
		source.requestDefault(param)
                .observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(image -> {
					if (image != null || param.getAmount() == 0) {
						sink.handle(param);
					}
				}).subscribe();
	}

	/**
	 * Items whose latest value is not greater than the stored one are handed to the sink directly,
	 * with no request made.
	 */
	public void processAll() {
		for (EventData p1: sink.getPending()) {
			if (p1.getLatest() > p1.getStored()) {
				processRequest(p1);
			}
			else {
				sink.handle(p1);
			}
		}
	}

}
