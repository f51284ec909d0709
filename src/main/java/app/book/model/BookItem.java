package app.book.model;

import n8.c_2;

/**
 * JSON-mapped book entry; the string getters for format, physical format, special format and icon
 * id never return null.
 */
public class BookItem {

	@c_2("id")
	private String id;

	@c_2("recordId")
	private String recordId;

	@c_2("title")
	private String title;

	@c_2("author")
	private String author;

	@c_2("date")
	private String date;

	@c_2("coverURL")
	private String coverUrl;

	@c_2("available")
	private boolean available;

	@c_2("availableForCheckout")
	private boolean availableForCheckout;

	@c_2("format")
	private String format;
	
	@c_2("specialFormat")
	public String specialFormat;

	@c_2("physicalFormat")
	private String physicalFormat;

	@c_2("iconId")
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

    public String getFormatKey() {
        // Returns "" when format is null; otherwise format, an underscore and the physical format,
        // e.g. "EBOOK" with no physical format gives "EBOOK_".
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
