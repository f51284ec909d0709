/*
 * Holds the given date parser and the book info data access object taken from the app's database
 * at construction.
 */
package presentation;

import dates.DateParser;

import data.mediainfo.BookInfoDao;

import velvitro.reader.base.view.App;

import offlineloans.UploadOfflineLoansBackgroundAdapter;

public class Presenter {

	private final BookInfoDao mediaInfoDao;
	private final DateParser dateParser;

	public Presenter(UploadOfflineLoansBackgroundAdapter uploadOfflineLoansBackgroundAdapter, DateParser dateParser) {
		this.dateParser = dateParser;
		this.mediaInfoDao = App.getDatabase().bookInfoDao();
	}
}
