/*
 * Gson-serialisable record tied to one product, with exposed fields mapped to JSON names by
 * SerializedName. The constructor fills title, author and code from a Product and stamps both
 * dates. Client code and user id come from AppPreferences as field defaults, and only the status
 * can be changed later.
 */
package app.reader.annotation;

import app.model2.Product;

import app.util2.AppPreferences;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadingNote {

    @Expose
    @SerializedName("id")
    private int remoteId;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Field initialisers run before the constructor body, so each new instance captures the
     * library id and user id current at creation.
     */
    @Expose
    @SerializedName("clientCode")
    private String clientCode = AppPreferences.getInstance().getLibraryId();

    @Expose
    @SerializedName("userId")
    private String userId = AppPreferences.getInstance().getUserId();

    @Expose
    @SerializedName("nInf")
    private String nInf;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("author")
    private String creator;

    @Expose
    @SerializedName("creationDate")
    private long creationDate;

    @Expose
    @SerializedName("modificationDate")
    private long modificationDate;

    public ReadingNote(Product product) {
        nInf = product.getProductCode();
        title = product.getModel();
        creator = product.getCategory();
        // The two dates come from two separate clock reads, so the modification date can be a
        // millisecond later than the creation date.
        creationDate = System.currentTimeMillis();
        modificationDate = System.currentTimeMillis();
    }

    public int getId() {
        return remoteId;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public String getNInf() {
        return nInf;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuthor() {
        return creator;
    }
}
