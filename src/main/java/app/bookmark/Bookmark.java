/*
 * A media bookmark that travels as JSON through Gson and is stored in table Bookmark. Gson reads
 * and writes the six annotated fields under their serialized names. The two pending flags are
 * transient, so Gson neither sends nor reads them; they live only in the local table through
 * BookmarkDao_Impl.
 */
package app.bookmark;

import com.google.gson.annotations.SerializedName;

import playback.PlaybackRecord;

/**
 * A cue point (bookmark) in an audio or video title: chapter and time in seconds, sent to and
 * read from the media cue endpoint. A bookmark the server has not taken yet is kept locally with
 * pendingAdd or pendingDel set.
 */
public class Bookmark {

    @SerializedName("id")
    private String id;

    @SerializedName("mediaId")
    private String mediaId;

    @SerializedName("chapter")
    private long chapter;

    @SerializedName("cueTime")
    private long cueTime;

    @SerializedName("title")
    private String title;

    @SerializedName("userId")
    private String userId;

    /**
     * Gson skips transient fields by default, so server replies always leave this false.
     */
    private transient boolean pendingAdd;

    private transient boolean pendingDel;

    /**
     * Used by Gson and by BookmarkDao_Impl.getAll, which fill the fields afterwards.
     */
    public Bookmark() {
    }

    /**
     * Copies six values, with the content id as id; both pending flags start false.
     */
    public Bookmark(PlaybackRecord record) {
        this.id = record.getContentId();
        this.mediaId = record.getMediaId();
        this.chapter = record.getChapter();
        this.cueTime = record.getCueTime();
        this.title = record.getTitle();
        this.userId = record.getUserId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public long getChapter() {
        return chapter;
    }

    public void setChapter(long chapter) {
        this.chapter = chapter;
    }

    public long getCueTime() {
        return cueTime;
    }

    public void setCueTime(long cueTime) {
        this.cueTime = cueTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isPendingAdd() {
        return pendingAdd;
    }

    public void setPendingAdd(boolean pendingAdd) {
        this.pendingAdd = pendingAdd;
    }

    public boolean isPendingDel() {
        return pendingDel;
    }

    public void setPendingDel(boolean pendingDel) {
        this.pendingDel = pendingDel;
    }
}
