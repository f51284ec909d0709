/*
 * Drives the PDF reader screen. It opens the whole downloaded book, or, when that file is absent,
 * the part file holding the requested page, downloading parts on demand and prefetching the next
 * one. reloadDocument goes through openDocument, prepareConfigurator and buildConfigurator, which
 * choose the file, the pending or saved page and the part-local start page; the PDF view is then
 * loaded on the main looper. The view's page callback comes back into onPageLoaded, which converts
 * the part-local page to a global one, saves progress, updates the UI and extracts page text
 * through Pdfium. currentPageInfo, loadingFile, pendingPage and the two moving flags carry
 * navigation state between these calls. Navigation methods dereference currentPageInfo, so a
 * document must have been opened first.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.core.format.Theme;
import app.download6.DownloadProgress;
import app.download6.DownloadTask;
import app.downloadStatus.DownloadStatus;
import app.reader.model.TextOverlay;
import app.reader.pdf.PdfViewSetup;
import app.reader.presenter.ReaderPresenter;
import util.AppUtils;

import download.DateParser;
import download.ProgressSink;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import data.mediainfo.Book;
import data.mediainfo.BookFormat;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.utils.glide.GlideHelper;

import org.benjinus.pdfium.PdfiumSDK;

import settings.SettingsStore;

import progress.ReadingProgressManager;

import daldator.ReadingTheme;

import player.AudioPlayer;
import model.usage.ResourceType;

import navigation.NavigationItem;

import support.ZendeskConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfPagePresenter {
    private final ContainerReaderView view;
    private final ReadingProgressManager cacheManager;
    private final DateParser downloadManager;
    private final Book resource;
    private final String bookId;
    private final PdfViewSetup pdfView;
    /**
     * Progress entries, one per downloadable part; navigation uses an entry's getCode() as its
     * index in this list.
     */
    private final List<DownloadStatus> pages;
    private final AudioPlayer statsTracker;
    private final Context context;
    private PdfiumSDK pdfium;
    private File documentFile;
    /**
     * Entry of the part holding the current page; its getSize() acts as that part's first global
     * page, as adjustPageIndex and offsetPageIndex use it.
     */
    private DownloadStatus currentPageInfo = null;
    /**
     * Zero-based global page index; the UI and saved progress use currentPage + 1.
     */
    private int currentPage;
    /**
     * Set by setHighlights so that the next onPageLoaded stops after updating progress, skipping
     * the tutorial and text extraction.
     */
    private boolean isOnPendingReadingCallback;
    /**
     * The moving flags block a second page move until prepareConfigurator or a download error
     * clears them; loadingFile is true when reading from a part file because the full file is
     * missing.
     */
    private boolean movingForward, movingBackward, loadingFile = false;
    /**
     * -1 means no requested page, so prepareConfigurator falls back to the saved current page.
     */
    private int pendingPage = -1;
    private ReadingTheme highlights;
    private List<TextOverlay> textBlocks;
    /**
     * Taken from the progress cache; if that gives 0, the first onPageLoaded fills it from the
     * document's total.
     */
    private int pageCount;

    public PdfPagePresenter(ContainerReaderView view, ReaderPresenter presenter, Context context) {
        super();
        this.pdfView = ((PdfViewSetup) view.getReaderView());
        this.context = context;
        this.view = view;
        // Pdfium is created before anything else; the layout callback fires only when its native
        // library loads and the device is not a reader device.
        if (initPdfium() && !AppUtils.isOfReaderDevice()){
            view.getSettingsCallback().onLayoutChanged();
        }
        this.cacheManager = new ReadingProgressManager();
        this.downloadManager = new DateParser();
        SettingsStore underlineColorPreferences = new SettingsStore();
        this.statsTracker = new AudioPlayer();
        this.bookId = presenter.getBookId();
        this.resource = downloadManager.getItem(bookId);
        this.pageCount = cacheManager.getTotalLength(bookId);
        this.pages = cacheManager.getProgressEntries(bookId);

        this.highlights = new ReadingTheme(underlineColorPreferences.load(bookId));
    }

    /**
     * With a file found, the view is loaded on the main looper. With none, the part for
     * currentPageInfo is fetched, and loadPageResource calls back here once it is on disk.
     */
    private void openDocument() {
        PDFView.Configurator c = prepareConfigurator();
        if (c != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> applyConfigurator(c));
        } else {
            loadPageResource(currentPageInfo);
        }
        // A separate Pdfium document is opened on the same file for text extraction. If opening
        // fails (for example, documentFile is null), pdfium is dropped and loadTextBlocks then
        // yields an empty list.
        if (pdfium != null) {
            ParcelFileDescriptor descriptor;
            try {
                descriptor = ParcelFileDescriptor.open(documentFile, ParcelFileDescriptor.MODE_READ_ONLY);
                if (!resource.getFormatInfo().isFree()) {
                    pdfium.newDocument(descriptor, String.valueOf(ZendeskConfig.getInstance().getPdfPassword()));
                } else {
                    pdfium.newDocument(descriptor);
                }

            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                pdfium = null;
            }
        }
    }

    /**
     * Stores the page number given (onPageLoaded passes a one-based number) together with the
     * total page count.
     */
    private void saveProgress(int newIndex) {
        if (resource.getFormatInfo().isFree()) {
            cacheManager.saveProgress(bookId, newIndex, pageCount);
        } else {
            cacheManager.saveProgress(bookId, newIndex, pageCount);
        }
    }

    /**
     * Splits a page's text into fragments at line breaks, periods and commas. For example, "Hi,
     * you.\nBye" becomes "Hi, you..Bye", which yields the blocks "Hi", " you" and "Bye". pageIndex
     * is the index inside the opened file, not the global page.
     */
    private void loadTextBlocks(int pageIndex) {
        if (pdfium != null) {
            int maxStrSize = pdfium.countCharactersOnPage(pageIndex);
            String text = pdfium.extractCharacters(pageIndex, 0, maxStrSize);
            if (text == null) {
                text = "";
            }
            // Newlines become periods so that line ends also split fragments; carriage returns are
            // removed so that CRLF does not leave stray characters.
            text = text.replace("\n", ".");
            text = text.replace("\r", "");
            String[] paragraphs = text.split("\\.");
            textBlocks = new ArrayList<>();
            for (String paragraph : paragraphs) {
                String[] currentTexts = paragraph.split(",");
                for (String currentText : currentTexts) {
                    // Empty pieces produced by adjacent separators, such as "..", are skipped.
                    if (!currentText.isEmpty()) {
                        TextOverlay currentBlock = new TextOverlay();
                        currentBlock.setText(currentText);
                        currentBlock.setVisible(true);
                        currentBlock.setOffset(-1);
                        textBlocks.add(currentBlock);
                    }
                }
            }

            // A hidden empty block always ends the list, even when the page has no text.
            TextOverlay currentBlock = new TextOverlay();
            currentBlock.setText("");
            currentBlock.setVisible(false);
            currentBlock.setOffset(-1);
            textBlocks.add(currentBlock);
        } else {
            textBlocks = new ArrayList<>();
        }

    }

    /**
     * Global-to-local conversion in part mode. A page 45 in a part starting at 40 opens as page 5
     * of that part file.
     */
    private int adjustPageIndex(int page) {
        if (loadingFile && currentPageInfo != null) {
            page -= (int) currentPageInfo.getSize();
        }
        return page;
    }

    private PDFView.Configurator buildConfigurator(int pageNumber) {

        currentPageInfo = cacheManager.findEntryAt(bookId, pageNumber);
        documentFile = downloadManager.findFile(bookId);

        // Must be set before adjustPageIndex below, which reads loadingFile to decide whether to
        // subtract the part offset.
        loadingFile = documentFile == null || !documentFile.exists();
        currentPage = adjustPageIndex(pageNumber);
        if (loadingFile) {
            // Part mode: open the part containing the page, and start downloading the following
            // part if it is not on disk.
            documentFile = downloadManager.findPartFile(bookId, currentPageInfo.getStreamId());
            //zkusi najit konkretni stranku v konkretnim souboru
            prefetchNextPage(currentPageInfo);
        }
        if (documentFile != null) {
            PDFView.Configurator configurator = pdfView.configure(documentFile);
            // Books that are not free are password protected, and the configurator gets the same
            // password as the Pdfium document.
            if (!resource.getFormatInfo().isFree()) {
                configurator.password(String.valueOf(ZendeskConfig.getInstance().getPdfPassword()));
            }
            return configurator;
        }
        return null;
    }

    /**
     * Uses the requested page if there is one, otherwise the saved page. Clearing pendingPage and
     * both moving flags means a navigation request is consumed by exactly one reload.
     */
    private PDFView.Configurator prepareConfigurator() {
        int pageIndex = (pendingPage < 0) ? cacheManager.getCurrentPage(bookId) : pendingPage;
        pendingPage = -1;
        movingForward = false;
        movingBackward = false;
        return buildConfigurator(pageIndex);
    }

    /**
     * Inverse of adjustPageIndex. Local page 5 of a part starting at 40 gives global page 45.
     */
    private int offsetPageIndex(int page) {
        if (loadingFile && currentPageInfo != null) {
            return page + (int) currentPageInfo.getSize();
        }
        return page;
    }

    private void prefetchNextPage(DownloadStatus currentPageInfo) {
        // Nothing is prefetched when the current part is the last entry. The download is started
        // without a listener, so its completion is not observed here.
        if (currentPageInfo.getCode() < pages.size() - 1) {
            File nextPageFile = downloadManager.findPartFile(bookId, pages.get(currentPageInfo.getCode() + 1).getStreamId());
            if (nextPageFile == null || !nextPageFile.exists()) {
                downloadManager.downloadStream(resource, pages.get(currentPageInfo.getCode() + 1).getStreamId(), null);
            }
        }
    }

    private void applyConfigurator(PDFView.Configurator configurator) {
        // Night mode is on only when the theme background matches the black theme's hex, ignoring
        // case. defaultPage is part-local in part mode.
        configurator.nightMode(highlights.getBackgroundColor().equalsIgnoreCase(Theme.BLACK_THEME.getBackgroundHex())).defaultPage(currentPage).load();

    }

    private void refreshView() {
        // The overlay is shown when a bookmark exists at the one-based current page, which is the
        // same check saveBookmark writes and markNextPageRead clears.
        if (isNextPageCached()) {
            view.showOverlay();
        } else {
            view.refreshContent();
        }
    }


    /**
     * Handles three cases. If a download of the part is already running, navigation is hidden and
     * nothing waits for it here. If the file exists, the document reloads. Otherwise the part is
     * downloaded, and on success this method runs again, this time finding the file.
     */
    private void loadPageResource(DownloadStatus page) {
        documentFile = downloadManager.findPartFile(bookId, page.getStreamId());
        boolean isDownloading = downloadManager.getTasks().containsKey(page.getStreamId()) && ((DownloadTask) downloadManager.getTasks().get(page.getStreamId())).isDownloading();
        if (isDownloading) {
            view.hideNavigation();
        } else if (documentFile != null) {
            reloadDocument();
        } else {
            view.hideNavigation();
            downloadManager.downloadStream(resource, page.getStreamId(), new ProgressSink() {
                @Override
                public void onProgress(DownloadProgress progress) {

                }

                @Override
                public void onSuccess(String bookId) {
                    loadPageResource(page);
                }

                @Override
                public void onError(String bookId) {
                    // A failed download cancels the pending move, so later nextPage/previousPage
                    // calls work again and the progress display falls back to the current page.
                    movingBackward = movingForward = false;
                    pendingPage = -1;
                    updateProgress();
                    view.showToast(App.getStringResource(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE));
                    view.showTutorial();
                }
            });
        }
    }

    public void saveThumbnail(Bitmap thumbnail) {
        // A thumbnail is saved only when the book has no cover, under the book's file name with a
        // .jpg suffix.
        if (resource.getBookInfo().getFormat().getCover().isEmpty()) {
            GlideHelper.getInstance().saveBitmap(resource.getFileName(), thumbnail, ".jpg");
        }
    }


    public void nextPage() {
        // Ignored while a move is in flight or when the current part is the last entry. Only in
        // part mode does this load the next part; otherwise it records pendingPage and sets the
        // flag.
        if (!movingForward && !movingBackward && currentPageInfo.getCode() < pages.size() - 1) {
            movingForward = true;
            pendingPage = currentPage + 1;
            if (loadingFile) {
                loadPageResource(pages.get(currentPageInfo.getCode() + 1));
            }
        }
    }

    public void previousPage() {
        // Mirror of nextPage: ignored during a move or in the first part, and a part is loaded
        // only in part mode.
        if (!movingBackward && !movingForward && currentPageInfo.getCode() > 0) {
            movingBackward = true;
            pendingPage = currentPage - 1;
            if (loadingFile) {
                loadPageResource(pages.get(currentPageInfo.getCode() - 1));
            }
        }
    }

    public void setHighlights(ReadingTheme highlights) {
        // Makes the reload triggered by a theme change skip the tutorial and text re-extraction in
        // onPageLoaded.
        isOnPendingReadingCallback = true;
        this.highlights = highlights;
    }

    public void updateProgress() {
        // Shows the one-based page, the total and a truncated percentage; for example, currentPage
        // 9 of 200 shows page 10 at 5%. The view refresh is delayed 100 ms on the main looper.
        view.setTextSelectionRange(currentPage + 1, pageCount, (int) ((((double) (currentPage + 1) / (double) pageCount) * 100.0)));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::refreshView, 100);
    }

    /**
     * One entry per part. Its id and location are the part's start page, and its title spans start
     * to start + length; for example, start 40 and length 20 give "… 40 - 60".
     */
    public ArrayList<NavigationItem> buildTableOfContents() {
        ArrayList<NavigationItem> chapters = new ArrayList<>();
        for (DownloadStatus page : pages) {
            NavigationItem chapter = new NavigationItem();
            chapter.setId(String.valueOf(page.getSize()));
            chapter.setLocation(String.valueOf(page.getSize()));
            chapter.setTitle(context.getString(R.string.PAGE) + String.format(" %s - %s", page.getSize(), page.getSize() + page.getLength()));
            chapter.setContentUrl(page.getStreamId());
            chapters.add(chapter);
        }
        return chapters;
    }

    public void saveBookmark() {
        // The part entry and the bookmark both use the one-based current page, and the bookmark
        // also records the part's stream id.
        DownloadStatus downloadPage = cacheManager.findEntryAt(bookId, currentPage + 1);
        String pageId = downloadPage.getStreamId();
        cacheManager.addBookmark(bookId, currentPage + 1, pageCount, pageId);
    }

    public void showTextContent() {
        // Text blocks are shown only if Pdfium is available or can be created; the blocks come
        // from the last loadTextBlocks call.
        if (initPdfium()) {
            view.showHighlights(textBlocks);
        }
    }

    public void applyDocumentMeta(PdfDocument.Meta meta) {
        // Reloads the stored item, so changes go to the saved record and not to the resource
        // field.
        Book resource = downloadManager.getItem(bookId);
        if (resource != null) {
            BookFormat format = resource.getBookInfo().getFormat();
            format.setRecordId(bookId);
            // PDF metadata fills only empty fields: title, author, and publisher (from the
            // producer), so values already stored win.
            if (format.getTitle().isEmpty()) {
                format.setTitle(meta.getTitle());
            }
            if (format.getAuthor().isEmpty()) {
                format.setAuthor(meta.getAuthor());
            }
            if (format.getPublisher().isEmpty()) {
                format.setPublisher(meta.getProducer());
            }
            downloadManager.saveDownload(format);
            view.setLanguage(format.getLanguage());
            if (highlights != null) {
                view.applyBookInfo(highlights);
            }
        }
    }

    /**
     * page is local to the opened file in part mode; it is converted to a global index for
     * progress and stats, but passed unchanged to text extraction.
     */
    public void onPageLoaded(int page, int total) {
        if (pageCount == 0) {
            pageCount = total;
        }
        currentPage = offsetPageIndex(page);
        saveProgress(currentPage + 1);
        updateProgress();
        if (!resource.getFormatInfo().isFree()) {
            // Stats use the zero-based page, so the first page reports 0%.
            statsTracker.trackProgress(resource.getBookId(), resource.getResourceId(), String.valueOf(currentPage), (((double) currentPage / (double) pageCount) * 100.0), ResourceType.EBOOK);
        }
        if (isOnPendingReadingCallback) {
            isOnPendingReadingCallback = false;
            return;
        }
        view.showTutorial();
        loadTextBlocks(page);
        showTextContent();
    }

    /**
     * pageNumber is global. In part mode the part containing it is loaded and pendingPage later
     * sets the start page; otherwise the view jumps directly.
     */
    public void goToPage(int pageNumber) {
        pendingPage = pageNumber;
        if (loadingFile) {
            loadPageResource(cacheManager.findEntryAt(bookId, pageNumber));
        } else {
            pdfView.setPage(pageNumber);
        }
    }

    public void goToProgress(double goToProgress) {
        // The fraction is scaled to the page count and truncated; for example, 0.25 of 200 pages
        // gives page 50.
        int pageNumber = (int) (goToProgress * pageCount);
        pendingPage = pageNumber;
        if (loadingFile) {
            loadPageResource(cacheManager.findEntryAt(bookId, pageNumber));
        } else {
            pdfView.setPage(pageNumber);
        }
    }

    private boolean isNextPageCached() {
        return cacheManager.hasBookmark(bookId, currentPage + 1);
    }

    /**
     * Creates Pdfium lazily and returns true when it already exists. Missing native code surfaces
     * as a linkage error and yields false instead of crashing.
     */
    private boolean initPdfium() {
        try {
            if (pdfium == null) {
                pdfium = new PdfiumSDK();
            }
            return true;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError parseError) {
            return false;
        }
    }

    public void setReadingSessionActive() {
        statsTracker.resume(true);
    }

    public void markNextPageRead() {
        // Removes the bookmark at the one-based current page, the one isNextPageCached tests.
        cacheManager.removeBookmark(bookId, currentPage + 1);
    }

    /**
     * Public entry point for (re)opening the document through the configurator flow.
     */
    public void reloadDocument() {
        openDocument();
    }
}
