package data.mediainfo;

/**
 * One row of table Book: a loaned title kept on the device, by record id, with its checkout id
 * (loan_id), download and page progress and whether it is an audiobook.
 */
public class BookInfo {
    private String recordId;
    private String checkoutId;
    private int downloadProgress;
    private float pageNumber;
    private int totalPage;
    private boolean audio;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public float getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(float pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }
}
