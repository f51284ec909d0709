package app.model3;

import java.util.Arrays;

import n8.c_2;

/**
 * Field names in the annotations are the JSON keys; renaming a Java field keeps the mapping,
 * changing the annotation string does not.
 */
@SuppressWarnings("ALL")
public class BookMetadata {

    @c_2("fileSize")
    private String fileSize;

    @c_2("iconId")
    private String iconId;

    @c_2("series")
    private String series;

    /**
     * Arrays stay null when the key is absent; Arrays.toString prints "null" for them rather than
     * throwing.
     */
    @c_2("subjectsBisacCodes")
    private String[] subjectsBisacCodes;

    @c_2("subjects")
    private String[] subjects;

    @c_2("subject")
    private String subject;

    @c_2("seriesPosition")
    private String seriesPosition;

    @c_2("type")
    private String type;

    @c_2("publisher")
    private String publisher;

    @c_2("formats")
    private String[] formats;

    @c_2("resourceTypes")
    private String[] resourceTypes;

    @c_2("id")
    private String id;

    @c_2("originalImageUrl")
    private String originalImageUrl;

    @c_2("author")
    private String author;

    @c_2("title")
    private String title;

    @c_2("releaseDate")
    private String releaseDate;

    @c_2("description")
    private String description;

    @c_2("isbn")
    private String isbn;

    @c_2("subtitle")
    private String subtitle;

    @c_2("active")
    private boolean active;

    @c_2("gradeLevel")
    private String gradeLevel;

    @c_2("language")
    private String language;

    @c_2("modificationDate")
    private String modificationDate;

    @c_2("coverImageUrl")
    private String coverImageUrl;

    @c_2("publicationDate")
    private String publicationDate;

    @c_2("fileFormat")
    private String fileFormat;

    @c_2("streamingNinf")
    private String streamingNinf;

    @c_2("size")
    private String size;

    /**
     * Size is kept as text, so callers must parse it before doing arithmetic.
     */
    public String getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        // Leaves out fileSize, iconId, resourceTypes, streamingNinf and size, so those fields do
        // not appear in the printed output.
        return "ClassPojo [series = "+series+", subjectsBisacCodes = "+ Arrays.toString(subjectsBisacCodes)+", subjects = "+ Arrays.toString(subjects)+", subject = "+subject+", seriesPosition = "+seriesPosition+", type = "+type+", publisher = "+publisher+", formats = "+ Arrays.toString(formats)+", id = "+id+", originalImageUrl = "+originalImageUrl+", author = "+author+", title = "+title+", releaseDate = "+releaseDate+", description = "+description+", isbn = "+isbn+", subtitle = "+subtitle+", active = "+active+", gradeLevel = "+gradeLevel+", language = "+language+", modificationDate = "+modificationDate+", coverImageUrl = "+coverImageUrl+", publicationDate = "+publicationDate+", fileFormat = "+fileFormat+"]";
    }

}
