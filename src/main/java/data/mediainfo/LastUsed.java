/*
 * Plain holder for one record's last reading position, chapter, progress and time of last use,
 * stored by LastUsedDaoImpl. Fields start non-null, but the setters accept null and the DAO passes
 * null for NULL columns; only getPosition maps null back to an empty string.
 */
package data.mediainfo;

public class LastUsed {
    private String recordId = "";
    private String id = "";
    private long dateLastUsed = 0;
    private String position = "";
    private String chapter = "";
    /**
     * A default of 0 passes the non-negative progress check in BookRepository.saveLastUsed.
     */
    private double progress = 0.00;

    public LastUsed() {
    }

    public String getChapter() {
        return this.chapter;
    }

    public long getDateLastUsed() {
        return this.dateLastUsed;
    }

    public String getId() {
        return this.id;
    }

    public String getPosition() {
        return position != null ? this.position : "";
    }

    public double getProgress() {
        return this.progress;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setChapter(final String chapter) {
        this.chapter = chapter;
    }

    public void setDateLastUsed(final long dateLastUsed) {
        this.dateLastUsed = dateLastUsed;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setPosition(final String position) {
        this.position = position;
    }

    public void setProgress(final double progress) {
        this.progress = progress;
    }

    public void setRecordId(final String recordId) {
        this.recordId = recordId;
    }
}
