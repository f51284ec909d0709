package app.bookInfo;

import java.util.List;

import json.JsonKey;

/**
 * Book details read from JSON using the key names shown; fields absent from the input stay null.
 */
public class BookInfo {

    @JsonKey("author")
    private String author;

    @JsonKey("recordId")
    private String recordId;

    @JsonKey("description")
    private String description;

    @JsonKey("coverImageUrl")
    private String coverImageUrl;

    @JsonKey("title")
    private String title;

    @JsonKey("publisher")
    public String publisher;

    /**
     * Has no getter here and stays null unless the input supplies it.
     */
    @JsonKey("resourceTypes")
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
