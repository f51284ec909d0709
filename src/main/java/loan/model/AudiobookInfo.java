/*
 * Gson model of audiobook metadata. Each field is filled from the JSON key named in its
 * SerializedName, chapters are parsed into Chapter objects, and lists are kept as arrays. toString
 * prints every field under its JSON key name.
 */
package loan.model;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public class AudiobookInfo {
    @SerializedName("sample_url")
    public String sampleUrl;
    
    @SerializedName("drm_free")
    public boolean drmFree;
    
    @SerializedName("metadata_sig")
    public String metadataSig;
    
    /**
     * Keys absent from the JSON leave reference fields such as this array null.
     */
    @SerializedName("series")
    public String[] series;
    
    @SerializedName("chapterized")
    public boolean chapterized;
    
    @SerializedName("cover_url")
    public String coverUrl;
    
    /**
     * Dates are kept as raw strings, and no parsing happens here.
     */
    @SerializedName("modified_date")
    public String modifiedDate;
    
    @SerializedName("chapters")
    public Chapter[] chapters;
    
    @SerializedName("bisac_codes")
    public String[] bisacCodes;
    
    /**
     * Runtime is also stored as text, so any numeric handling is left to callers.
     */
    @SerializedName("runtime")
    public String runtime;
    
    @SerializedName("copyright")
    public String copyright;
    
    @SerializedName("sub_title")
    public String subTitle;
    
    @SerializedName("publisher")
    public String publisher;
    
    /**
     * The JSON key "id" maps to itemId, so code must read itemId rather than id.
     */
    @SerializedName("id")
    public String itemId;
    
    @SerializedName("authors")
    public String[] authors;
    
    @SerializedName("street_date")
    public String streetDate;
    
    @SerializedName("title")
    public String title;
    
    /**
     * This is a primitive long, so an absent key leaves 0 rather than null; the primitive booleans
     * likewise default to false.
     */
    @SerializedName("actual_size")
    public long actualSize;
    
    @SerializedName("awards")
    public String[] awards;
    
    @SerializedName("abridgement")
    public String abridgement;
    
    @SerializedName("description")
    public String description;
    
    @SerializedName("language")
    public String language;
    
    @SerializedName("narrators")
    public String[] narrators;
    
    @SerializedName("grade_level")
    public String gradeLevel;
    
    @Override
    public String toString() {
        // Arrays.toString prints a null array as "null" and renders elements through their own
        // toString, so each chapter shows through Chapter.toString.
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
