package app.model3;

import app.util2.AppPreferences;

import gx.b_2;

import n8.a_2;
import n8.c_2;

/**
 * Catalogue item whose JSON keys are partly Spanish; the annotation strings, not the field names,
 * must match the payload.
 */
public class LibraryItem {

    @a_2
    @c_2(value = "numeroInformatico")
    private String computerNumber;
    @a_2
    @c_2(value = "id")
    private int itemId;
    @a_2
    @c_2(value = "titulo")
    private String title;
    @a_2
    @c_2(value = "path")
    private String path;
    @a_2
    @c_2(value = "inCloud")
    private boolean inCloud;
    @a_2
    @c_2(value = "longitudSegundosMp3")
    private long durationSeconds;
    @a_2
    @c_2(value = "language")
    private String language;
    @a_2
    @c_2(value = "subtitle")
    private String subtitle;
    @a_2
    @c_2(value = "idExterno")
    private String externalId;
    @a_2
    @c_2(value = "nubeplayerId")
    private String nubeplayerId;
    @a_2
    @c_2(value = "ocsId")
    private String ocsId;
    @a_2
    @c_2(value = "ocsResourceId")
    private String ocsResourceId;
    @a_2
    @c_2(value = "externalType")
    private String externalType;
    @a_2
    @c_2(value = "size")
    private long size;
    @a_2
    @c_2(value = "physical")
    private boolean physical;
    @a_2
    @c_2(value = "fileFormat")
    private String fileFormat;
    /**
     * Not mapped from JSON; it must be set through setRecordId before getImageUrl gives a usable
     * address.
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

    public String getImageUrl(){
        // Plain concatenation with no encoding: a null path throws inside concat, and special
        // characters in path reach the query unescaped. The record id defaults to "", which yields
        // ".../records//image?path=...".
        return AppPreferences.getInstance().getLibraryUrl()
                .concat("/opac/api/v2/records/")
                .concat(recordId)
                .concat("/image?path=")
                .concat(path);
    }

    public boolean isInCloud() {
        return inCloud;
    }

    public boolean isPhysical() {
        return physical;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String toString() {
        // ocsId, ocsResourceId and size are not printed.
        return new b_2(this)
                .c("numeroInformatico", computerNumber)
                .a("id", itemId)
                .c("titulo", title)
                .c("path", path)
                .d("inCloud", inCloud)
                .b("longitudSegundosMp3", durationSeconds)
                .c("language", language)
                .c("subtitle", subtitle)
                .c("idExterno", externalId)
                .c("nubeplayerId", nubeplayerId)
                .c("externalType", externalType)
                .d("physical", physical)
                .c("fileFormat", fileFormat)

                .toString();
    }
}
