/*
 * Holds one loaned title's metadata, filled either from a Loan or through setters, and derives a
 * download link, a local file location, a locale-formatted date and a sort key from it. Several
 * getters reach into the app database through App.getDatabase(). getBookInfo caches its lookup by
 * file name, while getDownloadInfo, and with it getLastUsed and getSortDate, queries again on
 * every call. The IconFormat in formatInfo, replaced by appendSuffix, steers the branches in
 * getDownloadLink, getLocalFile, needsDownload and getSortDate, so appendSuffix has to run before
 * them for its suffix to count.
 */
package data.mediainfo;

import android.text.format.DateFormat;

import app.model3.Loan;

import app.util2.AppDirectories;

import dates.DateParser;

import storage.DownloadEntry;

import format.IconFormat;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import velvitro.reader.base.view.App;

public class Book {

    private String fileName;

    /**
     * Set from the loan's renewable flag; getDownloadLink and needsDownload read formatInfo, not
     * this field.
     */
    private boolean ocsFormat = false;

    private String externalId;

    private String formatType;

    private String uniqueName;

    private long fileSize;

    private boolean cbDownload = false;

    private String previewUrl;

    private boolean sample = false;

    private String author = "";

    private String downloadUrl;

    private long version;

    private String dateString = "";

    private String category = "";

    public String getCategory() { return category == null ? "" : category; }

    private String subject = "";

    public String getSubject() { return subject; }

    private boolean loanable = false;

    public boolean isLoanable() { return loanable; }

    private boolean expired = false;

    private String bookId;

    private String resourceId;

    private boolean synced;

    private File localFile;

    /**
     * Starts as an IconFormat of an empty string and is swapped out by each appendSuffix call.
     */
    private IconFormat formatInfo = new IconFormat("");

    /**
     * Filled by getBookInfo from the database; a null lookup is not cached, so it is retried on
     * the next call.
     */
    private BookInfo bookInfoCache;

    public boolean isCbDownload() { return cbDownload; }

    public boolean isSample() { return sample; }

    public String getAuthor() { return author != null ? author : ""; }

    public String getDownloadUrl() { return downloadUrl; }

    public long getVersion() { return version; }

    public boolean isExpired() { return expired; }

    public String getUniqueName() { return uniqueName != null ? uniqueName : ""; }

    public String getFileName() { return fileName; }

    public String getBookId() { return bookId; }

    /**
     * The OCS check comes first, so a format that reports both OCS and CB_DOWNLOAD gets only the
     * OCS parameter; for example a URL ending in ?id=7 becomes ?id=7&format=OCS. Other formats get
     * the URL untouched.
     */
    public String getDownloadLink() {
        if (getFormatInfo().isOcs())
            return downloadUrl + "&format=OCS";
        else if (getFormatInfo().isCbDownload())
            return downloadUrl + "&format=CB_DOWNLOAD";

        return downloadUrl;
    }

    public boolean isOcsFormat() { return ocsFormat; }

    public String getDateString() { return dateString == null ? "" : dateString; }

    public String getBookExternalId() {
        return getBookInfo().getFormat().getFormatExternalId();
    }

    public String getPreviewUrl() { return previewUrl; }

    public String getResourceId() { return resourceId != null ? resourceId : ""; }

    public String getFormatType() { return formatType; }

    public String getExternalId() { return externalId != null ? externalId : ""; }

    public long getFileSize() { return fileSize; }

    /**
     * Built once and then cached. Full books, audio and video each map to their own directory, and
     * any other format leaves the field null, so the branches are checked again on every call.
     */
    public File getLocalFile() {
        if (localFile == null) {
            if (getFormatInfo().isFullBook()) {
                localFile = new File(AppDirectories.fullBookDir(), getFileName());
            } else if (getFormatInfo().isAudio()) {
                // Streamable audio that has a download entry is stored under that entry's file
                // name rather than this book's own.
                if (getFormatInfo().isStreamable() && getDownloadInfo() != null) {
                    localFile = new File(AppDirectories.audioDir(), getDownloadInfo().getFileName());
                } else {
                    localFile = new File(AppDirectories.audioDir(), getFileName());
                }
            } else if (getFormatInfo().isVideo()) {
                localFile = new File(AppDirectories.videoDir(), getFileName());
            }
        }
        return localFile;
    }

    /**
     * True when any one of the four format checks holds.
     */
    public boolean needsDownload() {
        return getFormatInfo().isOcs() || getFormatInfo().isPdf() || getFormatInfo().isStreamable() || getFormatInfo().isCbDownload();
    }

    public boolean isSynced() { return synced; }

    /**
     * Joins with an underscore: uniqueName "title" and suffix "epub" give "title_epub", and a null
     * uniqueName gives "epub". The format is rebuilt from the suffix alone, not from the joined
     * name.
     */
    public void appendSuffix(String suffix) {
        uniqueName = uniqueName == null ? suffix : uniqueName + "_" + suffix;
        formatInfo = new IconFormat(suffix);
    }

    public IconFormat getFormatInfo() { return formatInfo; }

    /**
     * Never returns null: when no row exists for the file name, a new empty BookInfo is handed
     * back each time and is not stored.
     */
    public BookInfo getBookInfo() {
        if (bookInfoCache == null)
            bookInfoCache = App.getDatabase().bookDao().getBookInfo(getFileName());

        return bookInfoCache == null ? new BookInfo() : bookInfoCache;
    }

    /**
     * The stored date is an eight-digit year, month, day string. Null or empty input is returned
     * as it is, and a parse failure or an unusable locale pattern also falls back to the raw
     * string.
     */
    public String getFormattedDate() {
        if (dateString == null || dateString.isEmpty()) return dateString;

        try {
            final SimpleDateFormat storedFormat = new SimpleDateFormat("yyyyMMdd");
            // The pattern is widened: d becomes dd, M becomes MM, yy becomes yyyy, and / becomes
            // -. For example "M/d/yy" turns into "MM-dd-yyyy". Each run of a letter is replaced as
            // a whole, so a pattern that already has "dd" stays "dd".
            final String fullPattern = ((SimpleDateFormat) DateFormat.getDateFormat(App.getAppContext())).toLocalizedPattern();

            // Adapt the locale's date pattern to the format used for display.
            final String formatReplacedToJava = fullPattern
                    .replaceAll("d+", "dd")
                    .replaceAll("M+", "MM")
                    .replaceAll("y+", "yyyy")
                    .replace("/", "-");
            // The SimpleDateFormat constructor throws IllegalArgumentException for a pattern it
            // cannot read, which the catch below covers.
            final SimpleDateFormat localeFormat = new SimpleDateFormat(formatReplacedToJava);
            return localeFormat.format(storedFormat.parse(dateString));

        } catch (ParseException | IllegalArgumentException e) {
            return dateString;
        }
    }

    /**
     * The lookup key is the download entry's resource id when an entry exists. Otherwise it is the
     * format's external id, or the file name when that id is empty.
     */
    public LastUsed getLastUsed() {
        if (getDownloadInfo() != null)
            return App.getDatabase().lastUsedDao().findByRecordId(getDownloadInfo().getBookInfo().getResourceId());
        return App.getDatabase().lastUsedDao().findByRecordId(getBookExternalId().isEmpty() ? getFileName() : getBookExternalId());
    }

    /**
     * Goes through getBookInfo, so it may hit the database.
     */
    public boolean hasNoExternalId() { return getBookExternalId().isEmpty(); }

    /**
     * The sort date comes from the first source that applies: the download entry's date added, the
     * resource id parsed as a date for date-sorted formats, or else the last access or creation
     * date from the stored format.
     */
    public long getSortDate() {
        if (getDownloadInfo() != null) {
            return getDownloadInfo().getBookInfo().getFormat().getDateAdded();
        } else if (getFormatInfo().isDateSorted()) {
            return new DateParser().parse(getResourceId());
        } else {
            // A last access above zero means the book was opened before; zero or less falls back
            // to the creation date.
            final boolean previouslyRead = getBookInfo().getFormat().getLastAccess() > 0;
            final BookFormat format = getBookInfo().getFormat();
            return previouslyRead ? format.getLastAccess() : format.getCreationDate();
        }
    }

    /**
     * Queried on each call with no caching; the methods above call it twice per check.
     */
    public DownloadEntry getDownloadInfo() {
        return App.getDatabase().quanerelDao().findByRecordId(getBookId());
    }

    /**
     * Copies loan values one to one as the getters below pair them, for example fileSize from the
     * start time and version from the end time. fileName, previewUrl, formatInfo and the loanable,
     * expired and synced flags keep their defaults.
     */
    public Book(final Loan loan) {
        bookId = loan.getId();
        resourceId = loan.getRecordId();
        fileSize = loan.getStartTime();
        version = loan.getEndTime();
        uniqueName = loan.getResourceType();
        // Resource type "audio" and format key "mp3" give "audio_mp3"; a null or empty type leaves
        // just "mp3".
        uniqueName = uniqueName == null || uniqueName.isEmpty() ? loan.getFormatKey() : uniqueName + "_" + loan.getFormatKey();
        downloadUrl = loan.getDownloadUrl();
        ocsFormat = loan.isRenewable();
        cbDownload = loan.isRenewed();
        sample = loan.isReturnable();
        dateString = loan.getIssueDate();
        category = loan.getTitle();
        author = loan.getAuthor();
        subject = loan.getCover();
        externalId = loan.getSpecialFormat();
        formatType = loan.getRssRhId();
    }

    public Book() { }

    public void setAuthor(final String author) { this.author = author; }

    public void setSubject(String subject) { this.subject = subject; }

    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }

    public void setVersion(long version) { this.version = version; }

    public void setExpired(boolean expired) { this.expired = expired; }

    public void setLoanable(final boolean loanable) { this.loanable = loanable; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public void setBookId(String bookId) { this.bookId = bookId; }

    public void setOcsFormat(boolean ocsFormat) { this.ocsFormat = ocsFormat; }

    public void setDateString(String dateString) { this.dateString = dateString; }

    public void setCategory(String category) { this.category = category; }

    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }

    public void setResourceId(String resourceId) { this.resourceId = resourceId; }

    public void setCbDownload(boolean cbDownload) { this.cbDownload = cbDownload; }

    public void setSample(boolean sample) { this.sample = sample; }

    public void setFormatType(String formatType) { this.formatType = formatType; }

    public void setSynced(final boolean synced) { this.synced = synced; }

    public void setExternalId(String externalId) { this.externalId = externalId; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
}
