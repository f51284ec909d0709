package loan.model;

import java.util.Arrays;

import json.JsonKey;

/**
 * JSON-mapped audiobook metadata. Every field is filled only when its key is present in the
 * payload.
 */
public class AudiobookInfo {
    @JsonKey("sample_url")
    public String sampleUrl;
    
    @JsonKey("drm_free")
    public boolean drmFree;
    
    @JsonKey("metadata_sig")
    public String metadataSig;
    
    @JsonKey("series")
    public String[] series;
    
    @JsonKey("chapterized")
    public boolean chapterized;
    
    @JsonKey("cover_url")
    public String coverUrl;
    
    @JsonKey("modified_date")
    public String modifiedDate;
    
    @JsonKey("chapters")
    public Chapter[] chapters;
    
    @JsonKey("bisac_codes")
    public String[] bisacCodes;
    
    @JsonKey("runtime")
    public String runtime;
    
    @JsonKey("copyright")
    public String copyright;
    
    @JsonKey("sub_title")
    public String subTitle;
    
    @JsonKey("publisher")
    public String publisher;
    
    @JsonKey("id")
    public String itemId;
    
    @JsonKey("authors")
    public String[] authors;
    
    @JsonKey("street_date")
    public String streetDate;
    
    @JsonKey("title")
    public String title;
    
    /**
     * A primitive, so it stays 0 when the key is absent and can't be told apart from a real zero
     * size.
     */
    @JsonKey("actual_size")
    public long actualSize;
    
    @JsonKey("awards")
    public String[] awards;
    
    @JsonKey("abridgement")
    public String abridgement;
    
    @JsonKey("description")
    public String description;
    
    @JsonKey("language")
    public String language;
    
    @JsonKey("narrators")
    public String[] narrators;
    
    @JsonKey("grade_level")
    public String gradeLevel;
    
    /**
     * Array fields go through Arrays.toString, so they print their contents rather than an
     * identity hash. Null arrays print as "null".
     */
    @Override
    public String toString() {
        return "AudiobookInfo [sample_url = " + sampleUrl + ", drm_free = " + drmFree
                + ", metadata_sig = " + metadataSig + ", series = " + Arrays.toString(series)
                + ", chapterized = " + chapterized + ", cover_url = " + coverUrl
                + ", modified_date = " + modifiedDate + ", chapters = "
                + Arrays.toString(chapters) + ", bisac_codes = " + Arrays.toString(bisacCodes)
                + ", runtime = " + runtime + ", copyright = " + copyright + ", sub_title = "
                + subTitle + ", publisher = " + publisher + ", id = " + itemId + ", authors = "
                + Arrays.toString(authors) + ", street_date = " + streetDate + ", title = " + title
                + ", actual_size = " + actualSize + ", awards = " + Arrays.toString(awards)
                + ", abridgement = " + abridgement + ", description = " + description
                + ", language = " + language + ", narrators = " + Arrays.toString(narrators)
                + ", grade_level = " + gradeLevel + "]";
    }
}
