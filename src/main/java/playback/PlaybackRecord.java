package playback;

import app.util2.AppPreferences;
import json.JsonKey;

/**
 * Playback state serialized by JsonKey names; chapter and cueTime start at zero, and userId is
 * taken from AppPreferences when the record is created.
 */
public class PlaybackRecord {
    @JsonKey(value = "id")
    private String contentId;

    @JsonKey(value = "mediaId")
    private String mediaId;

    @JsonKey(value = "chapter")
    private long chapter = 0;

    @JsonKey(value = "cueTime")
    private long cueTime = 0;

    @JsonKey(value = "title")
    private String title;

    @JsonKey(value = "image")
    private String imageUrl;

    /**
     * Filled from the current preferences at construction, so a deserialized record may carry this
     * value unless the JSON overrides it.
     */
    @JsonKey(value = "userId")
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
