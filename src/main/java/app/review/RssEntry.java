/*
 * Gson model of one feed entry: links, text, dates, media and index fields. RecordItem's RssEntry
 * constructor copies cover, date, description, language, resource type, rhId, title and type from
 * it. It also uses rhId to compose the record id. The remaining fields are only stored.
 */
package app.review;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RssEntry {
    @SerializedName("webLink")
    private String webLink;

    @SerializedName("itunes")
    private String itunes;

    @SerializedName("description")
    private String description;

    @SerializedName("duration")
    private String duration;

    @SerializedName("cover")
    private String cover;

    @SerializedName("date")
    private String date;

    @SerializedName("subEpisode")
    private String subEpisode;

    @SerializedName("type")
    private String type;

    /**
     * Primitive, so it stays 0 when the key is absent.
     */
    @SerializedName("itemIndex")
    private int itemIndex;

    @SerializedName("length")
    private String length;

    @SerializedName("resourceType")
    private String resourceType;

    @SerializedName("rhId")
    private String rhId;

    @SerializedName("title")
    private String title;

    @SerializedName("language")
    private String language;

    @SerializedName("media")
    private List<String> media;

    public String getCover() {
        return cover;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getLanguage() {
        return language;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getRhId() {
        return rhId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
