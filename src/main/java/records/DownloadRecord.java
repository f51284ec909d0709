/*
 * Read-only record of a download, exposed only through getters: url, label, description, progress,
 * version, type, file size, a downloaded flag and several long time fields. A new instance holds
 * empty strings, zeros and false.
 */
package records;

public class DownloadRecord {

    private long startTime = 0;

    private long endTime = 0;

    private String url = "";

    private int progress = 0;

    private String label = "";

    private String description = "";

    private int version = 0;

    private long fileSize = 0;

    private long lastSync = 0;

    private int type = 0;

    /**
     * The only field without an initializer, so it starts null.
     */
    private String id;

    private boolean downloaded = false;

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }

    public String getUrl() { return url; }

    public int getProgress() { return progress; }

    public String getLabel() { return label; }

    public String getDescription() { return description; }

    public int getVersion() { return version; }

    public long getFileSize() { return fileSize; }

    public long getLastSync() { return lastSync; }

    public int getType() { return type; }

    public String getId() { return id; }

    public boolean isDownloaded() { return downloaded; }
}
