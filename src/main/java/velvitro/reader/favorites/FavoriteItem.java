/*
 * Room entity for one row of the Favorites table, keyed by id, holding a record id, two
 * availability flags, display strings, a numeric date, a cover URL, two format fields and an icon
 * id. It is filled either from a BookItem through the public constructor, which also starts a
 * cover image preload, or by the DAO through the package-private constructor and setters.
 * getCoverUrl, getFormat and getIconId never return null; the other String getters can.
 */
package velvitro.reader.favorites;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.book.model.BookItem;

import velvitro.reader.utils.glide.GlideHelper;

@Entity(tableName = "Favorites")
public class FavoriteItem {

    /**
     * Primary key; Room requires it non-null, hence the "" default before a real id is set.
     */
    @PrimaryKey @ColumnInfo(name = "id")
    @NonNull
    private String id = "";

    @ColumnInfo(name = "record_id")
    private String recordId;

    @ColumnInfo(name = "available_for_checkout")
    private boolean availableForCheckout;

    @ColumnInfo(name = "available")
    private boolean available;

    /**
     * The "" defaults hold only until a setter runs; setters and DAO reads can still store null.
     */
    @ColumnInfo(name = "title")
    private String title = "";

    @ColumnInfo(name = "author")
    private String author = "";

    /**
     * 0 also stands in when the BookItem date string is empty.
     */
    @ColumnInfo(name = "date")
    private long date = 0;

    @ColumnInfo(name = "cover_url")
    private String coverUrl = "";

    @ColumnInfo(name = "format")
    private String format = "";

    @ColumnInfo(name = "special_format")
    private String specialFormat = "";

    @ColumnInfo(name = "iconId")
    private String iconId = "";

    /**
     * Package-private, so outside this package items are built only from a BookItem.
     */
    FavoriteItem() {}

    @Ignore
    public FavoriteItem(final BookItem bookItem) {
        setId(bookItem.getId());
        setRecordId(bookItem.getRecordId());
        setAvailableForCheckout(bookItem.isAvailableForCheckout());
        setAvailable(bookItem.isAvailable());
        setTitle(bookItem.getTitle());
        setAuthor(bookItem.getAuthor());
        // The date string is parsed as a base-10 long: "1700" gives 1700, and "" gives 0. A null
        // string throws NullPointerException, and a non-numeric one throws NumberFormatException.
        setDate(!bookItem.getDate().isEmpty() ? Long.parseLong(bookItem.getDate()) : 0);
        setCoverUrl(bookItem.getCoverUrl());
        // The format column holds the book's format key.
        setFormat(bookItem.getFormatKey());
        setSpecialFormat(bookItem.getSpecialFormat());
        setIconId(bookItem.getIconId());
        // Runs after every field is set; getCoverUrl passes "" instead of null when the book had
        // no cover URL.
        GlideHelper.getInstance().preloadImage(getCoverUrl());
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Maps null to "" for callers; getFormat and getIconId do the same, while getTitle, getAuthor
     * and getSpecialFormat return the raw value.
     */
    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public long getDate() {
        return date;
    }

    public String getFormat() {
        return format == null ? "" : format;
    }

    public String getIconId() {
        return iconId == null ? "" : iconId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isAvailableForCheckout() {
        return availableForCheckout;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setAvailableForCheckout(boolean availableForCheckout) {
        this.availableForCheckout = availableForCheckout;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSpecialFormat(String specialFormat) {
        this.specialFormat = specialFormat;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
