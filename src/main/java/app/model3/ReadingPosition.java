/*
 * Converts between a locally stored LastUsed entry and a reading position serialized by Gson. The
 * constructor copies position, chapter, progress and record id from the LastUsed entry. It adds
 * user and library ids from AppPreferences, device id and name from AppUtils, and the current
 * time. toUpdate goes the other way and copies back only the book id, time, chapter, position and
 * progress.
 */
package app.model3;

import app.util2.AppPreferences;

import util.AppUtils;

import data.mediainfo.LastUsed;

import com.google.gson.annotations.SerializedName;

public class ReadingPosition {

    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("libraryId")
    private String libraryId;

    @SerializedName("bookId")
    private String bookId;

    @SerializedName("dateLastRead")
    private long dateLastRead;

    @SerializedName("locationCfi")
    private String locationCfi;

    /**
     * Serialized under the key "hRef", while the field itself is named href.
     */
    @SerializedName("hRef")
    private String href;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("progress")
    private double progress;

    public ReadingPosition(LastUsed item) {
        setUserId(AppPreferences.getInstance().getUserId());
        setLibraryId(AppPreferences.getInstance().getLibraryId());
        setBookId(item.getRecordId());
        // The time is taken once, when the object is built, in milliseconds since the epoch.
        setDateLastRead(System.currentTimeMillis());
        setLocationCfi(item.getPosition());
        setDeviceId(AppUtils.getAndroidId());
        setDeviceName(AppUtils.getDeviceName());
        // The LastUsed chapter is stored as href, and toUpdate maps it back into the chapter.
        setHref(item.getChapter());
        setProgress(item.getProgress());
    }

    /**
     * Builds a LastUsed entry from this reading position.
     */
    public LastUsed toUpdate() {
        // User, library and device fields are not carried over, so only the reading location
        // survives the round trip.
        LastUsed item = new LastUsed();
        item.setRecordId(this.bookId);
        // Uses the stored dateLastRead, not the time of this call, so the entry keeps the moment
        // the position was captured or last set.
        item.setDateLastUsed(dateLastRead);
        item.setChapter(href);
        item.setRecordId(bookId);
        item.setPosition(locationCfi);
        item.setProgress(progress);
        return item;
    }

    public String getBookId() {
        return bookId;
    }

    public long getDateLastRead() {
        return dateLastRead;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDateLastRead(long dateLastRead) {
        this.dateLastRead = dateLastRead;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHref(String href) {
        this.href = href;
    }

}
