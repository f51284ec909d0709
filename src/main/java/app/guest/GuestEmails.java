/*
 * Holds guest email strings that Gson serializes under the JSON key guestEmails.
 */
package app.guest;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GuestEmails {
	@SerializedName("guestEmails")
	private List<String> emails;

	public GuestEmails(List<String> emails) {
		this.emails = emails;
	}
}
