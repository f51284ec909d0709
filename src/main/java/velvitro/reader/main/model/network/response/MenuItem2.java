/*
 * Holds one menu entry as Gson reads it, and only its kind and link can be read.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.SerializedName;

public class MenuItem2 {

	@SerializedName("id")
	private Integer id;

	@SerializedName("hostId")
	private Integer hostId;

	@SerializedName("name")
	private String name;

	@SerializedName("kind")
	private String kind;

	@SerializedName("order")
	private Integer order;

	@SerializedName("withLocale")
	private Object withLocale;

	/**
	 * Defaults to "" when the response lacks a link key.
	 */
	@SerializedName("link")
	private String link = "";

	public String getKind() {
		return kind;
	}

	public String getLink() {
		return link;
	}
}
