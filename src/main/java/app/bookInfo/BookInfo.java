/*
 * Carries the catalogue details of one book as read from JSON by Gson, which maps each field
 * through its @SerializedName key. The details are title, author, publisher, description, cover
 * image URL, record id and resource types. The class has no setters, so values arrive by
 * deserialization.
 */
package app.bookInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookInfo {

    @SerializedName("author")
    private String author;

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("description")
    private String description;

    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    @SerializedName("title")
    private String title;

    /**
     * Public, unlike the other fields, so callers can also read or write it directly.
     */
    @SerializedName("publisher")
    public String publisher;

    /**
     * Has no getter here and stays null until Gson fills it.
     */
    @SerializedName("resourceTypes")
    private List<String> resourceTypes = null;

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTitle() {
        return title;
    }

}
