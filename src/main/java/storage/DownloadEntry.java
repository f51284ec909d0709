package storage;

import app.loan.AudiobookItem;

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
}
