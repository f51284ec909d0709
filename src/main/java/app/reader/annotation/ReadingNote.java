package app.reader.annotation;

import app.model2.Product;

import app.util2.AppPreferences;

import n8.a_2;
import n8.c_2;

/**
 * A note record sent to the server; the annotated fields are serialized under the given names.
 */
public class ReadingNote {

    @a_2
    @c_2("id")
    private int remoteId;

    @a_2
    @c_2("status")
    private String status;

    /**
     * Client code and user id are read from preferences when the object is built, not when it is
     * sent.
     */
    @a_2
    @c_2("clientCode")
    private String clientCode = AppPreferences.getInstance().getLibraryId();

    @a_2
    @c_2("userId")
    private String userId = AppPreferences.getInstance().getUserId();

    @a_2
    @c_2("nInf")
    private String nInf;

    @a_2
    @c_2("title")
    private String title;

    @a_2
    @c_2("author")
    private String creator;

    /**
     * Both dates are epoch milliseconds, set to creation time and never updated here.
     */
    @a_2
    @c_2("creationDate")
    private long creationDate;

    @a_2
    @c_2("modificationDate")
    private long modificationDate;

    /**
     * The product category is stored as the author field.
     */
    public ReadingNote(Product product) {
        nInf = product.getProductCode();
        title = product.getDescription();
        creator = product.getCategory();
        creationDate = System.currentTimeMillis();
        modificationDate = System.currentTimeMillis();
    }

    /**
     * Zero until the server assigns an id, since nothing here sets it.
     */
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
