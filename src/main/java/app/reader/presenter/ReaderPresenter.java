/*
 * Opens a book by its id, picks and keeps a page renderer, and turns reader-setting changes into
 * saved settings, analytics events and a refreshed reading theme on the view. The bookId field is
 * the shared key for book lookups, part files and settings, so openBook sets it before loading and
 * closeBook resets it to "". Each setting setter loads that id's settings, changes one field,
 * saves, and except for brightness rebuilds the theme. Renderer-backed calls such as getToc,
 * nextItemName and isFileSupported need a book loaded first.
 */
package app.reader.presenter;

import app.core.format.ColumnMode;
import app.core.format.FontFamily;
import app.core.format.LineSpacing;
import app.core.format.MarginSize;
import app.core.format.TextAlign;
import app.core.format.TextSize;
import app.core.format.Theme;
import app.download6.DownloadProgress;
import app.util2.AppPreferences;
import util.AppUtils;
import app.util2.StringDistance;
import app.util2.UserDataSync;

import download.DateParser;
import download.ProgressSink;

import contracts.ReaderContract;
import contracts.ReaderViewContract;

import data.mediainfo.Book;
import data.mediainfo.BookStream;

import app.analytics2.AnalyticsTracker;

import renderer.FixedLayoutRenderer;
import renderer.PageRenderer;
import renderer.ReflowRenderer;

import readerhost.Chapter;

import settings.SettingsStore;

import readersettings.ReaderSettings;

import velvitro.reader.base.view.App;

import logging.AppLogger;

import daldator.ReadingTheme;

import navigation.NavigationItem;

import app.di.ServiceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReaderPresenter implements ReaderViewContract, ReaderContract {

    /**
     * Receives load results, errors, titles, preview URLs and theme changes from this presenter.
     */
    private final Chapter view;
    private final DateParser bookRepository;
    private final SettingsStore settingsStore;

    /**
     * Created on the first load whose book record is found and never replaced, so later books
     * opened by the same presenter reuse the first renderer type.
     */
    private PageRenderer renderer;
    private String bookId = "";
    private AnalyticsTracker analytics;
    /**
     * Set by openBook, which also passes the same value on as the fixed-layout flag for the
     * renderer.
     */
    private boolean keepScreenOn;


    private String bookPath;


    /**
     * Analytics comes from the service locator; the repository and settings store are new
     * instances owned by this presenter.
     */
    public ReaderPresenter(Chapter view) {
        this.analytics = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);
        this.view = view;
        this.bookRepository = new DateParser();
        this.settingsStore = new SettingsStore();
    }

    /**
     * Looks the book up by the bookId field, not by the path; a missing record or format info
     * reports an error with an empty message and leaves bookPath and renderer unchanged.
     */
    private void loadBook(String bookPath, boolean search) {
        AppLogger.log(this.view.getPresenter().getBookId());
        Book book = this.bookRepository.getItem(this.bookId);
        if (book == null || book.getFormatInfo() == null) {
            this.view.onOpenBookError("");
            return;
        }
        AppLogger.debug("LoadBook Format ", book.getFormatInfo().toString());
        this.bookPath = bookPath;
        // getBookTitle reads bookId, which openBook sets before calling here.
        this.view.setChapterTitle(getBookTitle());
        this.renderer = createRenderer(book, search);
        // getBookPath returns the book's preview URL, not the path stored above; a null URL skips
        // setPreviewUrl.
        if (getBookPath() != null) {
            this.view.setPreviewUrl(getBookPath());
        }
        // onContentLoaded fires only when loadDocument returns true; a false result reports
        // nothing to the view.
        if (this.renderer.loadDocument(bookPath)) {
            this.view.onContentLoaded();
        }
    }

    /**
     * Gives null only for a null bookId, "" when no record exists, and the record's preview URL
     * otherwise.
     */
    private String getBookPath() {
        if (this.bookId != null) {
            Book book = this.bookRepository.getItem(this.bookId);
            if (book == null) {
                return "";
            }
            return book.getPreviewUrl();
        }
        return null;
    }

    /**
     * Fixed-layout rendering is chosen by the flag fixedLayout; it is paged-fixed when the format is fixed
     * layout or scrollable, reflow otherwise uses only scrollability.
     */
    private PageRenderer createRenderer(Book book, boolean fixedLayout) {
        // An existing renderer is returned unchanged, so the book and flag only matter on the
        // first call.
        if (this.renderer == null) {
            this.renderer = fixedLayout ? new FixedLayoutRenderer(this.view, book.getFormatInfo().isFixedLayout() || book.getFormatInfo().isScrollable()) : new ReflowRenderer(this.view, book.getFormatInfo().isScrollable());
        }
        return this.renderer;
    }


    /**
     * Finds the stream that best matches the text; with no match nothing is highlighted.
     */
    public void highlightText(final String text) {
        BookStream closestItem = findClosestItem(text);
        if (closestItem == null) {
            return;
        }
        String id = closestItem.getStreamId();
        // Starts a download only when none exists for this stream; a part already downloaded is
        // handed to the renderer at once.
        File part = this.bookRepository.findPartFile(this.bookId, id);
        if (part == null) {
            this.bookRepository.downloadByItem(this.bookId, id, new ProgressSink() {
                @Override
                public void onError(String key) {

                }

                @Override
                public void onProgress(DownloadProgress progress) {

                }

                @Override
                public void onSuccess(String key) {
                    // Passes the callback's key as the document location; onError and onProgress
                    // do nothing, so a failed download leaves the text unhighlighted.
                    ReaderPresenter.this.renderer.highlight(key, text);
                }
            });
        } else {
            this.renderer.highlight(part.getAbsolutePath(), text);
        }
    }

    /**
     * Like the other setting setters, it loads the current book's settings, changes one field,
     * saves, then pushes a ReadingTheme built from a fresh load.
     */
    @Override
    public void setLoadListener(ColumnMode columnMode) {
        ReaderSettings readerSettings = getReaderSettings();
        readerSettings.columnMode = columnMode;
        this.settingsStore.save(readerSettings);
        notifySettingsChanged();
    }

    /**
     * Saves brightness and applies it through App directly; unlike the other setters the view gets
     * no theme update.
     */
    @Override
    public void setPage(int brightness) {
        this.analytics.trackEvent("READER_CHANGE_BRIGHTNESS");
        ReaderSettings readerSettings = getReaderSettings();
        readerSettings.brightness = brightness;
        this.settingsStore.save(readerSettings);
        App.setScreenBrightness(brightness);
    }

    @Override
    public void setPageListener(MarginSize marginSize) {
        ReaderSettings readerSettings = getReaderSettings();
        // Computed before the margin is overwritten; with no previous margin or an equal number it
        // is false, so going from 2 to 2 logs the DOWN event.
        boolean increased = readerSettings.margin != null && marginSize.getNumVal() > readerSettings.margin.getNumVal();
        readerSettings.margin = marginSize;
        this.settingsStore.save(readerSettings);
        if (increased) {
            this.analytics.trackEvent("EVENT_READER_CHANGE_MARGINS_UP");
        } else {
            this.analytics.trackEvent("EVENT_READER_CHANGE_MARGINS_DOWN");
        }
        notifySettingsChanged();
    }

    @Override
    public void setZoomListener(FontFamily fontFamily) {
        this.analytics.trackEvent("READER_CHANGE_TYPE_FONT");
        ReaderSettings readerSettings = getReaderSettings();
        readerSettings.fontFamily = fontFamily;
        this.settingsStore.save(readerSettings);
        notifySettingsChanged();
    }

    @Override
    public void setAnnotationListener(TextAlign textAlign) {
        ReaderSettings readerSettings = getReaderSettings();
        readerSettings.textAlign = textAlign;
        this.settingsStore.save(readerSettings);
        notifySettingsChanged();
    }

    @Override
    public void setBookmarkListener(TextSize textSize) {
        ReaderSettings readerSettings = getReaderSettings();
        // The stored textSize must be non-null here; an equal size logs the DOWN event.
        if (textSize.getNumVal() > readerSettings.textSize.getNumVal()) {
            this.analytics.trackEvent("READER_CHANGE_SIZE_FONT_UP");
        } else {
            this.analytics.trackEvent("READER_CHANGE_SIZE_FONT_DOWN");
        }
        readerSettings.textSize = textSize;
        this.settingsStore.save(readerSettings);
        notifySettingsChanged();
    }

    @Override
    public void setSearchListener(LineSpacing lineSpacing) {
        ReaderSettings readerSettings = getReaderSettings();
        // Same rule as margins: no previous spacing or an equal number counts as a decrease.
        boolean increased = readerSettings.lineSpacing != null && lineSpacing.getNumVal() > readerSettings.lineSpacing.getNumVal();
        readerSettings.lineSpacing = lineSpacing;
        this.settingsStore.save(readerSettings);
        if (increased) {
            this.analytics.trackEvent("EVENT_READER_CHANGE_INTERLINE_UP");
        } else {
            this.analytics.trackEvent("EVENT_READER_CHANGE_INTERLINE_DOWN");
        }
        notifySettingsChanged();
    }

    @Override
    public void setSelectionListener(Theme theme) {
        // Only the four listed themes log an event; any other value is still saved without one.
        switch (theme) {
            case WHITE_THEME:
                this.analytics.trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_WHITE");
                break;
            case BLACK_THEME:
                this.analytics.trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_BLACK");
                break;
            case SEPIA_THEME:
                this.analytics.trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_SEPIA");
                break;
            case DARK_GRAY_THEME:
                this.analytics.trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_GRAY");
                break;
        }
        ReaderSettings readerSettings = getReaderSettings();
        readerSettings.theme = theme;
        this.settingsStore.save(readerSettings);
        notifySettingsChanged();
    }

    public String getBookTitle() {
        Book book = this.bookRepository.getItem(this.bookId);
        // Prefers the record's category when non-empty, else the format title; category "" with
        // title "Atlas" gives "Atlas", and no record gives "".
        return book != null ? book.getCategory().isEmpty() ? book.getBookInfo().getFormat().getTitle() : book.getCategory() : "";
    }

    /**
     * Returns the id held by the repository record, or "" when none is found.
     */
    public String getBookDescription() {
        Book book = this.bookRepository.getItem(this.bookId);
        return book != null ? book.getBookId() : "";
    }

    public String nextItemName(String href) {
        for (int i = 0; i < this.renderer.getStreams().size(); i++) {
            // Comparison ignores case; the next href is returned only for a match at an index
            // below size minus 2, and every other case gives "".
            if (href.equalsIgnoreCase(this.renderer.getStreams().get(i).getHref()) && i < this.renderer.getStreams().size() - 2) {
                return this.renderer.getStreams().get(i + 1).getHref();
            }
        }
        return "";
    }

    // Picks the stream whose name occurs in the text with the smallest difference,
    // first among the book's streams and then in the table of contents.
    public BookStream findClosestItem(String text) {
        if (text == null) {
            return null;
        }
        // Only differences below 20 are accepted, and strict comparison keeps the earliest stream
        // on ties; table-of-contents entries are searched only when no repository part qualifies,
        // and that search needs a renderer.
        int tocBestDiff = 20;
        BookStream bestStream = null;
        int streamBestDiff = 20;
        for (BookStream stream : this.bookRepository.getPartsFor(this.bookId)) {
            if (stream != null && text.contains(stream.getHref())) {
                int diff = StringDistance.getPercentdiff(text, stream.getHref());
                if (diff < streamBestDiff) {
                    bestStream = stream;
                    streamBestDiff = diff;
                }
            }
        }
        if (bestStream == null) {
            for (BookStream stream : getToc()) {
                if (stream != null && text.contains(stream.getHref())) {
                    int diff = StringDistance.getPercentdiff(text, stream.getHref());
                    if (diff < tocBestDiff) {
                        bestStream = stream;
                        tocBestDiff = diff;
                    }
                }
            }
        }
        return bestStream;
    }

    public void openBook(String bookId, String bookPath, boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        // bookId must be set before loadBook, which looks the book up by that field.
        setBookId(bookId);
        // keepScreenOn is passed as loadBook's search flag, so when true and no renderer exists
        // yet it selects FixedLayoutRenderer.
        loadBook(bookPath, keepScreenOn);
    }

    public void closeBook() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        if (appPreferences.getConfigurationResponse().isReadingEventEnabled()) {
            UserDataSync.sync(UserDataSync.SyncEvent.READING_EVENT);
        }
        // Later settings loads and lookups then use the empty id; the renderer is kept.
        this.bookId = "";
    }


    private void notifySettingsChanged() {
        // Loads settings again rather than reusing the object just saved, so the view gets what
        // the store returns.
        this.view.onReadingThemeChanged(new ReadingTheme(getReaderSettings()));
    }

    public void onPause() {
    }

    public void setNavigationItems(ArrayList<NavigationItem> arrayList) {
        // Needs a renderer, so a book must have been loaded.
        this.renderer.setNavigationItems(arrayList);
    }

    public void deleteStreamedFiles(String bookId) {
        // Uses the id passed in, not the current bookId field.
        AppUtils.deleteFilesContaining(bookId);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public ReaderSettings getController() {
        return getReaderSettings();
    }

    public ReaderSettings getReaderSettings() {
        return this.settingsStore.load(this.bookId);
    }

    public PageRenderer getRenderer() {
        return this.renderer;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getBookPathValue() {
        return this.bookPath;
    }

    public ArrayList<NavigationItem> getNavigationItems() {
        PageRenderer pageRenderer = this.renderer;
        // Null-safe, giving an empty list before any renderer exists, unlike getToc.
        return pageRenderer != null ? pageRenderer.getNavigationItems() : new ArrayList<>();
    }

    public List<BookStream> getToc() {
        // No null check, so calling before a renderer exists throws.
        return this.renderer.getStreams();
    }

    public boolean isKeepScreenOn() {
        return this.keepScreenOn;
    }

    public boolean isFileSupported(File file) {
        return this.renderer.supports(file);
    }
}
