/*
 * Holds book metadata read by Gson, with each field taking the JSON key of the same name. Most
 * values, sizes and dates included, are kept as the raw strings received. Only the file size has a
 * getter. toString lists the fields except fileSize, iconId, streamingNinf and size.
 */
package app.model3;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit one and any key absent from the JSON
 * leaves its field null, or false for the boolean.
 */
@SuppressWarnings("ALL")
public class BookMetadata {

    /**
     * Kept as text, so a caller must parse it before using it as a number; it is null when the key
     * is missing.
     */
    @SerializedName("fileSize")
    private String fileSize;

    @SerializedName("iconId")
    private String iconId;

    @SerializedName("series")
    private String series;

    /**
     * Array fields are printed element by element in toString through Arrays.toString, and a null
     * array prints as "null".
     */
    @SerializedName("subjectsBisacCodes")
    private String[] subjectsBisacCodes;

    @SerializedName("subjects")
    private String[] subjects;

    @SerializedName("subject")
    private String subject;

    @SerializedName("seriesPosition")
    private String seriesPosition;

    @SerializedName("type")
    private String type;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("formats")
    private String[] formats;

    @SerializedName("resourceTypes")
    private String[] resourceTypes;

    @SerializedName("id")
    private String id;

    @SerializedName("originalImageUrl")
    private String originalImageUrl;

    @SerializedName("author")
    private String author;

    @SerializedName("title")
    private String title;

    @SerializedName("releaseDate")
    private String releaseDate;

    @SerializedName("description")
    private String description;

    @SerializedName("isbn")
    private String isbn;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * This is the only primitive field, so an absent key reads as false instead of null.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("gradeLevel")
    private String gradeLevel;

    @SerializedName("language")
    private String language;

    @SerializedName("modificationDate")
    private String modificationDate;

    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    @SerializedName("publicationDate")
    private String publicationDate;

    @SerializedName("fileFormat")
    private String fileFormat;

    @SerializedName("streamingNinf")
    private String streamingNinf;

    @SerializedName("size")
    private String size;

    public String getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        // The "ClassPojo" label is fixed text and does not follow the class name.
        return "ClassPojo [series = "+series+", subjectsBisacCodes = "+ Arrays.toString(subjectsBisacCodes)+", subjects = "+ Arrays.toString(subjects)+", subject = "+subject+", seriesPosition = "+seriesPosition+", type = "+type+", publisher = "+publisher+", formats = "+ Arrays.toString(formats)+", id = "+id+", originalImageUrl = "+originalImageUrl+", author = "+author+", title = "+title+", releaseDate = "+releaseDate+", description = "+description+", isbn = "+isbn+", subtitle = "+subtitle+", active = "+active+", gradeLevel = "+gradeLevel+", language = "+language+", modificationDate = "+modificationDate+", coverImageUrl = "+coverImageUrl+", publicationDate = "+publicationDate+", fileFormat = "+fileFormat+"]";
    }

}
