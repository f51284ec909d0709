package playback;

import app.util2.AppPreferences;
import com.google.gson.annotations.SerializedName;

/**
 * Playback state serialized by SerializedName names; chapter and cueTime start at zero, and userId is
 * taken from AppPreferences when the record is created.
 */
public class PlaybackRecord {
    @SerializedName(value = "id")
    private String contentId;

    @SerializedName(value = "mediaId")
    private String mediaId;

    @SerializedName(value = "chapter")
    private long chapter = 0;

    @SerializedName(value = "cueTime")
    private long cueTime = 0;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "image")
    private String imageUrl;

    /**
     * Filled from the current preferences at construction, so a deserialized record may carry this
     * value unless the JSON overrides it.
     */
    @SerializedName(value = "userId")
    private String userId = AppPreferences.getInstance().getUserId();

    public PlaybackRecord() {
    }

    public long getChapter() {
        return chapter;
    }

    public long getCueTime() {
        return cueTime;
    }

    public String getContentId() {
        return contentId;
    }

    public String getImageUrl() { return imageUrl; }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() { return title; }

    public String getUserId() {
        return userId;
    }

}
