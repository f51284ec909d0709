/*
 * Models one library catalogue item as read by Gson, where several JSON keys differ from the Java
 * field names. Every field from the JSON carries @Expose, so it stays mapped when Gson is set to
 * skip fields without that annotation. recordId has no annotation: a caller assigns it with
 * setRecordId, and getImageUrl combines it with the library base URL from AppPreferences and the
 * encoded path. That method therefore gives a usable cover URL only after the record id is set.
 */
package app.model3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.util2.AppPreferences;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LibraryItem {

    @Expose
    @SerializedName(value = "numeroInformatico")
    private String computerNumber;
    @Expose
    @SerializedName(value = "id")
    private int itemId;
    @Expose
    @SerializedName(value = "titulo")
    private String title;
    @Expose
    @SerializedName(value = "path")
    private String path;
    @Expose
    @SerializedName(value = "inCloud")
    private boolean inCloud;
    @Expose
    @SerializedName(value = "longitudSegundosMp3")
    private long durationSeconds;
    @Expose
    @SerializedName(value = "language")
    private String language;
    @Expose
    @SerializedName(value = "subtitle")
    private String subtitle;
    @Expose
    @SerializedName(value = "idExterno")
    private String externalId;
    @Expose
    @SerializedName(value = "nubeplayerId")
    private String nubeplayerId;
    @Expose
    @SerializedName(value = "ocsId")
    private String ocsId;
    @Expose
    @SerializedName(value = "ocsResourceId")
    private String ocsResourceId;
    @Expose
    @SerializedName(value = "externalType")
    private String externalType;
    @Expose
    @SerializedName(value = "size")
    private long size;
    @Expose
    @SerializedName(value = "physical")
    private boolean physical;
    @Expose
    @SerializedName(value = "fileFormat")
    private String fileFormat;
    /**
     * Not read from JSON; it starts empty so getImageUrl can concatenate it before setRecordId is
     * called.
     */
    private String recordId = "";

    public String getExternalId() {
        return externalId;
    }

    public String getExternalType() {
        return externalType;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public int getItemId() {
        return itemId;
    }

    public String getComputerNumber() {
        return computerNumber;
    }

    public String getLanguage() {
        return language;
    }

    public String getNubeplayerId() {
        return nubeplayerId;
    }

    public String getOcsId() {
        return ocsId;
    }

    public String getOcsResourceId() {
        return ocsResourceId;
    }

    public String getPath() {
        return path;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public long getSize() {
        return size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The base URL comes from AppPreferences at every call, so a change of library in preferences
     * is reflected without rebuilding this object.
     */
    public String getImageUrl(){
        // The path is URL-encoded for the query, and a null path gives an empty value. The record
        // id defaults to "", which yields ".../records//image?path=...".
        return AppPreferences.getInstance().getLibraryUrl()
                .concat("/opac/api/v2/records/")
                .concat(recordId)
                .concat("/image?path=")
                .concat(encodeQueryValue(path));
    }

    /**
     * Uses form encoding, so "a b/c.jpg" becomes "a+b%2Fc.jpg". UTF-8 is a charset every Java
     * platform must support, so the checked exception cannot occur and is rethrown unchecked.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isInCloud() {
        return inCloud;
    }

    public boolean isPhysical() {
        return physical;
    }

    /**
     * The value must be non-null, because String.concat in getImageUrl throws NullPointerException
     * on a null argument.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String toString() {
        // Labels use the JSON keys, not the field names; ocsId, ocsResourceId, size and recordId
        // are left out.
        return new ToStringBuilder(this)
                .append("numeroInformatico", computerNumber)
                .append("id", itemId)
                .append("titulo", title)
                .append("path", path)
                .append("inCloud", inCloud)
                .append("longitudSegundosMp3", durationSeconds)
                .append("language", language)
                .append("subtitle", subtitle)
                .append("idExterno", externalId)
                .append("nubeplayerId", nubeplayerId)
                .append("externalType", externalType)
                .append("physical", physical)
                .append("fileFormat", fileFormat)

                .toString();
    }
}
