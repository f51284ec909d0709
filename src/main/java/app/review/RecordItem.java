/*
 * Gson model of a catalogue record: descriptive text, dates, formats, flags, counters, and nested
 * container, attachment and feed data. Gson builds it through the empty constructor, so the ""
 * initializers apply to keys that are absent. It can also be built from an RssEntry, with an id
 * composed from a remote id. A few getters derive values (getResourceTypesWithFormat, isPhysical,
 * and the empty-string fallbacks of getIconId and getPhysicalFormat); the rest return stored
 * fields. Setters let callers overwrite title, cover, description, ids and several flags after
 * parsing.
 */
package app.review;

import java.util.ArrayList;
import java.util.List;

import app.physical.catalog.PhysicalFormat;

import com.google.gson.annotations.SerializedName;

public class RecordItem {

    @SerializedName("id")
    private String id;

    @SerializedName("iconId")
    private String iconId;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("language")
    private String language;

    @SerializedName("gradeLevel")
    private String gradeLevel;

    @SerializedName("isbn")
    private String isbn;

    @SerializedName("type")
    private String type;

    @SerializedName("author")
    private String author;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("description")
    private String description;

    @SerializedName("publicationDate")
    private String publicationDate;

    @SerializedName("releaseDate")
    private String releaseDate;

    @SerializedName("modificationDate")
    private String modificationDate;

    @SerializedName("subject")
    private String subject;

    @SerializedName("series")
    private String series;

    @SerializedName("seriesPosition")
    private String seriesPosition;

    @SerializedName("coverImageUrl")
    private String coverImageUrl = "";

    @SerializedName("originalImageUrl")
    private String originalImageUrl = "";

    @SerializedName("specialFormat")
    private String specialFormat;

    @SerializedName("physicalFormat")
    private String physicalFormat;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("fileSize")
    private String fileSize;

    @SerializedName("formats")
    private List<String> formats = null;

    @SerializedName("subjects")
    private List<String> subjects = null;

    @SerializedName("subjectsBisacCodes")
    private List<Object> subjectsBisacCodes = null;

    @SerializedName("fileFormat")
    private String fileFormat = "";

    @SerializedName("learningExperienceId")
    private String learningExperienceId;

    @SerializedName("associatedExperiences")
    private List<RecordSummary> associatedExperiences;

    @SerializedName("hasPreview")
    private Boolean hasPreview;

    @SerializedName("narrators")
    private List<String> narrators;

    @SerializedName("themata")
    private List<String> themata;

    @SerializedName("externalLink")
    private String externalLink;

    @SerializedName("attachedResource")
    private AttachedResource attachedResource;

    @SerializedName("payPerCheckout")
    private Boolean payPerCheckout;

    @SerializedName("simultaneousUse")
    private boolean simultaneousUse;

    @SerializedName("freeDownload")
    private Boolean freeDownload;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("totalViews")
    private Integer totalViews;

    @SerializedName("totalCheckouts")
    private Integer totalCheckouts;

    @SerializedName("ppulicenseComplete")
    private boolean ppulicenseComplete;

    @SerializedName("container")
    private boolean container;

    @SerializedName("authorFollowedByActiveUser")
    private boolean authorFollowedByActiveUser;

    @SerializedName("containerData")
    private ContainerData containerData;

    @SerializedName("resourceTypes")
    private List<String> resourceTypes = null;

    @SerializedName("availableIssueDates")
    private List<String> availableIssueDates = null;

    @SerializedName("resourceType")
    private String resourceType;

    @SerializedName("rhId")
    private String rhId;

    @SerializedName("downloadUrls")
    private List<String> downloadUrls;

    @SerializedName("searchKey")
    private String searchKey;

    @SerializedName("searchKeys")
    private List<String> searchKeys;

    /** Set once the record screen has filled in the caller's defaults (RecordRepository). */
    private boolean loaded;

    public RecordItem() {
        /*Do nothing*/
    }

    public RecordItem(RssEntry rssEntry, String remoteId) {
        // Copies fields from the feed entry. The id joins the remote id and the entry's rhId with
        // an underscore: "lib" and "42" give "lib_42", and a null rhId gives "lib_null" through
        // string concatenation. The entry's cover fills both coverImageUrl and originalImageUrl,
        // so both become null when the entry has no cover.
        this.id = remoteId + "_" + rssEntry.getRhId();
        this.coverImageUrl = rssEntry.getCover();
        this.originalImageUrl = rssEntry.getCover();
        this.title = rssEntry.getTitle();
        this.type = rssEntry.getType();
        this.description = rssEntry.getDescription();
        this.publicationDate = rssEntry.getDate();
        this.resourceType = rssEntry.getResourceType();
        this.rhId = rssEntry.getRhId();
        this.language = rssEntry.getLanguage();
    }

    private boolean hasPhysicalResourceType() {
        // True when any resource type equals "TIPO_FISICO", and false for a null list. Elements
        // must be non-null, since equals is called on each one.
        if (resourceTypes != null) {
            for (String type : resourceTypes) {
                if (type.equals("TIPO_FISICO")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new list of the resource types (none when absent) with the physical format added when set;
     * the stored list is left as it is, so each call gives the same result.
     */
    public List<String> getResourceTypesWithFormat() {
        List<String> types = resourceTypes == null ? new ArrayList<>() : new ArrayList<>(resourceTypes);
        if (getPhysicalFormat() != null && !getPhysicalFormat().isEmpty()) {
            // With physical format "X" and resource types ["A"], the result is ["A", "X"]. An
            // empty format adds nothing.
            types.add(getPhysicalFormat());
        }
        return types;
    }

    public boolean isPpuLicenseComplete() {
        return ppulicenseComplete;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getRhId() {
        return rhId;
    }

    public String getSeries() {
        return series;
    }

    public String getSeriesPosition() {
        return seriesPosition;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public String getSubject() {
        return subject;
    }

    public List<String> getSubjectsList() {
        return subjects;
    }

    public List<Object> getSubjectsBisacCodes() {
        return subjectsBisacCodes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getThemata() {
        return themata;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalCheckouts() {
        return totalCheckouts;
    }

    public Integer getTotalViews() {
        return totalViews;
    }

    public String getType() {
        return type;
    }

    public boolean isAuthorFollowedByActiveUser() {
        return authorFollowedByActiveUser;
    }

    public boolean isContainer() {
        return container;
    }

    public boolean isPhysical() {
        // && binds tighter than ||. The result is true when a non-null physicalFormat passes
        // PhysicalFormat.matchesNonMusic, or independently when the resource types contain
        // "TIPO_FISICO". E.g. a null physicalFormat with types ["TIPO_FISICO"] gives true.
        return physicalFormat != null && PhysicalFormat.matchesNonMusic(physicalFormat) || hasPhysicalResourceType();
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getSpecialFormatLabel() {
        // Returns the active flag, which is null when the key was absent.
        return active;
    }

    public void setFreeDownload(Boolean freeDownload) {
        this.freeDownload = freeDownload;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public List<String> getDownloadUrls() {
        return downloadUrls;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKeys(List<String> searchKeys) {
        this.searchKeys = searchKeys;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setHasPreview(Boolean hasPreview) {
        this.hasPreview = hasPreview;
    }

    public void setRecordId(String recordId) {
        // Writes id, the same field getRecordId returns.
        this.id = recordId;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setPayPerCheckout(Boolean payPerCheckout) {
        this.payPerCheckout = payPerCheckout;
    }

    public void setResourceTypes(List<String> resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RecordSummary> getSubjects() {
        // Returns the associatedExperiences list of RecordSummary items. The subject strings come
        // from getSubjectsList instead.
        return associatedExperiences;
    }

    public AttachedResource getAttachedResource() {
        return attachedResource;
    }

    public String getAuthor() {
        return author;
    }

    public List<String> getLanguage() {
        // Returns the availableIssueDates list. The language code comes from getLanguageCode.
        return availableIssueDates;
    }

    public ContainerData getContainerData() {
        return containerData;
    }

    public String getCoverUrl() {
        // Returns coverImageUrl, the field setCoverImageUrl writes.
        return coverImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public List<String> getFormats() {
        return formats;
    }

    public Boolean getFreeDownload() {
        return freeDownload;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public Boolean getHasPreview() {
        return hasPreview;
    }

    public String getIconId() {
        // A null icon id becomes "", so callers always get a non-null string.
        return iconId == null? "" : iconId;
    }

    public String getRecordId() {
        // For items built from an RssEntry, this is the composed "remoteId_rhId" value.
        return id;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getLanguageCode() {
        return language;
    }

    public String getLearningExperienceId() {
        return learningExperienceId;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public List<String> getNarrators() {
        return narrators;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public Boolean getPayPerCheckout() {
        return payPerCheckout;
    }

    /** Lent to any number of patrons at once (shown as the simultaneous-use label). */
    public boolean isSimultaneousUse() {
        return simultaneousUse;
    }

    public String getPhysicalFormat() {
        // A null format becomes "". getResourceTypesWithFormat treats that "" as no format to add.
        return physicalFormat == null? "" : physicalFormat;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing RecordItem. It holds the
     * container type, the latest feed items and a total item count.
     */
    public class ContainerData {
        @SerializedName("containerType")
        private String containerType;

        @SerializedName("lastRssItems")
        private List<RssItem> lastRssItems;

        @SerializedName("totalItems")
        private int totalItems;

        public List<RssItem> getRssItems() {
            // Returns the stored lastRssItems list itself.
            return lastRssItems;
        }

        public int getTotalItems() {
            return totalItems;
        }
    }

    /**
     * File name and mode of a resource attached to the record, as sent by the server.
     */
    public static class AttachedResource {
        @SerializedName("fileName")
        private String fileName;

        @SerializedName("mode")
        private String mode;

        public String getFileName() {
            return fileName;
        }

        public String getMode() {
            return mode;
        }
    }

    /**
     * Feed item nested in container data. It has the same JSON keys as RssEntry but exposes only
     * cover, resource type, rhId and title.
     */
    public static class RssItem {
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

        public String getResourceType() {
            return resourceType;
        }

        public String getRhId() {
            return rhId;
        }

        public String getTitle() {
            return title;
        }
    }
}
