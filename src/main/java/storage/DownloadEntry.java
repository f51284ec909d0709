/*
 * Carries a record id, a metadata id and an AudiobookItem, with a BookInfo that is attached
 * separately through setBookInfo. Directory and file names are not stored: getDirName and
 * getFileName both derive from metadataId.
 */
package storage;

import app.loan.AudiobookItem;
import data.mediainfo.BookInfo;

/**
 * One row of table QuanerelLoan: the audiobook (Findaway) license kept for a loan, under the loan's
 * checkout id (loan_id); contentId is the title's metadata id, find_away_info the license itself.
 */
public class DownloadEntry {
    private String recordId;
    private String metadataId;
    private AudiobookItem audiobookItem;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMetadataId() {
        return metadataId;
    }

    public void setMetadataId(String metadataId) {
        this.metadataId = metadataId;
    }

    public AudiobookItem getAudiobookItem() {
        return audiobookItem;
    }

    public void setAudiobookItem(AudiobookItem audiobookItem) {
        this.audiobookItem = audiobookItem;
    }

    /** The folder the audio engine downloads the title into (audio dir / content id, as AudiobookStorage keeps it). */
    public String getDirName() {
        return metadataId;
    }

    /**
     * Returns the same value as getDirName, so the file is named like its folder; both are null
     * while metadataId is unset.
     */
    public String getFileName() {
        return metadataId;
    }

    /** The Book row of the same loan (by checkout id), with its details row; MPFindawayDao attaches it when it reads this row. */
    private BookInfo bookInfo;

    /**
     * Null until setBookInfo is called.
     */
    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }
}
