/*
 * Presents a paginated book reader: the reader engine reports events through the ReaderCallbacks
 * methods, and this class turns them into view updates, note storage and saved progress. The
 * current place is kept in one ReadingPosition. onPaginationChanged, onPageStartChanged and
 * onPageEndChanged fill it in, and the bookmark, progress and navigation helpers read it. Each
 * pagination change finishes any pending seek started by seekToProgress, saves last-used progress,
 * reports stats and, for books not downloaded, checks the next chapter's file. Chapters are zip
 * part files that loadChapter fetches on demand, one at a time. pendingText carries the tapped
 * note's id between the selection callbacks.
 */
package app.reader2;

import android.net.Uri;

import app.core.format.HighlightColor;
import app.reader.bridge.ReaderCallbacks;
import app.reader.model.NodeRange;
import app.reader.model.ReadingPosition;
import app.reader.model.SelectionRange;
import app.reader.model.TextOverlay;

import app.selectedtext2.SelectedTextPresenter;
import app.util2.AppDirectories;
import util.AppUtils;

import app.analytics2.AnalyticsTracker;

import annotations.AnnotationStore;

import download.DateParser;
import download.ProgressSink;

import ioutils.StreamUtils;

import data.mediainfo.BookStream;
import data.mediainfo.LastUsed;

import es.velvitro.cra.R;

import player.AudioPlayer;
import model.usage.ResourceType;

import settings.SettingsStore;

import listeners.AnnotationListener;

import app.download6.DownloadProgress;

import daldator.ReadingTheme;

import app.di.ServiceLocator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipFile;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import navigation.NavigationItem;

import search.TextFound;

public class ReaderPresenter implements ReaderCallbacks, AnnotationListener {
	private final String resourceUrl = "file:///android_asset/cloud-reader-lite/index.html?epub=file://%s";
	private final SelectedTextPresenter noteStore;
	private final AnnotationStore bookmarks;
	private final DateParser progressStore;
	private final app.reader.presenter.ReaderPresenter settings;
	private final ReadingPosition reader;
	private final ContainerReaderView view;
	/**
	 * Set once in the constructor from whether progressStore already had an item for this book;
	 * when true, onPaginationChanged skips the next-chapter check.
	 */
	private final boolean isDownloaded;
	private final AudioPlayer statsTracker;
	private final SettingsStore tocStore;
	private List<TextOverlay> selections;
	private boolean fullscreen;
	private boolean menuVisible;
	private boolean loadingChapter;
	/**
	 * Id of the note the user last tapped; empty means the next edit or colour choice applies to a
	 * fresh selection rather than an existing note.
	 */
	private String pendingText = "";
	private String language;
	/**
	 * Together with lastSection, holds the left and top of the previous selection; -1 after
	 * resetSelection so the next selection always counts as different.
	 */
	private int lastPage = -1;
	/**
	 * Chapter texts keyed by stream id and title, built once by getSpineContents.
	 */
	private LinkedHashMap<NodeRange, String> highlights;
	private int lastSection = -1;
	/**
	 * Fraction inside the target spine item for a pending seek; any negative value means no seek
	 * is pending, as hasProgress checks.
	 */
	private double progress = (double) -1.0F;
	/**
	 * Page last requested while a seek runs, -1 when none.
	 */
	private int lastTick = -1;
	/**
	 * Chapter of the last saved progress, used to tell saveLastUsed whether the chapter changed.
	 */
	private String lastHref = "";
	private final String bookId;
	private final boolean hasLocalFile = false;

	// A chapter file counts as usable when it exists and opens as a zip archive
	 private boolean isValidZip(File zipFile) {
		try {
			if (zipFile != null && zipFile.exists()) {
				// Opening the archive is the test; try-with-resources closes it again, and an
				// IOException, including a malformed-zip error, yields false.
				try (ZipFile zipFile1 = new ZipFile(zipFile.getAbsoluteFile())) {
					zipFile1.entries();
				}
				return true;
			} else {
				return false;
			}
		} catch (IOException e) {
			return false;
		}
	}

	public ReaderPresenter(ContainerReaderView view, app.reader.presenter.ReaderPresenter controller) {
		this.view = view;
		this.settings = controller;
		this.reader = new ReadingPosition();
		this.bookmarks = new AnnotationStore();
		this.progressStore = new DateParser();
		this.noteStore = new SelectedTextPresenter(view.getSelectionCallback());
		this.tocStore = new SettingsStore();
		this.statsTracker = new AudioPlayer();
		this.bookId = controller.getBookId();
		// Evaluated once, so a download finishing later does not change isDownloaded for this
		// presenter.
		this.isDownloaded = this.progressStore.getItem(this.bookId) != null;
	}

	/**
	 * Sums pctOverTotal of TOC items before the one whose href matches the current note, adds that
	 * item's share scaled by page over total pages, and returns a percentage. With items 0.2, 0.3
	 * and 0.5, page 3 of 10 in the second gives (0.2 + 0.3*0.3)*100 = 29. No match yields 0.
	 */
	private double computeProgress(ReadingPosition pos) {
		double total = (double) 0.0F;

		for (BookStream item : this.settings.getToc()) {
			if (item != null) {
				if (item.getHref().equalsIgnoreCase(pos.getNote())) {
					return (total + item.getPctOverTotal() * ((double) pos.getPage() / (double) pos.getTotalPages())) * (double) 100.0F;
				}

				total += item.getPctOverTotal();
			}
		}

		return (double) 0.0F;
	}

	/**
	 * Case-insensitive match on navigation item id; returns an empty string when none matches.
	 */
	private String findTitle(String itemId) {
		for (NavigationItem item : this.settings.getNavigationItems()) {
			if (item.getId().equalsIgnoreCase(itemId)) {
				return item.getTitle();
			}
		}

		return "";
	}

	/**
	 * Shows the overlay when a note exists at the current spine, title and chapter id, otherwise
	 * refreshes the content.
	 */
	private void updateNavigation() {
		boolean exists = this.bookmarks.hasNote(this.bookId, this.reader.getBookId(), this.reader.getTitle(), this.reader.getChapterId());
		if (exists) {
			this.view.showOverlay();
		} else {
			this.view.refreshContent();
		}

	}

	/**
	 * Looks up the item after curr; an empty name means nothing follows. The name gets a leading
	 * separator before the file lookup, and it is passed to settings.highlightText only when
	 * AppUtils finds no such file.
	 */
	private void ensureResource(String curr) {
		String nextUrl = this.settings.nextItemName(curr);
		if (!nextUrl.isEmpty()) {
			String name = nextUrl.startsWith("/") ? nextUrl : File.separator + nextUrl;
			if (AppUtils.findFileByName(name) == null) {
				this.settings.highlightText(name);
			}
		}

	}

	/**
	 * Clearing loadingChapter here lets the next loadChapter call start a download again.
	 */
	private void openFile(File file, String href) {
		this.view.getTtsController().openChapter(file.getAbsolutePath(), href);
		this.loadingChapter = false;
	}

	/**
	 * Opens the closest TOC item's part file directly when it is a readable zip. Otherwise it
	 * starts one download, and while loadingChapter is set further requests are dropped rather
	 * than queued. No closest item means nothing happens.
	 */
	private void loadChapter(final String href) {
		BookStream nextItem = this.settings.findClosestItem(href);
		if (nextItem != null) {
			final String id = nextItem.getStreamId();
			File existing = this.progressStore.findPartFile(this.bookId, id);
			if (isValidZip(existing)) {
				this.openFile(existing, href);
			} else if (!this.loadingChapter) {
				this.loadingChapter = true;
				this.view.showSnackbar(String.format(App.getStringResource(R.string.STRING_READER_LOADING_CHAPTER), this.findTitle(id)));
				this.progressStore.downloadByItem(this.bookId, id, new ProgressSink() {
					@Override
					public void onSuccess(String s) {
						// The file is checked again after download, since success alone does not
						// prove it opens as a zip.
						File downloaded = ReaderPresenter.this.progressStore.findPartFile(ReaderPresenter.this.bookId, id);
						if (ReaderPresenter.this.isValidZip(downloaded)) {
							ReaderPresenter.this.openFile(downloaded, href);
						} else {
							App.getCurrentActivity().runOnUiThread(() -> this.reportDownloadFailure());
						}
					}

					@Override
					public void onError(String s) {
						App.getCurrentActivity().runOnUiThread(() -> this.reportDownloadError());
					}

					// Both failure paths reset the same state: setting progress to -1 cancels any
					// pending seek, and clearing loadingChapter lets a later attempt download.
					private void reportDownloadFailure() {
						ReaderPresenter.this.view.showToast(App.getStringResource(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE));
						ReaderPresenter.this.progress = (double) -1.0F;
						ReaderPresenter.this.view.dismissPopups();
						ReaderPresenter.this.loadingChapter = false;
					}

					private void reportDownloadError() {
						ReaderPresenter.this.view.showToast(App.getStringResource(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE));
						ReaderPresenter.this.progress = (double) -1.0F;
						ReaderPresenter.this.view.dismissPopups();
						ReaderPresenter.this.loadingChapter = false;
					}

					@Override
					public void onProgress(DownloadProgress progress) {
					}
				});
			}
		}
	}

	private void updateBookmarkState() {
		this.view.redrawHighlights(this.bookmarks.getNotes(this.settings.getBookId(), this.reader.getBookId()));
	}

	/**
	 * Records the spine id as chapter and the reader title as position; getUrl later reads them
	 * back as idref and elementCfi. The flag passed to saveLastUsed is true when the title differs
	 * from the previous save.
	 */
	private void saveProgress(ReadingPosition position) {
		LastUsed item = new LastUsed();
		item.setRecordId(this.bookId);
		item.setPosition(position.getTitle());
		item.setDateLastUsed(System.currentTimeMillis());
		item.setChapter(position.getBookId());
		item.setProgress(this.computeProgress(position));
		this.progressStore.saveLastUsed(item, !this.lastHref.equalsIgnoreCase(this.reader.getTitle()));
		this.lastHref = this.reader.getTitle();
	}

	/**
	 * Same walk as computeProgress, but over the view's spine items, skipping items without an
	 * href. The percentage is truncated, so 0.2 + 0.3*0.5 = 0.35 shows as 35. No match leaves the
	 * UI unchanged.
	 */
	private void updateProgressUi(ReadingPosition position) {
		double total = (double) 0.0F;

		for (BookStream item : this.view.getTtsController().getSpineItems()) {
			if (item != null) {
				if (item.getHref() != null && item.getHref().equalsIgnoreCase(position.getNote())) {
					total += item.getPctOverTotal() * ((double) position.getPage() / (double) position.getTotalPages());
					int p = (int) (total * (double) 100.0F);
					this.view.setTextSelectionRange(position.getPage(), position.getTotalPages(), p);
					return;
				}

				total += item.getPctOverTotal();
			}
		}

	}

	public void addBookmark() {
		((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("READER_INSERT_BOOKMARK");
		this.bookmarks.createNote(this.bookId, this.reader.getTitle(), this.reader.getBookId());
	}

	/**
	 * Built only on the first call and cached afterwards, even when some chapters failed to read;
	 * those items are missing from the map and are not retried. Entries keep TOC order, and each
	 * text is read as UTF-8 from the OEBPS folder under the book path.
	 */
	public LinkedHashMap<NodeRange, String> getSpineContents() {
		String bookPath = this.settings.getBookPathValue();
		if (this.highlights == null) {
			this.highlights = new LinkedHashMap<>();

			for (BookStream item : this.settings.getToc()) {
				try {
					NodeRange tocNode = new NodeRange();
					tocNode.setEndId(this.findTitle(item.getStreamId()));
					tocNode.setStartId(item.getStreamId());
					this.highlights.put(tocNode, StreamUtils.readString(this.view.getTtsController().openStream("file://" + bookPath + "/OEBPS/" + item.getHref()), StandardCharsets.UTF_8));
				} catch (IOException value) {
					value.printStackTrace();
				}
			}
		}

		return this.highlights;
	}

	public String getUrl() {
		LastUsed item = this.progressStore.getMetadata(this.bookId);
		String bookUrl = this.settings.getBookPathValue();
		// Adds a goto parameter only when a last-used record has both a chapter and a position;
		// otherwise the reader opens at its default start.
		return item != null && !item.getChapter().isEmpty() && !item.getPosition().isEmpty() ? String.format("file:///android_asset/cloud-reader-lite/index.html?epub=file://%s&goto={\"idref\":\"%s\",\"elementCfi\":\"%s\"}", bookUrl, item.getChapter(), item.getPosition()) : String.format("file:///android_asset/cloud-reader-lite/index.html?epub=file://%s", bookUrl);
	}

	public void saveHighlight(String quote, boolean isHighlight, boolean useColor, String color) {
		this.bookmarks.updateNote(this.bookId, this.reader.getBookId(), quote, isHighlight, useColor, color);
		this.updateBookmarkState();
	}

	/**
	 * Acts only for files missing on disk that settings reports as supported. After the root
	 * directory prefix is removed, the path from its first slash onward is the href handed to
	 * loadChapter, so book1/OEBPS/ch2.xhtml becomes /OEBPS/ch2.xhtml. A path without a slash makes
	 * substring throw.
	 */
	public void openUri(String chapterHref) {
		File uriFile = new File(chapterHref.replace("file:///", ""));
		if (!uriFile.exists() && this.settings.isFileSupported(uriFile)) {
			String path = uriFile.getAbsolutePath().replace(AppDirectories.getRootDir().getAbsolutePath() + File.separator, "");
			this.loadChapter(path.substring(path.indexOf("/")));
		}

	}

	/**
	 * True only on the first page of the first TOC item; an empty TOC yields false.
	 */
	public boolean isAtBookStart() {
		boolean atStart = false;
		if (this.settings.getToc().size() > 0) {
			BookStream first = (BookStream) this.settings.getToc().get(0);
			if (this.isAtFirstPage() && first != null && first.getHref().equalsIgnoreCase(this.reader.getNote())) {
				atStart = true;
			}
		}

		return atStart;
	}

	/**
	 * True only on the last page of the last TOC item; an empty TOC yields false.
	 */
	public boolean isLastChapter() {
		boolean isLast = false;
		if (this.settings.getToc().size() > 0) {
			BookStream last = (BookStream) this.settings.getToc().get(this.settings.getToc().size() - 1);
			if (this.isAtLastPage() && last != null && last.getHref().equalsIgnoreCase(this.reader.getNote())) {
				isLast = true;
			}
		}

		return isLast;
	}

	// Finds the spine item covering the target fraction and opens it at the relative position inside it
	public void seekToProgress(double target) {
		double accumulated = (double) 0.0F;

		for (int i = 0; i < this.view.getTtsController().getSpineItems().size(); ++i) {
			BookStream item = (BookStream) this.view.getTtsController().getSpineItems().get(i);
			if (item != null) {
				// The last item is taken regardless, so a target beyond the summed shares lands in
				// it.
				if (i != this.view.getTtsController().getSpineItems().size() - 1) {
					if (!(item.getPctOverTotal() + accumulated >= target)) {
						accumulated += item.getPctOverTotal();
						continue;
					}
				}

				// With shares 0.2, 0.3 and 0.5 and a target of 0.35, the second item is chosen and
				// weight is 0.15/0.3 = 0.5. A weight of 1 or more is capped just below 1, so the
				// page computed later in onPaginationChanged stays under the total page count.
				double weight = (target - accumulated) / item.getPctOverTotal();
				this.progress = weight;
				this.progress = weight >= (double) 1.0F ? 0.9999999 : weight;
				this.view.openLocation(item.getStreamId(), item.getHref());
				return;
			}
		}

	}

	@Override
	public void onSelectionHighlight(String noteId, String quote) {
		// Remembers the tapped note's id for the edit, colour, info and remove callbacks that
		// follow.
		this.pendingText = noteId;
		this.view.showLocation(this.bookmarks.getNoteColor(this.bookId, noteId), (int) this.view.getLastTouchEvent().getY(), (int) this.view.getLastTouchEvent().getY());
	}

	@Override
	public void onReadiumElements(List<TextOverlay> elements) {
		this.selections = elements;
		this.view.showHighlights(elements);
	}

	@Override
	public void onNoteEdited(String text) {
		// With no tapped note, the text becomes a new yellow highlight; otherwise it replaces the
		// stored note's text.
		if (this.pendingText.isEmpty()) {
			this.view.highlightSelection(HighlightColor.HIGHLIGHT_YELLOW, text);
		} else {
			this.bookmarks.editNote(this.bookId, this.pendingText, text);
		}

	}

	@Override
	public void onNoteInfoRequested() {
		String chapter = this.bookmarks.getNoteTitle(this.bookId, this.pendingText);
		this.view.showLocationInfo(this.bookmarks.getNoteText(this.bookId, this.pendingText), chapter);
	}

	@Override
	public void onSelectionChanged(SelectionRange range) {
		range.toString();
		// Compares left and top with the previous selection before overwriting them.
		boolean isDifferentSelection = this.lastPage != range.getLeft() || this.lastSection != range.getTop();
		this.lastPage = range.getLeft();
		this.lastSection = range.getTop();
		this.view.setNoteState(range, isDifferentSelection);
	}

	public void lookUpWord(String word) {
		this.noteStore.fetchWikiArticle(this.language, word);
		this.noteStore.fetchDictionaryEntry(this.language, word);
	}

	@Override
	public void onMediaAvailable(boolean isOpened) {
		this.menuVisible = isOpened;
		this.view.getSettingsCallback().onScrollModeChanged(isOpened);
		if (!isOpened) {
			this.view.getSettingsCallback().onLayoutChanged();
		}

	}

	@Override
	public void onFixedLayout(boolean fullscreen) {
		this.fullscreen = fullscreen;
		this.view.setNavigationVisible(fullscreen);
	}

	@Override
	public void onInternalLink(String url) {
		if (Uri.parse(url).getScheme().equalsIgnoreCase("file")) {
			this.view.prepareReader();
		}

	}

	@Override
	public void removeSelectedHighlight() {
		// pendingText is cleared in every case, so later callbacks treat the next selection as
		// new.
		if (!this.pendingText.isEmpty()) {
			this.view.removeHighlight(this.pendingText);
		}

		this.pendingText = "";
	}

	@Override
	public void onPaginationChanged(String spineSrc, String chapter, String location, int page, int maxPage, int width) {
		// Fields are stored as passed: maxPage goes to progress and width to total pages, which
		// isAtFirstPage and the seek below read.
		this.reader.setBookId(spineSrc);
		this.reader.setTitle(chapter);
		this.reader.setLocation(location);
		this.reader.setPageIndex(page);
		this.reader.setProgress(maxPage);
		this.reader.setTotalPages(width);
		// While a seek is pending, keep jumping until the requested page is reached
		if (this.hasProgress()) {
			// Truncates the fraction to a page, so 0.5 of 12 pages is 6. The first callback jumps
			// there and returns before saving; the next callback that computes the same page ends
			// the seek.
			int newTick = (int) (this.progress * (double) this.reader.getTotalPages());
			if (newTick != this.lastTick) {
				this.lastTick = newTick;
				this.view.openPage(this.reader.getBookId(), newTick);
				return;
			}

			this.lastTick = -1;
			this.progress = (double) -1.0F;
			this.view.showTutorial();
		} else {
			this.view.showTutorial();
		}

		this.saveProgress(this.reader);
		this.statsTracker.trackProgress(this.settings.getBookDescription(), this.settings.getBookId(), this.reader.getTitle(), this.computeProgress(this.reader), ResourceType.EBOOK);
		this.updateNavigation();
		this.updateBookmarkState();
		// The next-chapter file check runs only for books that were not downloaded and only while
		// the fixed-layout flag is off.
		if (!this.isDownloaded && !this.fullscreen) {
			this.ensureResource(this.reader.getNote());
		}

		this.updateProgressUi(this.reader);
	}

	@Override
	public void resetSelection() {
		this.lastPage = -1;
		this.lastSection = -1;
	}

	@Override
	public void onLanguage(String lang) {
		this.view.setLanguage(lang);
		// Keeps at most two leading characters, so es-ES becomes es for lookUpWord.
		this.language = lang.length() > 2 ? lang.substring(0, 2) : lang;
	}

	@Override
	public void onHighlightColorSelected(HighlightColor color) {
		// Same rule as onNoteEdited: a new highlight when no note is tapped, otherwise a colour
		// change on that note; pendingText is cleared after either.
		if (this.pendingText.isEmpty()) {
			this.view.highlightSelection(color, "");
		} else {
			this.view.updateHighlightColor(this.pendingText, color, null);
		}

		this.pendingText = "";
	}

	@Override
	public void onViewReady() {
		LastUsed lastRecord = this.progressStore.getMetadata(this.bookId);
		if (lastRecord != null) {
			this.view.showBookmarkDialog(new ReadingTheme(this.tocStore.load(this.bookId)), lastRecord.getChapter(), lastRecord.getPosition());
		} else {
			this.view.showBookmarkDialog(new ReadingTheme(this.tocStore.load(this.bookId)), null, null);
		}

		// The tutorial shows only when no seek is pending and no chapter download is running.
		if (this.progress < (double) 0.0F && !this.loadingChapter) {
			this.view.showTutorial();
		}

		this.view.deleteStreamedFiles(this.bookId);
	}

	public InputStream openStream(String source) {
		return this.view.getTtsController().openStream(source);
	}

	public boolean isLoadingChapter() {
		return this.loadingChapter;
	}

	public boolean isMenuVisible() {
		return this.menuVisible;
	}

	public boolean hasProgress() {
		return this.progress >= (double) 0.0F;
	}

	public void reloadPosition() {
		this.view.openLocation(this.reader.getBookId(), this.reader.getTitle());
	}

	public boolean isAtLastPage() {
		// Pages count from zero, so the last page is the total minus one.
		return this.reader != null && this.reader.getPage() == this.reader.getTotalPages() - 1;
	}

	public void showFullscreen() {
		// Showing fullscreen resumes statsTracker and hiding it pauses the tracker.
		this.statsTracker.resume(true);
	}

	public void hideFullscreen() {
		this.statsTracker.pause();
	}

	public boolean isAtFirstPage() {
		// Also requires a positive progress value, which onPaginationChanged fills from maxPage.
		return this.reader != null && this.reader.getPage() == 0 && this.reader.getProgress() > 0;
	}

	@Override
	public void onMediaStatusChanged(boolean playing) {
		this.view.getSettingsCallback().setMediaOverlayPlaying(playing);
	}

	public void deleteNote() {
		this.bookmarks.deleteNote(this.bookId, this.reader.getBookId(), this.reader.getTitle(), this.reader.getChapterId());
	}

	@Override
	public void onPageStartChanged(String chapterId) {
		// This value is the href that the progress calculations and isAtBookStart match against.
		this.reader.setNote(chapterId);
	}

	@Override
	public void onReadiumReady() {
		this.view.hideNavigation();
	}

	@Override
	public void clearPendingNote() {
		this.pendingText = "";
	}

	@Override
	public void onSpineItems(ArrayList<NavigationItem> items) {
		this.settings.setNavigationItems(items);
	}

	@Override
	public void onLoadingStart() {
		this.view.prepareReader();
	}

	@Override
	public void onPageEndChanged(String breadcrumb) {
		// Chapter id used by the note lookups in updateNavigation and deleteNote.
		this.reader.setChapterId(breadcrumb);
	}

	@Override
	public void onFindResults(List<TextFound> items) {
		this.view.deliverSearchResults(items);
	}

	@Override
	public void onInspect() {
		this.view.finishReading();
	}

	@Override
	public void onDocumentLoaded() {
		this.view.clearSelection();
	}

	@Override
	public void onLoadStart() {
		this.view.prepareReader();
	}
}
