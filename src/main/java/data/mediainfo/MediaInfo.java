/*
 * A mutable bean for one chapter file, filled either from a LibraryItem under a loan key or field
 * by field through setters. The key is stored in resourceId, which three getters share, while the
 * file name comes from the OCS resource id. The row id is never set by a constructor.
 */
package data.mediainfo;

import app.model3.LibraryItem;

/**
 * One media file (chapter) of an audio or video title, as kept in table MediaInfo.
 */
public class MediaInfo {
    /**
     * Both constructors leave this at 0; only setId changes it.
     */
    private int id;
    private String resourceId;
    private String numeroInformatico;
    private String titulo;
    private String path;
    private boolean inCloud;
    private long longitudSegundosMp3;
    private String language;
    private String subtitle;
    private String idExterno;
    private String nubeplayerId;
    private String ocsId;
    private String ocsResourceId;
    private long size;
    private String externalType;
    private boolean physical;
    private String fileFormat;
    private int numOrder;

    /**
     * Leaves every field at its Java default: null strings, 0 numbers, false flags.
     */
    public MediaInfo() {
    }

    /** A media file of a loan's stream list, kept under the loan's key (book id, or book id + "_" + format suffix). */
    public MediaInfo(String key, LibraryItem item) {
        // The loan key becomes resourceId, so every chapter of the same loan shares it.
        this.resourceId = key;
        this.numeroInformatico = item.getComputerNumber();
        this.titulo = item.getTitle();
        this.path = item.getPath();
        this.inCloud = item.isInCloud();
        // getDurationSeconds is copied into longitudSegundosMp3 unchanged.
        this.longitudSegundosMp3 = item.getDurationSeconds();
        this.language = item.getLanguage();
        this.subtitle = item.getSubtitle();
        this.idExterno = item.getExternalId();
        this.nubeplayerId = item.getNubeplayerId();
        this.ocsId = item.getOcsId();
        this.ocsResourceId = item.getOcsResourceId();
        // The size is copied as given; no unit conversion happens here.
        this.size = item.getSize();
        this.externalType = item.getExternalType();
        this.physical = item.isPhysical();
        this.fileFormat = item.getFileFormat();
        // numOrder takes the item's id; this constructor computes no position of its own.
        this.numOrder = item.getItemId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    /**
     * Changing the resource id also changes getFolderName and getRecordId, since all three read
     * this field.
     */
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getNumeroInformatico() {
        return numeroInformatico;
    }

    public void setNumeroInformatico(String numeroInformatico) {
        this.numeroInformatico = numeroInformatico;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isInCloud() {
        return inCloud;
    }

    public void setInCloud(boolean inCloud) {
        this.inCloud = inCloud;
    }

    public long getLongitudSegundosMp3() {
        return longitudSegundosMp3;
    }

    public void setLongitudSegundosMp3(long longitudSegundosMp3) {
        this.longitudSegundosMp3 = longitudSegundosMp3;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIdExterno() {
        return idExterno;
    }

    public void setIdExterno(String idExterno) {
        this.idExterno = idExterno;
    }

    public String getNubeplayerId() {
        return nubeplayerId;
    }

    public void setNubeplayerId(String nubeplayerId) {
        this.nubeplayerId = nubeplayerId;
    }

    public String getOcsId() {
        return ocsId;
    }

    public void setOcsId(String ocsId) {
        this.ocsId = ocsId;
    }

    public String getOcsResourceId() {
        return ocsResourceId;
    }

    /**
     * Setting the OCS resource id also changes what getFileName returns.
     */
    public void setOcsResourceId(String ocsResourceId) {
        this.ocsResourceId = ocsResourceId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public boolean isPhysical() {
        return physical;
    }

    public void setPhysical(boolean physical) {
        this.physical = physical;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public int getNumOrder() {
        return numOrder;
    }

    public void setNumOrder(int numOrder) {
        this.numOrder = numOrder;
    }

    // The MVP download code names the loan's key (the folder of its parts, the record of its last use) and a part's
    // file (its OCS resource id) so.
    public String getFolderName() { return resourceId; }

    /**
     * Returns the same value as getFolderName and getResourceId.
     */
    public String getRecordId() { return resourceId; }

    /**
     * The file name is the OCS resource id, not the path or the title; a chapter with no
     * ocsResourceId has a null file name.
     */
    public String getFileName() { return ocsResourceId; }
}
