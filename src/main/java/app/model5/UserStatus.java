package app.model5;

import json.JsonKey;

/**
 * Status payload mapped from JSON by key; userId is read in but has no getter.
 */
public class UserStatus {

    @JsonKey("status")
    private String status;

    @JsonKey("userId")
    private String userId;

    public UserStatus() {
    }

    public String getStatus() {
        return status;
    }
}
