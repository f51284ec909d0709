/*
 * Gson model of a short book listing whose one derived value is an IconFormat built from its
 * format tag.
 */
package app.review;

import java.util.List;

import format.IconFormat;

import com.google.gson.annotations.SerializedName;

public class BookSummary {
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("description")
    private String description;
    @SerializedName("coverImageUrl")
    private String coverImageUrl;
    @SerializedName("resourceTypes")
    private List<String> resourceTypes;
    @SerializedName("specialFormat")
    private String specialFormat;

    public String getRecordId() {
        return recordId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public List<String> getResourceTypes() {
        return resourceTypes;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public IconFormat getReadingDuration() {
        // The special format is used only when it is neither null nor empty. Otherwise the tag is
        // the resource-type list rendered by List.toString, e.g. ["A","B"] gives "[A, B]". In that
        // case resourceTypes must be non-null or toString throws NullPointerException.
        final boolean hasSpecialFormat = getSpecialFormat() != null && !getSpecialFormat().isEmpty();
        final String tagFormat = hasSpecialFormat ? getSpecialFormat() : getResourceTypes().toString();
        return new IconFormat(tagFormat);
    }

    public String getTitle() {
        return title;
    }
}
