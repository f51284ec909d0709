/*
 * Gson-mapped record for one catalogue item. Each field is filled from the JSON key named in its
 * annotation and read back through getters. The getters for the format strings and the icon turn
 * null into an empty string, so callers can concatenate or compare those values without null
 * checks.
 */
package app.book.model;

import com.google.gson.annotations.SerializedName;

public class BookItem {

	@SerializedName("id")
	private String id;

	@SerializedName("recordId")
	private String recordId;

	@SerializedName("title")
	private String title;

	@SerializedName("author")
	private String author;

	@SerializedName("date")
	private String date;

	@SerializedName("coverURL")
	private String coverUrl;

	@SerializedName("available")
	private boolean available;

	@SerializedName("availableForCheckout")
	private boolean availableForCheckout;

	@SerializedName("format")
	private String format;
	
	@SerializedName("specialFormat")
	public String specialFormat;

	@SerializedName("physicalFormat")
	private String physicalFormat;

	@SerializedName("iconId")
	public String iconId = "";

	public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDate() {
        return date;
    }

    /**
     * Joins the format and the physical format with an underscore. For example, format "X" with
     * physical format "Y" gives "X_Y", and a missing physical format gives "X_". A null format
     * yields "" whatever the physical format is.
     */
    public String getFormatKey() {
        return format == null ? "" : format.concat("_").concat(getPhysicalFormat());
    }

    public String getIconId(){
        return this.iconId == null ? "" : this.iconId;
    }

    public String getId() {
        return id;
    }

    public String getPhysicalFormat() {
        return physicalFormat == null ? "" : physicalFormat;
    }

    public String getRecordId() {
        return recordId;
    }

	public String getSpecialFormat() {
		return specialFormat == null ? "" : specialFormat;
	}

	public String getTitle() {
        return title;
    }

    public boolean isAvailableForCheckout() {
        return availableForCheckout;
    }

    public boolean isAvailable() {
        return available;
    }

}
