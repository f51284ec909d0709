package app.guest;

import java.util.List;

import json.JsonKey;

public class GuestEmails {
	/**
	 * Serialized under the key "guestEmails"; the list is stored as given.
	 */
	@JsonKey("guestEmails")
	private List<String> emails;

	public GuestEmails(List<String> emails) {
		this.emails = emails;
	}
}
